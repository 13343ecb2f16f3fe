/*
 * Shows a bottom sheet list for picking either a ticket type or one of the user's orders, with the
 * entry matching the given id pre-selected. The type argument chooses which list is fetched: code
 * 42 for st/tickets_types or code 43 for st/user_orderes, with the tickets service as callback in
 * both cases. The loading bar stays visible until onSelections, driven by the selections LiveData,
 * copies each returned entry into ticketItems, marks it and hides the bar.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.NewTicketSelectionModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.TicketSelectionAdapter;
import app.network.api.TicketsApi;
import app.base.BaseActivity;
import app.rows.ThreeViewBinding;
import app.request.ApiTask;
import routing.DataRequest;

public class TicketSelectionSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public ThreeViewBinding binding;
    /**
     * -1 when the id argument is absent; in that case only an entry whose id is -1 would be marked
     * selected.
     */
    public int ticketId;
    public TicketsApi viewModel;
    public TicketSelectionAdapter adapter;
    public List<NewTicketSelectionModel> ticketItems;
    /**
     * false when the type argument is missing; it chooses both the request and the title text.
     */
    public boolean isNewType;

    public final BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireDialog throws IllegalStateException if the fragment has no dialog, so this
        // expects to run as a shown dialog.
        requireDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog_Countries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ThreeViewBinding.inflate(inflater, container, false);
        // requireArguments throws when no arguments were set, so the sheet must be created with a
        // Bundle.
        ticketId = requireArguments().getInt("id", -1);
        isNewType = requireArguments().getBoolean("type");

        viewModel = new ViewModelProvider(this).get(TicketsApi.class);
        ticketItems = new ArrayList<>();
        adapter = new TicketSelectionAdapter(getHostActivity(), ticketItems);

        // Both branches set the callback and showMessages on the shared request task before
        // reset() and sendRequest. They differ only in request code and path, and neither sends
        // parameters.
        if (isNewType) {
            DataRequest dataRequest = getHostActivity().dataRequest;
            ApiTask task = dataRequest.request;
            task.callback = viewModel.ticketsService;
            task.showMessages = false;
            dataRequest.reset();
            dataRequest.sendRequest(42, false, "st/tickets_types", null);
        } else {
            DataRequest dataRequest = getHostActivity().dataRequest;
            ApiTask task = dataRequest.request;
            task.callback = viewModel.ticketsService;
            task.showMessages = false;
            dataRequest.reset();
            dataRequest.sendRequest(43, false, "st/user_orderes", null);
        }

        ((AppCompatTextView) binding.titleText).setText(requireContext().getString(isNewType ? R.string.ticket_new_type_hint : R.string.ticket_new_order_hint));
        ((RecyclerView) binding.listRecycler).setLayoutManager(new LinearLayoutManager(getHostActivity()));
        ((RecyclerView) binding.listRecycler).setAdapter(adapter);
        binding.loadingView.setVisibility(View.VISIBLE);

        // Observes with the fragment as owner, not the view lifecycle owner, so the observer stays
        // registered until the fragment itself is destroyed.
        viewModel.ticketsService.selections.observe(this, this::onSelections);

        return binding.getRoot();
    }

    /**
     * The ticket types or orders observed (TaskDispatcher kind 1, which stays out of the build
     * with its dead library callbacks).
     */
    public void onSelections(Object value) {
        // Each entry is appended to ticketItems, the same list the adapter was built over.
        List<NewTicketSelectionModel> ticketSelectionResponse = (List<NewTicketSelectionModel>) value;
        for (int i = 0; i < ticketSelectionResponse.size(); i++) {
            NewTicketSelectionModel ticketSelectionModel = ticketSelectionResponse.get(i);
            // Copies the sheet's type flag into every entry.
            ticketSelectionModel.setTypes(isNewType);
            // Only the entry whose id equals ticketId is marked selected.
            ticketSelectionModel.setSelected(ticketSelectionModel.getId() == ticketId);
            ticketItems.add(ticketSelectionModel);
            adapter.notifyItemChanged(i);
        }
        // INVISIBLE hides the bar but keeps its space in the layout.
        binding.loadingView.setVisibility(View.INVISIBLE);
    }
}

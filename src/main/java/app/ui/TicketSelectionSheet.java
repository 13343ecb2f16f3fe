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
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.TicketSelectionAdapter;
import app.network.api.StatisticsApi;
import app.base.BaseActivity;
import layouts.CategoryRowBinding;
import requests.RequestConfig;
import routing.DataRequest;

/**
 * Bottom sheet that lists either ticket types or the user's orders, depending on the boolean
 * "type" argument.
 */
public class TicketSelectionSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public CategoryRowBinding binding;
    public int ticketId;
    public StatisticsApi viewModel;
    public TicketSelectionAdapter adapter;
    public List<NewTicketSelectionModel> ticketItems;
    public boolean isNewType;

    public final BaseActivity getHostActivity() {
        return (BaseActivity) o();
    }

    @Override
    public void S(Bundle savedInstanceState) {
        N = true;
        p0.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);
        H0(0, R.style.bottomSheetDialog_Countries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = CategoryRowBinding.inflate(inflater, container, false);
        // If there is no "id" argument, ticketId is -1.
        ticketId = p.getInt("id", -1);
        // Bundle.getBoolean returns false for a missing key, so a sheet created without "type"
        // loads user orders.
        isNewType = p.getBoolean("type");

        viewModel = new ViewModelProvider(this).get(StatisticsApi.class);
        ticketItems = new ArrayList<>();
        adapter = new TicketSelectionAdapter(getHostActivity(), ticketItems);

        // Both branches set the callback and turn off showMessages before prepare(). Only the
        // request code and endpoint differ: 42 for ticket types, 43 for user orders.
        if (isNewType) {
            DataRequest dataRequest = getHostActivity().dataRequest;
            RequestConfig config = dataRequest.config;
            config.callback = viewModel.statisticsService;
            config.showMessages = false;
            dataRequest.prepare();
            dataRequest.send(42, false, "st/tickets_types", null);
        } else {
            DataRequest dataRequest = getHostActivity().dataRequest;
            RequestConfig config = dataRequest.config;
            config.callback = viewModel.statisticsService;
            config.showMessages = false;
            dataRequest.prepare();
            dataRequest.send(43, false, "st/user_orderes", null);
        }

        ((AppCompatTextView) binding.titleTextView).setText(I().getString(isNewType ? R.string.ticket_new_type_hint : R.string.ticket_new_order_hint));
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getHostActivity()));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((LinearProgressIndicator) binding.loadingView).setVisibility(View.VISIBLE);

        // Selections are observed with this sheet as owner, so updates stop when the sheet is
        // destroyed.
        viewModel.statisticsService.selections.observe(this, new TaskDispatcher(this, 1));

        return binding.getRoot();
    }
}

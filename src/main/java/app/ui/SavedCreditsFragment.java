/*
 * Bottom sheet that lists saved credits and lets the user pick one or delete one. onCreateView
 * binds the list and a progress indicator, and hands the credits list to an adapter that reports
 * clicks back through onItemClick. It also observes the delete result and the request state of a
 * view model scoped to this fragment. A click on a credit closes the sheet and forwards the credit
 * to listener. A click carrying an Integer sends a delete request for that card through the host
 * activity's shared request, and the response goes to the same service the sheet observes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import app.binding.TwoViewBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapters2.SavedCardAdapter;
import app.base.BaseActivity;
import app.home.SafeLiveData;
import app.listeners.ItemClickListener;
import routing.DataRequest;
import app.network.api.SavedCreditsModule;
import app.listeners.ListenerAdapter;
import app.request.ApiTask;
import app.util.CommonUtils;

import app.listeners.SheetResultObserver;

import com.obmeno.R;
import com.obmeno.models.SavedCreditModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;

public class SavedCreditsFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ItemClickListener {

    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;
    /**
     * Not assigned in this class; the caller must store the list before onCreateView, because that
     * is when the adapter receives it.
     */
    public List<SavedCreditModel> credits;
    /**
     * Not assigned in this class either; a picked credit is forwarded to it, so it must be set
     * before the user can pick one.
     */
    public ItemClickListener listener;
    public SavedCreditsModule viewModel;
    public TwoViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_credits, container, false);
        // viewId follows each lookup, so the exception at the end names the first view that is
        // missing.
        int viewId = R.id.credits_list_recycler;
        RecyclerView creditsList = ViewBindings.findChildViewById(view, R.id.credits_list_recycler);
        if (creditsList != null) {
            viewId = R.id.loading_indicator_view;
            LinearProgressIndicator indicator = ViewBindings.findChildViewById(view, R.id.loading_indicator_view);
            if (indicator != null) {
                binding = new TwoViewBinding((LinearLayoutCompat) view, creditsList, indicator, 4);
                // binding.first is read back here as the list, and binding.second is the indicator
                // shown while a deletion runs.
                recyclerView = (RecyclerView) binding.first;
                viewModel = new ViewModelProvider(this).get(SavedCreditsModule.class);

                SavedCardAdapter savedCardAdapter = new SavedCardAdapter(credits, this);
                recyclerView.setAdapter(savedCardAdapter);
                recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5));

                // Delete results are observed with the fragment itself as owner, so they keep
                // arriving until the fragment is destroyed.
                viewModel.savedCreditsService.deleteResult.observe(this, new SheetResultObserver(this, 29));

                SafeLiveData stateLiveData = (SafeLiveData) viewModel.savedCreditsService.stateLiveData;
                ListenerAdapter observer = new ListenerAdapter(this, 24);
                // The observer is attached to the underlying source through guard, not to
                // stateLiveData directly.
                stateLiveData.source.observe(this, stateLiveData.guard(observer));

                return binding.getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onItemClick(Object item) {
        // Only two item types act: a SavedCreditModel is a pick and an Integer is a card id to
        // delete. Any other object is ignored.
        if (item instanceof SavedCreditModel) {
            dismiss();
            listener.onItemClick(item);
        } else if (item instanceof Integer) {
            int cardId = (Integer) item;
            binding.second.setVisibility(View.VISIBLE);
            // getActivity() must return a BaseActivity, or this cast throws ClassCastException.
            DataRequest dataRequest = ((BaseActivity) getActivity()).dataRequest;
            ApiTask task = dataRequest.request;
            task.callback = viewModel.savedCreditsService;
            task.showLoader = true;
            task.showMessages = false;
            // The id is sent under "card_id". The result goes to savedCreditsService, whose deleteResult this
            // sheet observes.
            dataRequest.sendRequest(54, true, "user/delete_saved_card", "card_id", String.valueOf(cardId));
        }
    }

}

/*
 * Shows an occasion's sections in a pull-to-refresh list. onCreateView builds the binding, view
 * model, adapter and two observers on the view model's sections and occasion data. onResume and
 * onRefresh then ask the view model to load the occasion. Each load is passed whether this
 * fragment's sections list already holds entries.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import app.binding.TwoViewBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ActionClickListener;

import app.listeners.ListenerAdapter;
import app.adapters2.OccasionSectionAdapter;
import app.network.api.OccasionApi;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import com.obmeno.activities.MainActivity;
import com.obmeno.models.SectionModel;

import java.util.ArrayList;
import java.util.List;

public class SectionListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TwoViewBinding binding;
    public OccasionApi viewModel;

    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView recycler;

    public OccasionSectionAdapter adapter;

    public int occasionId;
    public List<SectionModel> sections;

    public MainActivity getMainActivity() {return (MainActivity) getActivity();}

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = TwoViewBinding.inflate(inflater, container, false);

        // INITIALIZE SOME VARIABLES
        occasionId = getArguments().getInt("occasion_id", 0);
        // The list must exist before the adapter below is built, because the same reference is
        // handed to it.
        sections = new ArrayList<>();

        // The provider is scoped to this fragment, so it returns the same view model instance for
        // as long as this fragment's store lives.
        viewModel = new ViewModelProvider(this)
                .get(OccasionApi.class);
        swipeRefresh = (SwipeRefreshLayout) binding.second;

        // GENERAL VARIABLES
        recycler = (RecyclerView) binding.first;

        adapter = new OccasionSectionAdapter(
                getMainActivity(),
                sections
        );

        swipeRefresh.setColorSchemeColors(
                getMainActivity().helper
                        .getColorScheme(getMainActivity())
        );

        swipeRefresh.setOnRefreshListener(this);

        recycler.setAdapter(adapter);

        OverScrollDecoratorHelper.setUpOverScroll(recycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // Both observers are bound to the view lifecycle rather than the fragment, so they stop
        // receiving updates once the view is destroyed.
        viewModel.occasionService.sections.observe(getViewLifecycleOwner(), new ListenerAdapter(this, 21));
        viewModel.occasionService.occasion.observe(getViewLifecycleOwner(), new ActionClickListener(this, 25));

        return (FrameLayout) binding.root;
    }

    /*
     * INITIATE JOBS
     */
    @Override
    public void onResume() {

        super.onResume();

        getMainActivity().dataRequest.attach(getMainActivity());
        // The flag is false on the first resume with an empty list and true after sections have
        // been added, for example on returning to this screen.
        viewModel.showOccasion(getMainActivity().dataRequest, occasionId, sections.size() > 0);
    }


    @Override
    public void onRefresh() {
        // The refresh spinner is cleared at once, so it never stays visible while the reload below
        // runs.
        swipeRefresh.setRefreshing(false);

        // Unlike the load above, this reload does not call dataRequest.attach first, though it
        // passes the same request.
        viewModel.showOccasion(getMainActivity().dataRequest, occasionId, sections.size() > 0);
    }
}

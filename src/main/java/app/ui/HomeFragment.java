/*
 * Shows the home screen as a vertical list of sections with pull to refresh. On every resume and
 * every refresh, it points the activity's shared DataRequest at the fragment's home service and
 * requests "get_home_items". The service's sections LiveData is observed through
 * ActionClickListener with code 24.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters2.HomeSectionAdapter;
import app.listeners.ActionClickListener;
import app.network.api.HomeModule;
import app.viewmodel.SectionListViewModel;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.SectionModel;

import routing.DataRequest;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TwoViewBinding binding;
    public HomeModule homeViewModel;
    /**
     * Created empty. In this class only its size is read, as the hasItems flag passed to
     * sendRequest.
     */
    public ArrayList<SectionModel> sections;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView sectionsList;
    public HomeSectionAdapter sectionAdapter;


    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TwoViewBinding.inflate(inflater, container, false);

        // Scoped to this fragment, so the same view model is returned again when the view is
        // recreated.
        homeViewModel = new ViewModelProvider(this).get(HomeModule.class);
        sections = new ArrayList<>();
        refreshLayout = (SwipeRefreshLayout) binding.second;
        sectionsList = (RecyclerView) binding.first;

        sectionAdapter = new HomeSectionAdapter(getMainActivity());

        // The refresh spinner colors come from the activity helper's color scheme.
        refreshLayout.setColorSchemeColors(
                getMainActivity().helper.getColorScheme(getMainActivity())
        );
        refreshLayout.setOnRefreshListener(this);

        sectionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionsList.setAdapter(sectionAdapter);
        // Bottom padding keeps the last section clear of the bottom edge.
        sectionsList.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8));

        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        homeViewModel.homeService.sections.observe(getViewLifecycleOwner(), new ActionClickListener(this, 24));

        return (FrameLayout) binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onRefresh does not attach the request itself; it relies on this attach, made on every
        // resume.
        getMainActivity().dataRequest.attach(getMainActivity());
        DataRequest request = getMainActivity().dataRequest;
        // The second argument of sendRequest reports whether sections already holds any items.
        boolean hasItems = sections.size() > 0;
        SectionListViewModel service = homeViewModel.homeService;
        // callback is set before every send because the request object belongs to the activity
        // and other screens may point it elsewhere.
        request.request.callback = service;
        // onRefresh sends the same count, flag and action; keep the two calls in step.
        request.sendRequest(20, hasItems, "get_home_items", null);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right away, before the request is sent, so it does not stay
        // visible while loading.
        refreshLayout.setRefreshing(false);
        DataRequest request = getMainActivity().dataRequest;
        boolean hasItems = sections.size() > 0;
        SectionListViewModel service = homeViewModel.homeService;
        request.request.callback = service;
        request.sendRequest(20, hasItems, "get_home_items", null);
    }


}

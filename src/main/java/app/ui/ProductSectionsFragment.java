/*
 * Shows a product's sections in a pull-to-refresh list and reloads them when a filter is picked.
 * onCreateView reads product_id from the arguments (28 when absent), builds the adapter over the
 * sections list and starts the first load. Refresh and filter clicks repeat the same
 * loadProductInfo call with the current selectedFilter and productId, and results arrive through
 * an observer tied to the view lifecycle.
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

import com.obmeno.models.SectionModel;

import java.util.ArrayList;

import app.adapters2.SectionAdapter;
import app.network.api.ProductInfoModule;
import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ProductSectionsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    public TwoViewBinding binding;
    public SectionAdapter adapter;
    /**
     * Starts at 0 and is replaced by the Integer passed to onItemClick.
     */
    public int selectedFilter;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView sectionsList;
    /**
     * Handed to the adapter in onCreateView; its size sets the second argument of each
     * loadProductInfo call.
     */
    public ArrayList<SectionModel> sections;

    /**
     * Keeps 28 when there are no arguments or no product_id key.
     */
    public int productId = 28;
    public ProductInfoModule viewModel;

    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = TwoViewBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            productId = getArguments().getInt("product_id", 28);
        }
        sections = new ArrayList<>();
        viewModel = new ViewModelProvider(this).get(ProductInfoModule.class);
        swipeRefresh = (SwipeRefreshLayout) binding.second;
        sectionsList = (RecyclerView) binding.first;
        adapter = new SectionAdapter(getHostActivity(), this, sections);
        swipeRefresh.setColorSchemeColors(getHostActivity().helper.getColorScheme(getHostActivity()));
        swipeRefresh.setOnRefreshListener(this);
        sectionsList.setAdapter(adapter);
        OverScrollDecoratorHelper.setUpOverScroll(sectionsList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The first load starts before the observer below is registered, and with sections still
        // empty its second argument is false.
        viewModel.loadProductInfo(getHostActivity().dataRequest, sections.size() > 0, selectedFilter, productId);
        viewModel.productInfoService.sections.observe(getViewLifecycleOwner(), new ActionClickListener(this, 21));
        return (FrameLayout) binding.root;

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of being left running until the reload finishes.
        swipeRefresh.setRefreshing(false);
        viewModel.loadProductInfo(getHostActivity().dataRequest, sections.size() > 0, selectedFilter, productId);
    }

    @Override
    public void onItemClick(Object filter) {
        // The cast expects the adapter to pass an Integer; any other type throws
        // ClassCastException.
        selectedFilter = (Integer) filter;
        viewModel.loadProductInfo(getHostActivity().dataRequest, sections.size() > 0, selectedFilter, productId);
    }
}

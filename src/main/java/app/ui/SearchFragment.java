/*
 * Drives a search screen. onCreateView checks four required child views, sets up a three-column
 * result grid and sends the page-1 search at once. The view model's results feed is delivered to
 * onResults, which replaces the list for page 1 and appends for later pages. Each text change
 * resets to page 1 and reposts a load delayed by 500 ms, so a query goes out only after input
 * pauses. The scroll listener and load runnable are both given this fragment, and its paging
 * fields are public.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapters2.SearchAdapter;
import app.binding.RowFastBinding;
import app.listeners.FocusStyleListener;
import app.network.api.SearchApi;

import app.base.BaseActivity;

import com.obmeno.R;
import com.obmeno.models.SearchModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import com.obmeno.models.SearchSectionModel;

public class SearchFragment extends Fragment implements TextWatcher {

    public static final int DEFAULT_PAGE_STATE = 0;

    public List<SearchModel> searchResults;
    public SearchAdapter resultAdapter;
    public RowFastBinding binding;
    public SearchApi viewModel;
    public RecyclerView resultRecycler;
    public View loadingView;
    /**
     * onResults treats page 1 as a fresh query whose reply replaces the list; any other page is
     * appended.
     */
    public int currentPage = 1;
    /**
     * Total page count taken from the latest reply.
     */
    public int pageCount;
    public EditText keywordEdit;
    public TextView emptyText;
    public Handler searchHandler;
    /**
     * The load currently posted to searchHandler, kept so the next edit can remove it before
     * posting its own.
     */
    public Runnable pendingSearch;
    /**
     * Cleared whenever a reply arrives; nothing in this class sets it.
     */
    public boolean pageLoadPending;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        // missingId always names the view being looked up and advances after each successful
        // lookup, so a failed lookup reports exactly which ID is absent from the layout.
        int missingId = R.id.keyword_edit;
        AppCompatEditText keywordInput = ViewBindings.findChildViewById(root, R.id.keyword_edit);
        if (keywordInput != null) {
            missingId = R.id.loading_view;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(root, R.id.loading_view);
            if (loadingIndicator != null) {
                missingId = R.id.result_empty_text;
                AppCompatTextView emptyTextView = ViewBindings.findChildViewById(root, R.id.result_empty_text);
                if (emptyTextView != null) {
                    missingId = R.id.result_recycler;
                    RecyclerView recycler = ViewBindings.findChildViewById(root, R.id.result_recycler);
                    if (recycler != null) {
                        this.binding = new RowFastBinding((LinearLayoutCompat) root, keywordInput, loadingIndicator, emptyTextView, recycler, 1);
                        this.searchResults = new ArrayList<>();
                        this.viewModel = new ViewModelProvider(this).get(SearchApi.class);
                        this.loadingView = (CircularProgressIndicator) binding.extraView;
                        this.keywordEdit = (AppCompatEditText) binding.iconView;
                        this.emptyText = (AppCompatTextView) binding.label;
                        this.resultRecycler = (RecyclerView) binding.footerView;
                        this.resultAdapter = new SearchAdapter(getHostActivity(), searchResults);
                        // Bound to the main looper so the delayed load posted in afterTextChanged
                        // runs on the UI thread.
                        this.searchHandler = new Handler(Looper.getMainLooper());

                        // Paired with the cancelRequests in onDestroy().
                        getHostActivity().dataRequest.attach(getHostActivity());
                        this.resultRecycler.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8), getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8), getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8), getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8));
                        this.resultRecycler.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
                        this.resultRecycler.setAdapter(resultAdapter);
                        this.resultRecycler.addOnScrollListener(new EndlessScrollListener(this));
                        this.keywordEdit.setOnFocusChangeListener(new FocusStyleListener(this,1));
                        this.keywordEdit.addTextChangedListener(this);
                        this.loadingView.setVisibility(View.VISIBLE);
                        // The first request is for page 1 with the box's current trimmed text, and
                        // it is sent before the results observer is registered.
                        this.viewModel.search(getHostActivity().dataRequest, currentPage,keywordEdit.getText().toString().trim());
                        // Registered against the view's lifecycle owner rather than the
                        // fragment's.
                        this.viewModel.searchService.results.observe(getViewLifecycleOwner(), this::onResults);
                        return binding.getContainer();
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId holding that view's ID.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public BaseActivity getHostActivity() {
        // Callers rely on a BaseActivity host. Any other host makes this cast throw
        // ClassCastException, and getActivity returns null when the fragment is not attached.
        return (BaseActivity) getActivity();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A new keyword restarts paging, so the reply it triggers replaces the list instead of
        // appending to it.
        currentPage = 1;
        // Tints the start drawable gray for an empty trimmed keyword and purple otherwise. The box
        // must have a start drawable, because index 0 of the relative array is null when none is
        // set.
        this.keywordEdit.getCompoundDrawablesRelative()[0].setTint(ContextCompat.getColor(getHostActivity(), keywordEdit.getText().toString().trim().isEmpty() ? R.color.grayLight : R.color.purpleDark));
        this.emptyText.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        // Restart the delayed search so it only runs once typing pauses
        searchHandler.removeCallbacks(pendingSearch);
        pendingSearch = new PageLoadRunnable(this, 0);
        // Example: edits at 0, 200 and 400 ms each remove the earlier post, so only the last load
        // runs, at 900 ms.
        searchHandler.postDelayed(pendingSearch, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getHostActivity().dataRequest.cancelRequests();
    }

    /**
     * The search reply observed (TaskDispatcher kind 0, which stays out of the build with its
     * dead library callbacks).
     */
    public void onResults(Object reply) {
        // The reply must be a SearchSectionModel; any other object throws ClassCastException.
        SearchSectionModel result = (SearchSectionModel) reply;
        // Clearing before addAll means page 1 never keeps results from an earlier query.
        if (currentPage == 1) {
            searchResults.clear();
        }
        pageCount = result.getPagesCount();
        pageLoadPending = false;
        searchResults.addAll(result.getProductsArrayList());
        // The empty text shows only when there are no results.
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(searchResults.isEmpty() ? View.VISIBLE : View.GONE);
        if (currentPage == 1) {
            // After a clear and refill, the whole grid is rebound.
            resultAdapter.notifyDataSetChanged();
        } else {
            resultAdapter.notifyItemChanged(searchResults.size());
        }
    }
}

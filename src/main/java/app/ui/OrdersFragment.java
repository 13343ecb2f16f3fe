/*
 * Builds its views by hand from fragment_recycler_button, failing with the first missing id, then
 * starts the first page load through PurchaseApi on the activity's DataRequest. Results come back
 * as LiveData on purchaseService and reach the screen through the two observers registered at the
 * end of onCreateView. A pull to refresh resets page to 1 and reloads, and onDestroyView cancels
 * the activity's requests. orderSections is handed to the adapter at construction and its size
 * sets the flag every showPurchases call passes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ActionClickListener;
import app.base.BaseActivity;

import app.adapters2.OrderSectionAdapter;
import app.binding.ButtonRecyclerBinding;
import app.binding.RowFastBinding;
import app.listeners.ListenerAdapter;
import app.network.api.PurchaseApi;

import com.obmeno.activities.DailyReportActivity;
import com.obmeno.models.OrderSectionModel;
import com.obmeno.R;

import java.util.ArrayList;

/**
 * Lists order sections loaded page by page through PurchaseApi. A card on top opens
 * DailyReportActivity.
 */
public class OrdersFragment extends Fragment
        implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener

{

    // GENERAL VARIABLES
    public PurchaseApi viewModel;

    /**
     * Set only in onCreateView, once every view lookup has succeeded; null before then.
     */
    public ButtonRecyclerBinding binding;

    public CardView reportCard;

    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView recycler;

    public TextView label;

    public ImageView icon;

    /**
     * Receives orderSections and the activity when onCreateView builds it.
     */
    public OrderSectionAdapter adapter;

    public boolean isLoading;
    /**
     * Set by ScrollEndListener the first time the list rests at its bottom. Nothing in this class
     * clears it, so a refresh does not rearm it.
     */
    public boolean bottomReached;

    /**
     * Created empty in onCreateView, before the adapter and before the first request.
     */
    public ArrayList<OrderSectionModel> orderSections;

    public static final int INITIAL_OFFSET = 0;
    /**
     * Page numbers start one past INITIAL_OFFSET, so the first request asks for page 1. onRefresh
     * resets to this same value.
     */
    public int page = INITIAL_OFFSET + 1;

    /**
     * Casts getActivity(), so it is null before attach and throws if the host is not a
     * BaseActivity.
     */
    public BaseActivity getBaseActivity() {return (BaseActivity) getActivity();}

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated without attaching; the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_recycler_button, container, false);

        // Bind the layout's views; the first missing one is reported below
        int missingId = R.id.fragment_recycler_button_card;
        CardView card = ViewBindings.findChildViewById(view, R.id.fragment_recycler_button_card);
        if (card != null) {
            missingId = R.id.fragment_recycler_button_icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view,
                    R.id.fragment_recycler_button_icon_image);
            if (iconImage != null) {
                missingId = R.id.fragment_recycler_button_label_text;
                AppCompatTextView labelText = ViewBindings.findChildViewById(view,
                        R.id.fragment_recycler_button_label_text);
                if (labelText != null) {
                    // The cast requires the layout's root to be a FrameLayout; it runs only after
                    // the first three lookups succeeded.
                    FrameLayout root = (FrameLayout) view;
                    missingId = R.id.fragment_recycler_list_recycler;
                    RecyclerView listRecycler = ViewBindings.findChildViewById(view,
                            R.id.fragment_recycler_list_recycler);
                    if (listRecycler != null) {
                        missingId = R.id.other_view;
                        View otherView = ViewBindings.findChildViewById(view, R.id.other_view);
                        if (otherView != null) {
                            // The included row is bound through its own binding class rather than
                            // kept as a bare view.
                            RowFastBinding otherBinding = RowFastBinding.bind(otherView);
                            missingId = R.id.swipe_refresh_layout;
                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view,
                                    R.id.swipe_refresh_layout);
                            if (refreshLayout != null) {
                                // Built only when all six lookups succeeded, so none of the views
                                // it receives is null.
                                binding = new ButtonRecyclerBinding(root, card, iconImage, labelText,
                                        root, listRecycler, otherBinding, refreshLayout);

                                // ViewModelProvider(this) scopes PurchaseApi to the fragment, so a
                                // rebuilt view gets the same instance and its LiveData.
                                viewModel = new ViewModelProvider(this).get(PurchaseApi.class);

                                // Created before the adapter so the adapter gets this list. It is
                                // still empty when the first request below runs, so that request
                                // passes false.
                                orderSections = new ArrayList<>();

                                // The binding's fields are cast back to the concrete types the
                                // lookups above found.
                                reportCard = (CardView) binding.buttonCard;
                                label = binding.labelText;
                                icon = (AppCompatImageView) binding.iconImage;

                                // GENERAL VARIABLES
                                swipeRefresh = (SwipeRefreshLayout) binding.refreshLayout;

                                recycler = (RecyclerView) binding.listRecycler;

                                adapter = new OrderSectionAdapter(
                                        getBaseActivity(),
                                        orderSections
                                );

                                // The first load starts while the view is being created. The same
                                // request is cancelled in onDestroyView.
                                getBaseActivity().dataRequest.attach(getBaseActivity());
                                // Runs after attach; page goes as text, so the first call sends
                                // "1" together with false.
                                viewModel.showPurchases(getBaseActivity().dataRequest,
                                        orderSections.size() > 0, String.valueOf(page));

                                // INVISIBLE rather than GONE keeps the card in layout, so it is
                                // still measured. CardRadiusListener reads its height and shows it
                                // only for shop user types.
                                reportCard.setVisibility(View.INVISIBLE);
                                swipeRefresh.setColorSchemeColors(
                                        getBaseActivity().helper
                                        .getColorScheme(getBaseActivity())
                                );

                                // Both listeners are this fragment; onRefresh and onClick below
                                // handle them.
                                swipeRefresh.setOnRefreshListener(this);

                                reportCard.setOnClickListener(this);

                                // Label and icon are set here, not read from the layout.
                                label.setText(R.string.order_daily_report);
                                icon.setImageResource(R.drawable.ic_report);

                                // The radius and the list padding both depend on the card's
                                // measured height, which is known only after layout.
                                reportCard.getViewTreeObserver().addOnGlobalLayoutListener(new CardRadiusListener(this));

                                recycler.setAdapter(adapter);

                                recycler.addOnScrollListener(new ScrollEndListener(this));

                                // getViewLifecycleOwner ties both observers to this view, so they
                                // are removed when it is destroyed and a rebuilt view does not add
                                // duplicates.
                                viewModel.purchaseService.orderSections.observe(getViewLifecycleOwner(), new ActionClickListener(this, 26));
                                viewModel.purchaseService.orderEmpty.observe(getViewLifecycleOwner(), new ListenerAdapter(this, 22));

                                // Returning here skips the throw below; every failed lookup falls
                                // through to it instead.
                                return (FrameLayout) binding.rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Each missingId is set just before its lookup, so this always names the first view that
        // came back null. For example, a missing card reports fragment_recycler_button_card.
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName gives the id's package:type/name form, which the message shows.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The DataRequest is the activity's, the same one the first load and every refresh used.
        getBaseActivity().dataRequest.cancelRequests();
    }

    @Override
    public void onResume() {

        // Nothing reloads on resume; new data comes only from the first load and pull to refresh.
        super.onResume();

    }


    @Override
    public void onRefresh() {
        // Only the page is reset. orderSections is not cleared here, so the flag passed below is
        // true once data has loaded.
        page = INITIAL_OFFSET + 1;

        // The pull spinner stops at once, not when the reload ends.
        swipeRefresh.setRefreshing(false);

        // Reloads page 1; after ten sections have loaded, for example, the call passes true and
        // "1".
        viewModel.showPurchases(getBaseActivity().dataRequest,
                orderSections.size() > 0, String.valueOf(page));
    }

    @Override
    public void onClick(View view) {
        // Only the report card is handled. Any other view using this listener is ignored.
        if (view == reportCard) {
            // Opens the report screen with no extras.
            startActivity(new Intent(getBaseActivity(), DailyReportActivity.class));
        }
    }
}

/*
 * Shows the user's cart in a pull-to-refresh list with a total and a checkout button, and logs
 * cart views and checkout starts as analytics events. onCreateView checks the required views and
 * builds the binding. setupViewModels then gets the activity-scoped CartApi and a fragment-scoped
 * DeliveryModule before observers are attached. onResume and onRefresh load the cart through
 * getCartWithCoupon. The resulting CartModel arrives through a CartObserver, which stores it and
 * calls updateCartUi and trackCheckoutEvent. Checkout posts the delivery way and any kept coupon,
 * with DeliveryModule's service as callback.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ActionClickListener;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.CardModel;
import com.obmeno.models.CartModel;

import java.util.HashMap;

import app.network.api.CartApi;
import app.network.api.DeliveryModule;
import routing.DataRequest;
import app.listeners.CartActionListener;
import androidx.viewbinding.ViewBindings;
import app.binding.ButtonRecyclerBinding;
import app.binding.RowFastBinding;
import app.adapters2.CartAdapter;

public class CartFragment extends Fragment implements View.OnClickListener, CartActionListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_VALUE = 0;

    public ButtonRecyclerBinding binding;
    public CartAdapter cartAdapter;
    public TextView checkoutButton;
    public RecyclerView cartItemsList;
    public CartApi cartViewModel;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced as a whole by CartObserver on each load; the empty placeholder from setupViewModels
     * is used until then.
     */
    public CartModel cart;
    public DeliveryModule deliveryModule;
    /**
     * Copied from the cart each time updateCartUi runs.
     */
    public double cartTotal;
    /**
     * Picks delivery_way at checkout: 2 when true, 1 when false. Nothing in this class sets it, so
     * delivery_way is 1 unless outside code changes it.
     */
    public boolean isExpressDelivery;
    public TextView totalTextView;
    /**
     * Starts empty. It is passed to every cart load and to checkout, and CartObserver clears it
     * when the coupon check reports false.
     */
    public String couponCode = "";

    public MainActivity getHostActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Reads the views from binding, so it must run after binding is assigned and before observers
     * and listeners use these fields.
     */
    public final void setupViewModels() {
        // An empty CartModel is set up front so that onResume() and onRefresh() can read the cart before
        // the first response arrives. Both still check getCardsList() for null.
        cart = new CartModel();

        // Using the activity as owner shares one CartApi with everything in the same activity;
        // DeliveryModule belongs to this fragment alone.
        this.cartViewModel = new ViewModelProvider(requireActivity()).get(CartApi.class);
        this.deliveryModule = new ViewModelProvider(this).get(DeliveryModule.class);

        swipeRefresh = (SwipeRefreshLayout) binding.swipeRefreshLayout;
        cartItemsList = (RecyclerView) binding.listRecycler;
        checkoutButton = binding.submitTextView;
        totalTextView = (AppCompatTextView) binding.totalTextView;
        cartAdapter = new CartAdapter(getHostActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        FrameLayout rootLayout = (FrameLayout) view;
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.list_recycler;
        // Each id is stored in missingId before its lookup, so the throw below names the first
        // view that was not found.
        RecyclerView listRecycler = ViewBindings.findChildViewById(view, R.id.list_recycler);
        if (listRecycler != null) {
            missingId = R.id.other_view;
            View otherView = ViewBindings.findChildViewById(view, R.id.other_view);
            if (otherView != null) {
                // other_view is an included layout, bound as a whole with RowFastBinding;
                // updateCartUi uses its views for the empty-cart message.
                RowFastBinding otherBinding = RowFastBinding.bind(otherView);
                missingId = R.id.submit_text_view;
                AppCompatTextView submitView = ViewBindings.findChildViewById(view, R.id.submit_text_view);
                if (submitView != null) {
                    missingId = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.total_linear_layout;
                        LinearLayoutCompat totalLinearLayout = ViewBindings.findChildViewById(view, R.id.total_linear_layout);
                        if (totalLinearLayout != null) {
                            missingId = R.id.total_text_view;
                            AppCompatTextView totalView = ViewBindings.findChildViewById(view, R.id.total_text_view);
                            if (totalView != null) {
                                binding = new ButtonRecyclerBinding(rootLayout, rootLayout, listRecycler, otherBinding,
                                        submitView, swipeRefreshLayout, totalLinearLayout, totalView);
                                // Must follow the binding constructor, since setupViewModels reads
                                // views from binding.
                                setupViewModels();
                                swipeRefresh.setColorSchemeColors(getHostActivity().helper.getColorScheme(getHostActivity()));
                                swipeRefresh.setOnRefreshListener(this);
                                cartItemsList.setAdapter(cartAdapter);
                                // The list starts hidden; updateCartUi shows it only when the
                                // loaded cart has items.
                                cartItemsList.setVisibility(View.GONE);
                                checkoutButton.setOnClickListener(this);
                                // Both CartObservers follow the view lifecycle: kind 0 takes the
                                // loaded cart and kind 1 the coupon check result.
                                cartViewModel.cartService.cart.observe(getViewLifecycleOwner(), new CartObserver(this, 0));
                                deliveryModule.deliveryService.result.observe(getViewLifecycleOwner(), new ActionClickListener(this, 22));
                                cartViewModel.cartService.cartSuccess.observe(getViewLifecycleOwner(), new CartObserver(this, 1));
                                return (FrameLayout) binding.rootLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared DataRequest is attached to the host again on every resume, before the cart is
        // requested.
        getHostActivity().dataRequest.attach(getHostActivity());
        // The second argument is true only when the current cart has a non-null, non-empty list.
        // It is false while the placeholder cart is in place.
        cartViewModel.getCartWithCoupon(getHostActivity().dataRequest, cart.getCardsList() != null && cart.getCardsList().size() > 0, couponCode);
    }

    @Override
    public void onRefresh() {
        // The spinner stops immediately, and the new cart arrives through the cart observer.
        swipeRefresh.setRefreshing(false);
        // Same arguments as onResume, so a pull reloads the cart with the current coupon.
        cartViewModel.getCartWithCoupon(getHostActivity().dataRequest, cart.getCardsList() != null && cart.getCardsList().size() > 0, couponCode);
    }

    @Override
    public void onClick(View v) {
        if (v == checkoutButton) {
            DataRequest dataRequest = getHostActivity().dataRequest;
            HashMap<String, String> params = new HashMap<>();
            // delivery_way is 2 for express and 1 otherwise. coupon_code is added only when a
            // non-empty coupon is kept.
            params.put("delivery_way", String.valueOf(isExpressDelivery ? 2 : 1));
            if (couponCode != null && !couponCode.isEmpty()) {
                params.put("coupon_code", couponCode);
            }
            // The callback is set before sendRequest, so the response for request code 30 is
            // handled by deliveryService, whose result LiveData is observed in onCreateView.
            dataRequest.request.callback = deliveryModule.deliveryService;
            dataRequest.sendRequest(30, true, "order/delivery_way_with_check", params);
            // Logged right after the request is sent, without waiting for the server's answer.
            trackCheckoutEvent(true);
        }
    }

    /**
     * Builds one Bundle per cart line and logs them as begin_checkout when isCheckout is true,
     * otherwise as view_cart. It calls cart.getCardsList() without a null check, so the cart must
     * already hold a list.
     */
    public final void trackCheckoutEvent(boolean isCheckout) {
        Bundle[] cartItems = new Bundle[cart.getCardsList().size()];
        for (int i = 0; i < cart.getCardsList().size(); i++) {
            CardModel cartItem = cart.getCardsList().get(i);
            Bundle cartItemBundle = new Bundle();
            cartItemBundle.putInt("item_id", cartItem.getId());
            // Joins product name and amount with a space; for example, name "Rice" and amount
            // "5kg" give "Rice 5kg".
            cartItemBundle.putString("item_name", String.format("%s %s", cartItem.getProductName(), cartItem.getAmount()));
            if (cartItem.getStoreModel() != null)
                cartItemBundle.putString("affiliation", cartItem.getStoreModel().getName());
            cartItemBundle.putString("item_brand", cartItem.getProductName());
            cartItemBundle.putString("item_category", cartItem.getProductName());
            cartItemBundle.putInt("quantity", cartItem.getCartModel().getQuantity());
            // For a line with an offer, price gets the old price as a string and discount gets the
            // current price. Otherwise only the current price is stored, as a double.
            if (getHostActivity().helper.isEnabled(cartItem.getHasOffer())) {
                cartItemBundle.putString("price", cartItem.getOldPrice());
                cartItemBundle.putDouble("discount", cartItem.getPrice());
            } else {
                cartItemBundle.putDouble("price", cartItem.getPrice());
            }
            cartItems[i] = cartItemBundle;
        }

        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putParcelableArray("items", cartItems);
        analyticsBundle.putString("currency", getHostActivity().appModel.getUserCurrencyShort());
        // The event value is the whole cart total, not the sum of the per-line prices above.
        analyticsBundle.putDouble("value", cart.getTotal());

        getHostActivity().analytics.logEvent(isCheckout ? "begin_checkout" : "view_cart", analyticsBundle);

    }

    /**
     * Switches between the empty-cart message and the list with its total. When updateAdapter is
     * true the adapter gets the new line list. The cart details are always handed over, and the
     * position after the last card is refreshed.
     */
    public final void updateCartUi(boolean updateAdapter) {
        cartTotal = cart.getTotal();
        cartItemsList.setVisibility(cart.getCardsList().size() == 0 ? View.GONE : View.VISIBLE);
        ((LinearLayoutCompat) binding.totalLinearLayout).setVisibility(cart.getCardsList().size() == 0 ? View.GONE : View.VISIBLE);

        // With no lines, the list and total are hidden and the included row shows the image, the
        // empty-cart title and the subtitle.
        if (cart.getCardsList().size() == 0) {
            ((LinearLayoutCompat) ((RowFastBinding) binding.otherView).extraView).setVisibility(View.VISIBLE);
            ((ImageView) ((RowFastBinding) binding.otherView).label).setVisibility(View.VISIBLE);
            ((TextView) ((RowFastBinding) binding.otherView).footerView).setVisibility(View.VISIBLE);
            ((TextView) ((RowFastBinding) binding.otherView).iconView).setVisibility(View.VISIBLE);

            ((ImageView) ((RowFastBinding) binding.otherView).label).setImageResource(R.drawable.img_like);
            ((TextView) ((RowFastBinding) binding.otherView).footerView).setText(R.string.cart_empty);
            ((TextView) ((RowFastBinding) binding.otherView).iconView).setText(R.string.cart_empty_subtitle);
        } else {
            ((LinearLayoutCompat) ((RowFastBinding) binding.otherView).extraView).setVisibility(View.GONE);
            if (updateAdapter) {
                cartAdapter.cards = cart.getCardsList();
                cartAdapter.notifyDataSetChanged();
            }
            cartAdapter.cartDetails = cart.getDetailsList();
            // Position cards.size() is one past the last card, and it is refreshed here after
            // cartDetails is replaced.
            cartAdapter.notifyItemChanged(cartAdapter.cards.size());

            // isAdded guards getString, which needs the fragment to be attached to a context.
            if (isAdded()) {
                totalTextView.setText(String.format(getString(R.string.cart_total), getHostActivity().helper.formatPrice(getHostActivity().appModel.getUserCurrencySymbol(), cart.getTotal())));
            }
        }
    }

}

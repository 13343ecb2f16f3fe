package app.adapters2;

import androidx.lifecycle.Observer;

import com.obmeno.models.CartModel;

import app.ui.CartFragment;

/**
 * Applies each CartModel it receives to the host fragment and then to the adapter's card list.
 * The host must be a CartFragment, or the cast throws ClassCastException.
 */
public final class CartObserver implements Observer {
    public final int count;
    public final CartAdapter adapter;

    public CartObserver(CartAdapter adapter, int count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public final void onChanged(Object object) {
        CartModel model = (CartModel) object;

        CartFragment fragment = (CartFragment) adapter.listener;
        fragment.cart = model;
        // The fragment gets the new cart before the adapter's list is replaced.
        fragment.updateCartUi(false);

        if (count == 0) {
            adapter.cards = model.getCardsList();
            adapter.notifyDataSetChanged();
        } else {
            adapter.cards = model.getCardsList();
            adapter.notifyDataSetChanged();
        }
    }
}

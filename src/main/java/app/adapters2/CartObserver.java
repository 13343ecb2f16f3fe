package app.adapters2;

import androidx.lifecycle.Observer;

import com.obmeno.models.CartModel;

import app.ui.CartFragment;

/**
 * Applies each CartModel it receives to the host fragment and then to the controller's card list.
 * The host must be a CartFragment, or the cast throws ClassCastException.
 */
public final class CartObserver implements Observer {
    public final int position;
    public final CartAdapter controller;

    public CartObserver(CartAdapter controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void onChanged(Object object) {
        CartAdapter cartController = this.controller;
        int position = this.position;
        CartModel model = (CartModel) object;

        CartFragment fragment = (CartFragment) cartController.listener;
        fragment.cart = model;
        // The fragment gets the new cart before the controller's list is replaced.
        fragment.updateCartUi(false);

        if (position == 0) {
            cartController.cards = model.getCardsList();
            cartController.notifyDataSetChanged();
        } else {
            cartController.cards = model.getCardsList();
            cartController.notifyDataSetChanged();
        }
    }
}

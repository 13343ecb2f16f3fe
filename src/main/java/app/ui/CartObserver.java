/*
 * Sends LiveData updates from the cart service into a CartFragment, with kind choosing the
 * handler. Kind 0 stores a loaded CartModel, copies the coupon into the adapter, and refreshes the
 * screen and the view_cart event. Any other kind treats the value as a Boolean coupon check and
 * clears the fragment's coupon when it is false.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.obmeno.models.CartModel;

public final class CartObserver implements Observer {

    public final int kind;

    public final CartFragment target;

    public CartObserver(CartFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // cart loaded
                CartFragment fragment = target;
                fragment.cart = (CartModel) value;
                fragment.cartAdapter.couponCode = fragment.couponCode;
                // true passes the new line list to the adapter before the total and details are
                // redrawn.
                fragment.updateCartUi(true);
                fragment.trackCheckoutEvent(false);
                return;
            }
            default: {
                // coupon check result; an invalid coupon is dropped
                CartFragment fragment = target;
                Boolean isValid = (Boolean) value;
                if (!isValid) {
                    fragment.couponCode = "";
                }
                return;
            }
        }
    }
}

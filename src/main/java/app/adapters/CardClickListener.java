/*
 * Handles taps on a cart row by reading the row's ProductViewHolder for its host activity and
 * presenter, then asking the presenter, cast to CartAdapter, to change the quantity of the card
 * with the model's id.
 */
package app.adapters;

import android.view.View;

import com.obmeno.R;
import com.obmeno.models.CardModel;

import app.adapters2.CartAdapter;
import app.base.BaseActivity;
import util.Messages;

/**
 * Type 0 raises the card's quantity by one, any other type removes the card.
 */
public final class CardClickListener implements View.OnClickListener {

    public final ProductViewHolder holder;
    public final CardModel model;
    public final int type;

    public CardClickListener(ProductViewHolder holder, CardModel model, int type) {
        this.type = type;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BaseActivity host = holder.activity;
                // When the host's helper reports the model's topup as enabled, only a warning is
                // shown and the quantity is left as it was.
                if (host.helper.isEnabled(model.getTopup())) {
                    Messages.showWarning(host, host.getString(R.string.topup_increase_warning));
                } else {
                    CartAdapter cartAdapter = (CartAdapter) holder.presenter;
                    // The new quantity is the cart model's current quantity plus one, so a
                    // quantity of 2 is sent as 3.
                    cartAdapter.changeQuantity(model.getId(), model.getCartModel().getQuantity() + 1, true);
                }
                break;
            default:
                CartAdapter cartAdapter = (CartAdapter) holder.presenter;
                cartAdapter.changeQuantity(model.getId(), 0, false);
                break;
        }
    }
}

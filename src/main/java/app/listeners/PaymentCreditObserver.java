/*
 * Handles two replies of the credit payment screen by kind: kind 0 gets the finished order, sets
 * the stored cart item count to zero and returns the order with chargeBalance to the caller; any
 * other kind replaces the saved cards and hides their view when the new list is empty.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.obmeno.activities.PaymentCreditActivity;
import com.obmeno.models.OrderInfoModel;

import java.util.List;

public final class PaymentCreditObserver implements Observer {

    public final int kind;
    public final PaymentCreditActivity activity;

    public PaymentCreditObserver(PaymentCreditActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        switch (kind) {
            case 0: {
                OrderInfoModel order = (OrderInfoModel) value;
                activity.appModel.setUserCartItems(0);
                activity.navigator.returnResult(activity, order, activity.chargeBalance);
                break;
            }
            default: {
                List list = (List) value;
                // The old list is emptied before the field points at the new one, so any other
                // holder of the old list sees it empty.
                activity.savedCards.clear();
                activity.savedCards = list;
                activity.savedCardsView.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }
}

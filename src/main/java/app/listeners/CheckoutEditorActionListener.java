/*
 * Handles the keyboard's Done action on the checkout amount field by parsing the trimmed text into
 * the activity's amount. For a positive amount it updates the payment adapter, asks the view model
 * for a charge scan when a payment method with a nonzero id is selected, and hides the keyboard.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obmeno.activities.CheckoutActivity;

public final class CheckoutEditorActionListener implements TextView.OnEditorActionListener {

    public final CheckoutActivity activity;

    public CheckoutEditorActionListener(CheckoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Done; any other action returns false so the default editor
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String amountText = activity.amountInput.getText().toString().trim();
            // an empty field cannot be parsed as an amount
            if (amountText.isEmpty()) {
                return true;
            }
            try {
                activity.amount = Integer.parseInt(amountText);
            } catch (NumberFormatException e) {
                // Such text is taken as no amount.
                activity.amount = 0;
            }
            // Zero or unparseable input such as "abc" ends here with amount 0: no scan is made and
            // the keyboard stays open.
            if (activity.amount > 0) {
                activity.paymentAdapter.selectedIndex = activity.amount;
                if (
                        activity.selectedPayment != null
                        && activity.selectedPayment.getId() != 0
                ) {
                    activity.viewModel.scanCharge(
                            activity.dataRequest,
                            activity.selectedPayment.getId(),
                            activity.amount,
                            activity.chargeBalance,
                            activity.couponCode
                    );
                }
                activity.helper.hideKeyboard(activity);
            }
            return true;
        }
        return false;
    }
}

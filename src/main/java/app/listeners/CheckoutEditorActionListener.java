package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obmeno.activities.CheckoutActivity;

import java.util.Objects;

/**
 * Handles the Done key on the checkout amount field.
 */
public final class CheckoutEditorActionListener implements TextView.OnEditorActionListener {

    public final CheckoutActivity activity;

    public CheckoutEditorActionListener(CheckoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CheckoutActivity checkoutActivity = activity;
        int requestCode = CheckoutActivity.REQUEST_CODE;
        Objects.requireNonNull(checkoutActivity);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String amountText = checkoutActivity.amountInput.getText().toString().trim();
            // an empty field cannot be parsed as an amount
            if (amountText.isEmpty()) {
                return true;
            }
            try {
                // Non-numeric text, or a value outside int range, throws here.
                checkoutActivity.amount = Integer.parseInt(amountText);
            } catch (NumberFormatException e) {
                // Such text is taken as no amount.
                checkoutActivity.amount = 0;
            }
            // A zero or negative amount is stored but selects nothing and loads no order. The key
            // press is still consumed.
            if (checkoutActivity.amount > 0) {
                checkoutActivity.paymentAdapter.selectedIndex = checkoutActivity.amount;
                // An order is requested only when a payment with a non-zero id is selected.
                if (
                        checkoutActivity.selectedPayment != null
                        && checkoutActivity.selectedPayment.getId() != 0
                ) {
                    checkoutActivity.viewModel.scanCharge(
                            checkoutActivity.dataRequest,
                            checkoutActivity.selectedPayment.getId(),
                            checkoutActivity.amount,
                            checkoutActivity.chargeBalance,
                            checkoutActivity.couponCode
                    );
                }
                checkoutActivity.helper.hideKeyboard(checkoutActivity);
            }
            return true;
        }
        // Other editor actions return false, so default handling continues.
        return false;
    }
}

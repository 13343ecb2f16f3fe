/*
 * Keeps the checkout activity's amount in step with its amount field as the user types. After each
 * edit it parses the trimmed text and, for a positive amount, copies it into the payment adapter's
 * selectedIndex.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmeno.activities.CheckoutActivity;

import app.util.ViewInflater;

public class CheckoutAmountWatcher implements TextWatcher {

    public final CheckoutActivity activity;

    public CheckoutAmountWatcher(CheckoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int end, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field leaves amount and selectedIndex at their previous values.
        if (!ViewInflater.isEmpty(this.activity.amountInput)) {
            try {
                this.activity.amount = Integer.parseInt(this.activity.amountInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Such text is taken as no amount.
                this.activity.amount = 0;
            }
            // Only positive values reach the adapter. "12" sets selectedIndex to 12, while "abc",
            // "0" or an overflowing "3000000000" set amount to 0 and leave selectedIndex
            // unchanged.
            if (this.activity.amount > 0) {
                this.activity.paymentAdapter.selectedIndex = this.activity.amount;
            }
        }
    }
}

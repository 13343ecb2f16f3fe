/*
 * Applies checkout results to the checkout activity in one of three modes set at construction.
 * Mode 0 loads the checkout model's amounts and payment methods into their adapters. Mode 1 starts
 * a Braintree PayPal one-time payment. Any other mode shows a message and cancels checkout.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.obmeno.R;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.models.CheckoutModel;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PayPalRequest;

import prefs.AppPreferences;

public final class CheckoutResultObserver implements Observer {

    public final int mode;
    public final CheckoutActivity activity;

    public CheckoutResultObserver(CheckoutActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                CheckoutModel checkout = (CheckoutModel) object;
                activity.checkout = checkout;
                // The amount list and its header are shown only for a balance charge; otherwise
                // their visibility is left as it was.
                if (activity.chargeBalance) {
                    activity.binding.cartHeader.setVisibility(View.VISIBLE);
                    activity.amountsView.setVisibility(View.VISIBLE);
                    activity.amountAdapter.items = checkout.getAmountsList();
                    activity.amountAdapter.notifyDataSetChanged();
                }
                activity.paymentAdapter.paymentMethods = activity.checkout.getPaymentMethodsList();
                // getPaymentMethodsList must not return null: the adapter counts it.
                activity.paymentAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                String paymentUrl = (String) object;
                try {
                    // The amount is the scanned order's total, so scanOrder must already have been
                    // set by the order observer's mode 0.
                    PayPalRequest parameters = new PayPalRequest(String.valueOf(activity.scanOrder.getTotal()));
                    // The currency code comes from the saved user_currency_symbol preference, or
                    // is empty if none is stored.
                    parameters.currencyCode(AppPreferences.preferences.getString("user_currency_symbol", ""));
                    parameters.intent("authorize");
                    // The received string is passed to newInstance as its authorization; an
                    // invalid one throws InvalidArgumentException, which is caught below.
                    PayPal.requestOneTimePayment(
                            BraintreeFragment.newInstance(activity, paymentUrl),
                            parameters
                    );
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                    // The user is told that PayPal could not start.
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                String message = (String) object;
                Toast.makeText(
                        activity,
                        message,
                        Toast.LENGTH_LONG
                ).show();
                // The navigator's result is cancelled before finish, so it is in place when the
                // activity closes.
                activity.navigator.cancelResult();
                activity.finish();
                break;
            }
        }
    }
}

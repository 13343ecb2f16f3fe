/*
 * Handles replies of the credit payment screen by kind. Kind 0 gets the payment response, keeps it
 * on the activity and opens the web payment page with its submit URL and payment method, started
 * for a result with request code 1. Any other kind gets a message, shows it as a long toast and
 * returns to the caller through the navigator with no order and the screen's chargeBalance. Back
 * presses are passed to the activity.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.obmeno.activities.PaymentCreditActivity;
import com.obmeno.activities.WebPaymentActivity;
import com.obmeno.models.PaymentCreditResponseModel;
import com.obmeno.models.StsPaymentMethodModel;
import callbacks.BackPressHandler;

public final class PaymentCreditCallback implements Observer, BackPressHandler {

    public final int kind;
    public final PaymentCreditActivity activity;

    public PaymentCreditCallback(PaymentCreditActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {

        switch (kind) {
            case 0: {
                PaymentCreditResponseModel response = activity.paymentResponse = (PaymentCreditResponseModel) value;
                String submitUrl = response.getSubmitUrl();
                // The method is read back from the activity's field, which was just set from this
                // response.
                StsPaymentMethodModel method = activity.paymentResponse.getStsPaymentMethodModel();
                Intent intent = new Intent(activity, WebPaymentActivity.class);
                intent.putExtra("submit_url", submitUrl);
                intent.putExtra("model", method);
                activity.startActivityForResult(intent, 1);
                break;
            }
            default: {
                String message = (String) value;
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                // null stands for no order in the returned result.
                activity.navigator.returnResult(activity, null, activity.chargeBalance);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        activity.onBackPressed();
    }
}

package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.obmeno.R;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.models.OrderInfoModel;
import com.obmeno.models.ScanOrderModel;

import app.util.CommonUtils;
import routing.Navigator;

/**
 * Mode 0 receives a ScanOrderModel to fill the summary. Any other mode receives the created order
 * and opens its details.
 */
public final class CheckoutOrderObserver implements Observer {

    public final int mode;
    public final CheckoutActivity activity;

    public CheckoutOrderObserver(CheckoutActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                CheckoutActivity checkoutActivity = activity;
                ScanOrderModel scanOrder = (ScanOrderModel) object;
                checkoutActivity.scanOrder = scanOrder;
                // payment method adapter
                checkoutActivity.paymentAdapter.cartItems = checkoutActivity.scanOrder.getDetailsList();
                // Uses the size of paymentMethods, so the checkout data from
                // CheckoutResultObserver mode 0 must have arrived first.
                checkoutActivity.paymentAdapter.notifyItemChanged(checkoutActivity.paymentAdapter.paymentMethods.size());
                checkoutActivity.totalText.setText(String.format(
                        checkoutActivity.getString(R.string.cart_total),
                        checkoutActivity.helper.formatPrice(checkoutActivity.appModel.getUserCurrency(), scanOrder.getTotal())
                ));
                // visibility
                ((LinearLayoutCompat) checkoutActivity.binding.summaryLayout).setVisibility(View.VISIBLE);
                // Notice and SMS views are reset to hidden first, so anything shown for a previous
                // payment choice does not linger.
                checkoutActivity.binding.noticeText.setVisibility(View.GONE);
                checkoutActivity.binding.noticeView.setVisibility(View.GONE);
                checkoutActivity.smsCheckBox.setVisibility(View.GONE);
                // selectedPayment must not be null here. The editor listener checks this, but this
                // path does not.
                if (checkoutActivity.selectedPayment.getId() == 4) {
                    checkoutActivity.binding.noticeText.setVisibility(View.VISIBLE);
                    // The notice view appears only for the two statuses where the email is not
                    // active.
                    checkoutActivity.binding.noticeView.setVisibility(
                            CommonUtils.userStatusName(checkoutActivity.appModel.getUserStatus()).contentEquals("email_and_phone_not_active")
                            || CommonUtils.userStatusName(checkoutActivity.appModel.getUserStatus()).contentEquals("email_not_active") ? View.VISIBLE : View.GONE
                    );
                }
                // The SMS option is offered only outside cart mode and when the server marks it
                // available. Its checked state comes from the server.
                if (!checkoutActivity.chargeBalance) {
                    if (checkoutActivity.helper.isEnabled(scanOrder.getSmsAvailabilityStatus())) {
                        checkoutActivity.smsCheckBox.setVisibility(View.VISIBLE);
                        checkoutActivity.smsCheckBox.setChecked(checkoutActivity.helper.isEnabled(scanOrder.getSmsDefaultStatus()));
                        checkoutActivity.smsCheckBox.setOnCheckedChangeListener(checkoutActivity);
                    }
                }
                // These four payment ids get the pay label, and every other id gets the plain
                // submit label.
                if (
                        checkoutActivity.selectedPayment.getId() == 4
                        || checkoutActivity.selectedPayment.getId() == 5
                        || checkoutActivity.selectedPayment.getId() == 11
                        || checkoutActivity.selectedPayment.getId() == 14
                ) {
                    checkoutActivity.submitButton.setText(R.string.checkout_submit_pay);
                } else {
                    checkoutActivity.submitButton.setText(R.string.cart_submit);
                }
                break;
            }
            default: {
                CheckoutActivity checkoutActivity = activity;
                OrderInfoModel orderInfo = (OrderInfoModel) object;
                int requestCode = CheckoutActivity.REQUEST_CODE;
                Navigator navigator = checkoutActivity.navigator;
                Intent intent = new Intent(navigator.activity, DetailsOrderActivity.class);
                intent.putExtra("model", orderInfo);
                navigator.activity.startActivity(intent);
                // The cart count is reset only after the order details screen has been started.
                checkoutActivity.appModel.setUserCartItems(0);
                checkoutActivity.finish();
                break;
            }
        }
    }
}

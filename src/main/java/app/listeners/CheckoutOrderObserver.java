/*
 * Reacts to checkout order data in one of two modes chosen at construction. Mode 0 receives a
 * scanned order and stores it on the activity, then refreshes the payment list's cart row and the
 * total. It also sets the notices, the SMS option and the submit label from the selected payment
 * method. Any other mode receives a placed order's info, opens its details screen, resets the cart
 * count to 0 and closes checkout.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obmeno.R;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.models.OrderInfoModel;
import com.obmeno.models.ScanOrderModel;

import app.util.CommonUtils;
import routing.Navigator;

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
        // The mode decides how object is cast, so an observer must be attached to data of the
        // matching type.
        switch (this.mode) {
            case 0: {
                ScanOrderModel scanOrder = (ScanOrderModel) object;
                activity.scanOrder = scanOrder;
                // payment method adapter
                activity.paymentAdapter.cartItems = activity.scanOrder.getDetailsList();
                // Only the item at position paymentMethods.size(), the one right after the method
                // positions, is redrawn; with three methods that is position 3.
                activity.paymentAdapter.notifyItemChanged(activity.paymentAdapter.paymentMethods.size());
                activity.totalText.setText(String.format(
                        activity.getString(R.string.cart_total),
                        activity.helper.formatPrice(activity.appModel.getUserCurrency(), scanOrder.getTotal())
                ));
                // visibility
                activity.binding.summaryLayout.setVisibility(View.VISIBLE);
                // Notices and the SMS box start hidden so that a change of payment method does not
                // leave earlier ones showing.
                activity.binding.noticeText.setVisibility(View.GONE);
                activity.binding.noticeView.setVisibility(View.GONE);
                activity.smsCheckBox.setVisibility(View.GONE);
                // selectedPayment must be set before this data arrives.
                if (activity.selectedPayment.getId() == 4) {
                    activity.binding.noticeText.setVisibility(View.VISIBLE);
                    activity.binding.noticeView.setVisibility(
                            CommonUtils.userStatusName(activity.appModel.getUserStatus()).contentEquals("email_and_phone_not_active")
                            || CommonUtils.userStatusName(activity.appModel.getUserStatus()).contentEquals("email_not_active") ? View.VISIBLE : View.GONE
                    );
                }
                // The SMS option is never offered for a balance charge.
                if (!activity.chargeBalance) {
                    if (activity.helper.isEnabled(scanOrder.getSmsAvailabilityStatus())) {
                        activity.smsCheckBox.setVisibility(View.VISIBLE);
                        activity.smsCheckBox.setChecked(activity.helper.isEnabled(scanOrder.getSmsDefaultStatus()));
                        activity.smsCheckBox.setOnCheckedChangeListener(activity);
                    }
                }
                // These four ids get the pay label; every other id gets the cart submit label.
                if (
                        activity.selectedPayment.getId() == 4
                        || activity.selectedPayment.getId() == 5
                        || activity.selectedPayment.getId() == 11
                        || activity.selectedPayment.getId() == 14
                ) {
                    activity.submitButton.setText(R.string.checkout_submit_pay);
                } else {
                    activity.submitButton.setText(R.string.cart_submit);
                }
                break;
            }
            default: {
                OrderInfoModel orderInfo = (OrderInfoModel) object;
                Navigator navigator = activity.navigator;
                Intent intent = new Intent(navigator.activity, DetailsOrderActivity.class);
                intent.putExtra("model", orderInfo);
                navigator.activity.startActivity(intent);
                activity.appModel.setUserCartItems(0);
                activity.finish();
                break;
            }
        }
    }
}

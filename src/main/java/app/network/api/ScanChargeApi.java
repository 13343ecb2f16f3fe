/*
 * Sends a scan request for either a balance charge or an order, picking the path from _isCharge,
 * with CheckoutViewModel as the callback.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.CheckoutViewModel;
import routing.DataRequest;

import java.util.HashMap;

public class ScanChargeApi extends ViewModel {
    public CheckoutViewModel scanService = new CheckoutViewModel();

    public void scanCharge(DataRequest requestRecv , int payment_method_id , int amount , boolean _isCharge , String coupon) {
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_method_id", String.valueOf(payment_method_id));
        // An amount of 0 and a null or empty coupon add no key. For example, (3, 0, false, "")
        // sends only payment_method_id "3" to the order path.
        if (amount != 0) {
            params.put("amount", String.valueOf(amount));
        }
        if (coupon != null && !coupon.isEmpty()) {
            params.put("coupon_code", coupon);
        }
        requestRecv.request.callback = scanService;
        requestRecv.sendRequest(33 , true , _isCharge ? "charge_balance/step/scan_the_charge" : "order/scan_the_order" , params);
    }
}

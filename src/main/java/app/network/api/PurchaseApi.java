/*
 * Sends purchase list and purchase detail requests through the caller's DataRequest. Both report
 * to the one OrderViewModel set as the shared task's callback.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.OrderViewModel;
import routing.DataRequest;

public class PurchaseApi extends ViewModel {
    public OrderViewModel purchaseService = new OrderViewModel();

    /**
     * page is passed on unchanged, so the caller must already have it as text.
     */
    public void showPurchases(DataRequest requestRecv, boolean _showProg, String page) {
        requestRecv.request.callback = purchaseService;
        requestRecv.sendRequest(17, _showProg, "purchase/all", "page", page);
    }

    public void showPurchaseDetail(DataRequest requestRecv, boolean _showProg, int order_id) {
        requestRecv.request.callback = purchaseService;
        requestRecv.sendRequest(18, _showProg, "purchase/detail", "order_id", String.valueOf(order_id));
    }
}

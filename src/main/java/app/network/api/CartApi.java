/*
 * Builds cart requests on the caller's DataRequest. Before each send it points the shared task's
 * callback at one CartViewModel, so the same view model serves both a plain fetch with a coupon
 * and an operation on a card.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.CartViewModel;
import routing.DataRequest;

import java.util.HashMap;

public class CartApi extends ViewModel {
    public CartViewModel cartService = new CartViewModel();

    public void getCartWithCoupon(DataRequest requestRecv , boolean _showProg , String _copon){
        requestRecv.request.callback = cartService;
        requestRecv.sendRequest(15 , _showProg , "cart/get" , "coupon_code" , _copon);
    }

    /**
     * Every value is sent as a string, so card_id 7 goes out as "7", and request_cart_info is
     * always "1". The progress flag is fixed to true, and the request is reset before sending.
     */
    public void operateCart(DataRequest requestRecv , int card_id , String _type , String copon){
        HashMap<String, String> params = new HashMap<>();
        params.put("card_id", String.valueOf(card_id));
        params.put("type", _type);
        params.put("coupon_code", copon);
        params.put("request_cart_info", "1");
        // remember which card the pending operation refers to
        cartService.pendingCardId = card_id;
        requestRecv.request.callback = cartService;
        requestRecv.reset();
        requestRecv.sendRequest(14 , true , "cart/operation" , params);
    }

}

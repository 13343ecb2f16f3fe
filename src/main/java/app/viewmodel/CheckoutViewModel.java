/*
 * Dispatches checkout-flow replies by call id once the status is true. Id 34 fills checkout, 33
 * scanOrder, 35 paymentToken and 37 paymentResponse. Id 32 fills orderInfo or, when order_info is
 * absent, errorMessage, and id 36 fills paymentError. Any failed status, whatever the id, goes to
 * the inherited error event, and unknown ids with a true status do nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.CheckoutModel;
import com.obmeno.models.OrderInfoModel;
import com.obmeno.models.PaymentCreditResponseModel;
import com.obmeno.models.ScanOrderModel;
import app.home.ErrorLiveData;
import com.google.gson.Gson;
import model.BaseViewModel;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutViewModel extends BaseViewModel implements ResponseCallback {
	
	public final MutableLiveData<CheckoutModel> checkout;
	/**
	 * Fed only by id 32 when the reply has no order_info.
	 */
	public final MutableLiveData<String>        errorMessage;
	public final MutableLiveData<ScanOrderModel> scanOrder;
	public final MutableLiveData<String>         paymentToken;
	public final MutableLiveData<OrderInfoModel>    orderInfo;
	/**
	 * Fed only by id 36, which reports its message under a true status.
	 */
	public final MutableLiveData<String>            paymentError;
	public final MutableLiveData<PaymentCreditResponseModel> paymentResponse;
	
	public CheckoutViewModel() {
		
	        super(5);
	        checkout = new MutableLiveData<>();
	        errorMessage = new MutableLiveData<>();
	        scanOrder = new MutableLiveData<>();
	        paymentToken = new MutableLiveData<>();
	        orderInfo = new MutableLiveData<>();
	        paymentError = new MutableLiveData<>();
	        paymentResponse = new MutableLiveData<>();
	}
	
	@Override
	public void onResponse(int requestId, boolean status, JSONObject data) {
		
		if(status) {
			
			switch(requestId) {
			
				case 34:
					
					// The whole reply is mapped onto CheckoutModel.
					checkout.setValue((new Gson()).fromJson(data.toString(), CheckoutModel.class));		
					break;
					
				case 33:
					
					scanOrder.setValue((new Gson()).fromJson(data.toString(), ScanOrderModel.class));
					break;
					
				case 35:
					
					// A missing token key gives no exception from optString.
					paymentToken.setValue(data.optString("token"));
					break;

				case 32:

					// has checks only for the key, so order_info present but not an object would
					// make the next line throw.
					if(data.has("order_info")) {

						orderInfo.setValue((new Gson()).fromJson(data.optJSONObject("order_info").toString(), OrderInfoModel.class));
					}

					else {

						errorMessage.setValue(data.optString("message"));
					}
					break;

				case 36:

					// This message arrives with a true status and is kept apart from the shared
					// error event.
					paymentError.setValue(data.optString("message"));
					break;

				case 37:

					// The whole reply is mapped onto PaymentCreditResponseModel.
					paymentResponse.setValue((new Gson()).fromJson(data.toString(), PaymentCreditResponseModel.class));
					break;
					
				default:
			}
			
		}
		
		else {

			((ErrorLiveData) errorEvent).setValue(data.optString("message"));
		}
	}
}

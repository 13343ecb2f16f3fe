/*
 * One view model serves two flows chosen by type. Type 0 parses delivery replies: id 30 into
 * DeliveryModel, with id 31 as a success flag. Any other type parses top-up replies: id 50 into
 * TopupModel, with id 51 as a success flag. On failure both flows post the message to the error
 * event, and only the top-up flow also posts false to success.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.DeliveryModel;
import com.obmeno.models.TopupModel;
import app.home.ErrorLiveData;
import com.google.gson.Gson;
import model.BaseViewModel;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTopupViewModel extends BaseViewModel implements ResponseCallback {
	
	/**
	 * Raw LiveData holding either DeliveryModel or TopupModel, so observers must cast to the model
	 * of the flow set by type.
	 */
	public final MutableLiveData result = new MutableLiveData<>();
	public final MutableLiveData success = new MutableLiveData<>();
	
	// Delivery(0), Topup(1)
	public final int type;
	
	/**
	 * type is fixed for the object's life, so one instance handles only one flow.
	 */
	public DeliveryTopupViewModel(int type) {
		
        super(5);
        this.type = type;
	}

	@Override
	public void onResponse(int requestId, boolean status, JSONObject data) {
		
		Gson gson = null;
		
		// Get Delivery !
		if(type == 0) {
		
			if(status) {
				
				if(requestId == 30) {

					// Success!
					gson = new Gson();
					// The whole reply is mapped onto DeliveryModel.
					result.setValue(gson.fromJson(data.toString(), DeliveryModel.class));
				}

				else
					if(requestId == 31) {

					// Success!
					success.setValue(Boolean.TRUE);
				}

			} else {

				/*
				Get Delivery Failed
				 */
				((ErrorLiveData) errorEvent).setValue(data.optString("message"));
			}
		}

		// Topup.
		else {

			// Data
			String message = data.optString("message");
			
			// Unlike the delivery branch, a failure here also sets success to false before the
			// error message.
			if(status) {
				
				if(requestId == 50) {

					// Success!
					gson = new Gson();
					// The whole reply is mapped onto TopupModel.
					result.setValue(gson.fromJson(data.toString(), TopupModel.class));
				}

				else if(requestId == 51) {

					success.setValue(Boolean.TRUE);
				}

			} else {

				// Failed
				success.setValue(Boolean.FALSE);
				((ErrorLiveData) errorEvent).setValue(message);
			}

		}
	}
}

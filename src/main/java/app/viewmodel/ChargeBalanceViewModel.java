/*
 * Maps two charge-balance calls to LiveData. Id 39 parses the charge_balances array into a list
 * for charges, and id 40 parses the charge_balance object into charge. A failed status on either
 * id sends the reply's message to the inherited error event; other ids are ignored.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.ChargeModel;
import app.home.ErrorLiveData;
import com.google.gson.Gson;
import model.BaseViewModel;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeBalanceViewModel extends BaseViewModel implements ResponseCallback {
	
	public final MutableLiveData<List<ChargeModel>> charges;
	public final MutableLiveData<ChargeModel> charge;
	
	public ChargeBalanceViewModel() {

			super(5);
			charges = new MutableLiveData<>();
			charge = new MutableLiveData<>();
	}
	
	@Override
	public void onResponse(int requestId, boolean status, JSONObject data) {
		
		Gson gson = null;
		String message = data.optString("message");
		
		if(requestId == 39) {
			
			if (status) {
				
				// Get Charges!
				gson = new Gson();
				// The TypeToken keeps List<ChargeModel> for Gson; a reply without the array throws
				// a NullPointerException here.
				charges.setValue(gson.fromJson(data.optJSONArray("charge_balances").toString(), new TypeToken<List<ChargeModel>>() { }.getType()));
			} else {

				/*
				Charges Failed!
				 */
				((ErrorLiveData) errorEvent).setValue(message);
			}
		}

		else if (requestId == 40) {

			// Charge
			if(status) {

				// Success.
				gson = new Gson();
				// Only the nested charge_balance object is parsed, not the whole reply.
				charge.setValue(gson.fromJson(data.optJSONObject("charge_balance").toString(), ChargeModel.class));
			}

			else {

				// Failed
				((ErrorLiveData) errorEvent).setValue(message);
			}
		}
	}

}

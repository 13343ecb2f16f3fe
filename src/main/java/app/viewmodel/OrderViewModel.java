/*
 * Handles order replies when the status is true. Id 17 publishes the section list and whether it
 * is empty, id 18 the single order object, and id 19 the reply's message. Failed replies are
 * dropped, with no error event.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.OrderModel;
import com.obmeno.models.OrderSectionModel;
import com.google.gson.Gson;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class OrderViewModel implements ResponseCallback {
	
	public final MutableLiveData<List<OrderSectionModel>> orderSections;
	public final MutableLiveData<OrderModel> order;
	public final MutableLiveData<Boolean> orderEmpty;
	public final MutableLiveData<String> orderErrorMessage;
	
	public OrderViewModel() {
		
		orderSections = new MutableLiveData<>();
		order = new MutableLiveData<>();
		orderEmpty = new MutableLiveData<>();
		orderErrorMessage = new MutableLiveData<>();
	}

	@Override
	public void onResponse(int requestId, boolean status, JSONObject data) {
		
		Gson gson = null;
		
		if(status) {
	
			// Create Gson:
			gson = new Gson();
			
			if(requestId == 17) {
			
				// Data:
				orderSections.setValue(gson.fromJson(data.optJSONArray("section").toString(), new TypeToken<List<OrderSectionModel>>() { }.getType()));
			    // Set after the list, so an empty section array posts an empty list first and then
			    // true; a missing array throws on the line before.
			    orderEmpty.setValue(data.optJSONArray("section").length() == 0);
			}
			
			else 
				if(requestId == 18) {
				
				// Success:
				order.setValue(gson.fromJson(data.optJSONObject("order").toString(), OrderModel.class));
			}

			else
				if(requestId == 19) {

					// Id 19 carries its message under a true status.
					orderErrorMessage.setValue(data.optString("message"));
				}

		}
	}
}

/*
 * Handles cart replies. Call id 52 only forwards its message to the error event, whatever its
 * status. Any other id is taken as a cart reply: on success it is parsed into CartModel, the
 * global AppModel cart counter is updated, and cart, cartQuantity and operatedCardId are
 * published. cartSuccess then receives the status for every non-52 reply.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.AppModel;
import com.obmeno.models.CartModel;
import app.home.ErrorLiveData;
import com.google.gson.Gson;
import model.BaseViewModel;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class CartViewModel extends BaseViewModel implements ResponseCallback {
	
	public final MutableLiveData<CartModel> cart;
	public final MutableLiveData<Integer>   cartQuantity;
	public final MutableLiveData<Integer>   operatedCardId;
	public final MutableLiveData<Boolean>   cartSuccess;
	/**
	 * Set by callers before a cart request; it is read and reset only on a successful reply, so
	 * after a failure the old value carries over to the next one.
	 */
	public int pendingCardId;

	
	public CartViewModel() {

		super(5);
		cart = new MutableLiveData<>();
		cartQuantity = new MutableLiveData<>();
		operatedCardId = new MutableLiveData<>();
		cartSuccess = new MutableLiveData<>();
	}
	
	@Override
	public void onResponse(int callNumber, boolean statusSuccess, JSONObject data) {
		
		// Id 52 posts its message even when the status is true.
		if(callNumber == 52) {
			
			((ErrorLiveData) errorEvent).setValue(data.optString("message"));
		}

		else {

			if(statusSuccess) {

				// Parse Data!
				CartModel model = new Gson().fromJson(data.toString(), new TypeToken<CartModel>() { }.getType());

				// Set User Cart Items:
				AppModel.getInstance().setUserCartItems(model.getCounter());

				// Cart and its counter are published before operatedCardId, so observers see them
				// in that order.
				cart.setValue(model);
				cartQuantity.setValue(model.getCounter());
				// Publishes the pendingCardId gathered before this response, then resets it so the
				// next response starts from zero.
				operatedCardId.setValue(pendingCardId);
				pendingCardId = 0;
			}

			else {
				/*
				Cart Error!
				 */
				((ErrorLiveData) errorEvent).setValue(data.optString("message"));
			}

			// Posted last, so a cartSuccess observer runs after the cart values or the error
			// message are already set.
			cartSuccess.setValue(statusSuccess);
		}

	}
}

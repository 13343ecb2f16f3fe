/*
 * Maps any successful reply, whatever its call id, onto MainModel and publishes it through
 * mainData; failures are dropped.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.MainModel;
import com.google.gson.Gson;
import network.ResponseCallback;

import org.json.JSONObject;

public class MainViewModel implements ResponseCallback {
	
	public final MutableLiveData<MainModel> mainData;
	
	public MainViewModel() {
		
		mainData = new MutableLiveData<>();
	}

	@Override
	public void onResponse(int callNumber, boolean statusSuccess, JSONObject data) {
		
		Gson gson = null;
		
		if (statusSuccess) {
			
			// Parse Data!
			gson = new Gson();
			// The entire reply object is the source for MainModel.
			mainData.setValue(gson.fromJson(data.toString(), MainModel.class));
		}
	}
}

/*
 * On success, splits one reply into two LiveData values: the sections array, parsed with the
 * shared SectionDeserializer adapter, and the info object as an OccasionModel. The call id is not
 * checked and failures are dropped.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.OccasionModel;
import com.obmeno.models.SectionModel;
import app.home.SectionDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class OccasionViewModel implements ResponseCallback {
	
	public final MutableLiveData<List<SectionModel>> sections;
	public final MutableLiveData<OccasionModel>      occasion;
	
	public OccasionViewModel() {
		
		sections = new MutableLiveData<>();
		occasion = new MutableLiveData<>();
	}

	@Override
	public void onResponse(int callNumber, boolean statusSuccess, JSONObject data) {
		
		Gson gson = null;
		
		if (statusSuccess) {
			
			// Create Gson:
			gson = new GsonBuilder()
					.registerTypeAdapter(SectionModel.class, SectionDeserializer.sectionDeserializer)
			        .create();
			
			// Data:
			sections.setValue(gson.fromJson(data.optJSONArray("sections").toString(), new TypeToken<List<SectionModel>>() { }.getType()));
			
			// Create Gson
			gson = new Gson();
			// A plain Gson is enough here because only SectionModel needs the custom adapter;
			// sections are set before occasion, so an occasion observer finds sections already
			// filled.
			occasion.setValue(gson.fromJson(data.optJSONObject("info").toString(), new TypeToken<OccasionModel>() { }.getType()));
		}
	}
}

/*
 * Parses the data array of a successful call 20 into SectionModel objects through the custom
 * SectionDeserializer adapter and publishes the list; other ids and failures change nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.SectionModel;
import app.home.SectionDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class SectionListViewModel implements ResponseCallback {
	
	public final MutableLiveData<List<SectionModel>> sections;
	
	public SectionListViewModel() {

		sections = new MutableLiveData<>();
	}

	@Override
	public void onResponse(int requestId, boolean status, JSONObject data) {

		Gson gson = null;

		if(status) {

			switch (requestId) {

				case 20:

					// Create Gson:
					gson = new GsonBuilder()
							.registerTypeAdapter(SectionModel.class, SectionDeserializer.sectionDeserializer)
							.create();

					// The adapter is applied to each list element, and a reply without data throws
					// a NullPointerException here.
					sections.setValue(gson.fromJson(data.optJSONArray("data").toString(), new TypeToken<List<SectionModel>>() { }.getType()));
					break;
				default:
			}
		}
	}
}

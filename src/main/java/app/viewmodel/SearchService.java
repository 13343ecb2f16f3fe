/*
 * Acts only on successful replies to request 0; anything else, failures included, leaves results
 * unchanged.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.obmeno.models.SearchSectionModel;

import network.ResponseCallback;

import org.json.JSONObject;

/**
 * Holds the reply of a search (request 0): one page of results and the page count.
 */
public class SearchService implements ResponseCallback {

    public final MutableLiveData<SearchSectionModel> results = new MutableLiveData<>();

    @Override
    public void onResponse(int requestId, boolean status, JSONObject data) {
        if (status && requestId == 0) {
            // Each successful reply replaces the previous value of results rather than adding to
            // it.
            results.setValue(new Gson().fromJson(data.optJSONObject("data").toString(), SearchSectionModel.class));
        }
    }
}

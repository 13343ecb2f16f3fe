/*
 * Sends the product_info request as call 12 with itself as callback, then turns replies into
 * LiveData. Call 12 yields a section list built through the custom SectionDeserializer adapter,
 * and call 13 yields a product card. Failed replies and other ids change nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.CardModel;
import com.obmeno.models.SectionModel;
import app.home.SectionDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;
import routing.DataRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SectionsViewModel implements ResponseCallback {

  public final MutableLiveData<List<SectionModel>> sections;

  public final MutableLiveData<CardModel> productCard;

  public SectionsViewModel() {
    sections = new MutableLiveData<>();
    productCard = new MutableLiveData<>();
  }

  // Load product info.
  public void loadProductInfo(DataRequest dataRequest, boolean displayLoader, boolean dimBackground, int storeId,
                              int productId) {
    // Assigned before sendRequest so the reply reaches this object's onResponse.
    dataRequest.request.callback = this;

    HashMap<String, String> parameters = new HashMap<>();
    // A storeId of 0 leaves store_id out; e.g. storeId 0 and productId 7 send only product_id=7,
    // while storeId 3 adds store_id=3.
    if (storeId != 0) {
      parameters.put("store_id", String.valueOf(storeId));
    }
    parameters.put("product_id", String.valueOf(productId));

    // The loader flag is stored on the request before sending, so it applies to this call.
    dataRequest.request.showLoader = displayLoader;
    // Call id 12 matches the case handled in onResponse.
    dataRequest.sendRequest(12, dimBackground, "product_info", parameters);
  }

  @Override
  public void onResponse(int requestId, boolean success, JSONObject data) {

    Gson gson = null;
    if (success) {
      switch (requestId) {
        case 12:
          // Replies without a data array leave sections unchanged instead of throwing.
          if (data.optJSONArray("data") != null) {
            // Sections are parsed with a custom type adapter.
            gson = new GsonBuilder()
                    .registerTypeAdapter(SectionModel.class, SectionDeserializer.sectionDeserializer)
                    .create();
            sections.setValue(gson.fromJson(data.optJSONArray("data").toString(),
                    new TypeToken<List<SectionModel>>() {
                    }.getType()));
          }
          break;

        case 13:
          gson = new Gson();
          // Only the nested card object is parsed; a reply without card throws a
          // NullPointerException here.
          productCard.setValue(gson.fromJson(data.optJSONObject("card").toString(), CardModel.class));
          break;

        default:
      }
    }
  }
}

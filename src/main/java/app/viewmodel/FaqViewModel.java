/*
 * Parses a successful FAQ reply's data array into a list of sections and publishes it; failed
 * replies are dropped and reach no error channel.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.FaqSectionModel;
import com.google.gson.Gson;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * View model for FAQ.
 */
public class FaqViewModel implements ResponseCallback {

  public final MutableLiveData<List<FaqSectionModel>> faqSections;

  public FaqViewModel() {
    faqSections = new MutableLiveData<>();
  }

  /**
   * Json parse.
   *
   * @param callNumber to know which api called.
   */
  @Override
  public void onResponse(int callNumber, boolean statusSuccess, JSONObject data) {

    // The call number is not checked, so any successful reply is read as FAQ data.
    if (statusSuccess) {

      Gson gson = new Gson();
      // The TypeToken keeps the generic list type; a reply without data throws a
      // NullPointerException here.
      faqSections.setValue(gson.fromJson(data.optJSONArray("data").toString(),
          new TypeToken<List<FaqSectionModel>>() {
          }.getType()));
    }
  }

}

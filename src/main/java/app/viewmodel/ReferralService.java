/*
 * Turns referral replies into models with Gson: the reply's sub-object or array is turned back
 * into text and parsed into ReferralModel or a list of ReferralHistoryModel. Replies with other
 * ids are ignored.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.models.ReferralHistoryModel;
import com.obmeno.models.ReferralModel;

import org.json.JSONObject;

import java.util.List;

import network.ResponseCallback;

/**
 * Holds the referral info (27, from "referral") and the withdrawals (28, from "withdrawals").
 * Failed replies leave both unchanged; the request shows their message.
 */
public class ReferralService implements ResponseCallback {

    public final MutableLiveData<ReferralModel> referral = new MutableLiveData<>();
    public final MutableLiveData<List<ReferralHistoryModel>> withdrawals = new MutableLiveData<>();

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        if (status && requestId == 27) {
            // Needs a referral object in the reply; it is written back to text so Gson can map it
            // onto ReferralModel.
            referral.setValue(new Gson().fromJson(response.optJSONObject("referral").toString(), ReferralModel.class));
        } else if (status && requestId == 28) {
            // The TypeToken subclass keeps the List's element type at run time, which Gson needs
            // to build ReferralHistoryModel items rather than plain maps.
            withdrawals.setValue(new Gson().fromJson(response.optJSONArray("withdrawals").toString(),
                    new TypeToken<List<ReferralHistoryModel>>() { }.getType()));
        }
    }
}

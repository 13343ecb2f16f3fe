/*
 * Turns server replies for two balance-card calls into LiveData updates. Call id 22 builds a
 * BalanceCardModel from the user balance and the parsed history list, and call id 23 maps the
 * whole reply onto AddBalanceCardModel. For either id, a failed status posts the reply's message
 * to the inherited error event instead. Other ids change nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.obmeno.models.AddBalanceCardModel;
import com.obmeno.models.BalanceCardHistoryModel;
import com.obmeno.models.BalanceCardModel;
import app.home.ErrorLiveData;
import com.google.gson.Gson;
import model.BaseViewModel;
import network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCardViewModel extends BaseViewModel implements ResponseCallback {

    public final MutableLiveData<BalanceCardModel>    balanceCard;
    public final MutableLiveData<AddBalanceCardModel> addBalanceCard;


    public BalanceCardViewModel() {

        super(5);
        balanceCard = new MutableLiveData<>();
        addBalanceCard = new MutableLiveData<>();
    }


    @Override
    public void onResponse(int calledId, boolean status, JSONObject response) {
        // Read before the branches so both failure paths share it; optString does not throw when
        // the key is absent.
        String message = response.optString("message");
        Gson historyGson;

        if (calledId == 22) {
            if (status) {
                BalanceCardModel balanceCardModel = new BalanceCardModel();
                // optDouble yields NaN when user_balance is missing or not a number.
                balanceCardModel.setUserBalance(response.optDouble("user_balance"));

                historyGson = new Gson();

                // History rows sit under history.data; the anonymous TypeToken keeps the generic
                // List type for Gson. If history or its data array is missing, this chain throws a
                // NullPointerException.
                balanceCardModel.setHistoriesList(
                        historyGson.fromJson(response.optJSONObject("history").optJSONArray("data").toString(),
                                new TypeToken<List<BalanceCardHistoryModel>>() { }.getType()));
                // LiveData.setValue must run on the main thread, so onResponse is expected to be
                // called there.
                balanceCard.setValue(balanceCardModel);
            } else {
                ((ErrorLiveData) errorEvent).setValue(message);
            }
        }

        else if (calledId == 23) {
            Gson gson = null;

            if (status) {
                gson = new Gson();
                // The whole reply, not a nested object, is the source for AddBalanceCardModel.
                addBalanceCard.setValue(gson.fromJson(response.toString(), AddBalanceCardModel.class));
            } else {
                ((ErrorLiveData) errorEvent).setValue(message);
            }
        }
    }
}

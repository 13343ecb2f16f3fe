/*
 * Acts as the response callback itself: onResponse branches only on status and ignores requestId,
 * so every reply it receives is treated as a delete result.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.home.ErrorLiveData;
import network.ResponseCallback;

/**
 * The reply to deleting a saved card (user/delete_saved_card, 54): the deleted card's id, or the
 * server's message when it failed.
 */
public class CreditsRequestState implements ResponseCallback {

    public final MutableLiveData<Integer> deleteResult = new MutableLiveData<>();
    /**
     * Outside code sees read-only LiveData; onResponse casts it back to ErrorLiveData to post the
     * message.
     */
    public final LiveData<String> stateLiveData = new ErrorLiveData<>();

    @Override
    public void onResponse(int requestId, boolean status, JSONObject data) {
        if (status) {
            // optInt gives 0 when card_id is missing or not a number, so observers then receive 0.
            deleteResult.setValue(data.optInt("card_id"));
        } else {
            ((ErrorLiveData<String>) stateLiveData).setValue(data.optString("message"));
        }
    }
}

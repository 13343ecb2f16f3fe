/*
 * Decodes each support-ticket reply with Gson and posts it to the LiveData for its request id, so
 * a screen observes the field for the call it made. Failures are checked first and never reach the
 * switch. 42 and 43 share one decoding and one field, so selections holds whichever of them
 * replied last.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.models.NewTicketSelectionModel;
import com.obmeno.models.TicketModel;
import com.obmeno.models.TicketReplyModel;
import com.obmeno.models.TicketSectionModel;

import java.util.List;

import org.json.JSONObject;

import app.home.SafeLiveData;
import network.ResponseCallback;

/**
 * Replies of the support tickets calls: the tickets list (41), ticket types (42) and the user's
 * orders (43) to pick from, a new ticket (44), one ticket's thread (45) and a reply (46). A failure
 * of any of them goes to stateLiveData with the server's message.
 */
public class TicketsService implements ResponseCallback {

    public final MutableLiveData<List<TicketSectionModel>> ticketSections = new MutableLiveData<>();
    public final MutableLiveData<List<NewTicketSelectionModel>> selections = new MutableLiveData<>();
    public final MutableLiveData<String> addResult = new MutableLiveData<>();
    public final MutableLiveData<TicketModel> ticket = new MutableLiveData<>();
    public final MutableLiveData<String> replyResult = new MutableLiveData<>();
    public final SafeLiveData<String> stateLiveData = new SafeLiveData<>();
    /** The replies of the ticket last loaded (45), set before ticket. */
    public List<TicketReplyModel> replies;

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        // Checked before the id, so a refused call of any kind, such as 44, posts only the message
        // and no result field changes.
        if (!status) {
            stateLiveData.setValue(response.optString("message"));
            return;
        }
        // A new Gson per reply; nothing is kept between calls.
        Gson gson = new Gson();
        switch (requestId) {
            case 41:
                ticketSections.setValue(gson.fromJson(response.optJSONArray("data").toString(),
                        new TypeToken<List<TicketSectionModel>>() { }.getType()));
                break;
            case 42:
            // Both ids decode the same shape into selections; the value alone does not tell an
            // observer which call it answers.
            case 43:
                selections.setValue(gson.fromJson(response.optJSONArray("data").toString(),
                        new TypeToken<List<NewTicketSelectionModel>>() { }.getType()));
                break;
            case 44:
                // Only the server's message is kept; the new ticket itself is not decoded.
                addResult.setValue(response.optString("message"));
                break;
            case 45:
                JSONObject data = response.optJSONObject("data");
                // Decoded before ticket.setValue, because setValue notifies observers at once and
                // they may read replies.
                replies = gson.fromJson(data.optJSONArray("replies").toString(),
                        new TypeToken<List<TicketReplyModel>>() { }.getType());
                // The whole data object, replies included, is mapped onto TicketModel; Gson skips
                // keys the model has no field for.
                ticket.setValue(gson.fromJson(data.toString(), TicketModel.class));
                break;
            case 46:
                // Only the server's message is kept for a reply, as for 44.
                replyResult.setValue(response.optString("message"));
                break;
            default:
                // Any other id with a success status is dropped without effect.
                break;
        }
    }
}

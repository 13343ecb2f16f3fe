/*
 * The network layer calls this once per reply. Implementers switch on requestId, as
 * SupportActivity does for 47 and 48.
 */
package network;

import org.json.JSONObject;

/**
 * Receives the reply of an API call: the request id the call was sent with, the reply's "status"
 * and the whole reply.
 */
public interface ResponseCallback {

    void onResponse(int requestId, boolean status, JSONObject response);
}

/*
 * Handles the reply to a device-code request on behalf of a DeviceAuthClient. An error reply goes
 * to the client's onError; otherwise the user code and expiry are read into a new DeviceCodeInfo
 * and passed to showCodeInfo.
 */
package app.auth;

import api.RequestError;
import api.ServerRequest;
import api.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthPollCallback implements ServerRequest.Callback {
        
        public final DeviceAuthClient owner;
        
        public DeviceAuthPollCallback(DeviceAuthClient client) {
            owner = client;
        }

        @Override
        public void onCompleted(ServerResponse response) {
            RequestError error = response.error;
            if (error != null) {
                owner.onError(error);
                return;
            }

            JSONObject jsonObject = response.jsonObject;
            final DeviceAuthClient.DeviceCodeInfo deviceCodeInfo = new DeviceAuthClient.DeviceCodeInfo();
            try {
                // getString and getLong throw when a field is missing or cannot be converted, so a
                // partial body ends in onError and showCodeInfo is not called.
                deviceCodeInfo.userCode = jsonObject.getString("user_code");
                deviceCodeInfo.expiresIn = jsonObject.getLong("expires_in");
            } catch (JSONException ex) {
                RequestError malformedError = new RequestError(0, "", "Malformed server response");
                owner.onError(malformedError);
                return;
            }
            owner.showCodeInfo(deviceCodeInfo);
        }
    }

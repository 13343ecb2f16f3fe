package app.auth;

/*
 * Stand-in shape of a Facebook SDK internal (not served here) that the dead library copy
 * app/auth compiles against; no job of the app reaches it.
 */
import api.RequestError;

public interface DeviceAuthClient {

    void onError(RequestError error);

    void showCodeInfo(DeviceCodeInfo info);

    class DeviceCodeInfo {
        public String userCode;
        public long expiresIn;
    }
}

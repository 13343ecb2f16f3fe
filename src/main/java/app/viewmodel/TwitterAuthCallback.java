/*
 * Bridges Twitter sign-in to the app's login. On failure it shows the exception's localized
 * message on the handler's owner activity. On success it reads the token and secret from the
 * active Twitter session and sends them to auth/socialite as call 2, the id UserResponseHandler
 * handles as a user login reply.
 */
package app.viewmodel;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import util.Messages;
import util.MapUtil;

import java.util.HashMap;

public class TwitterAuthCallback extends Callback<TwitterSession> {
    public final UserResponseHandler responseHandler;

    public TwitterAuthCallback(UserResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void failure(TwitterException exception) {
        // The handler's owner must be set before this runs.
        Messages.showError(this.responseHandler.owner, exception.getLocalizedMessage());
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // The token is taken from the active session, not from the result.
        TwitterAuthToken authToken = TwitterCore.getInstance().getSessionManager().getActiveSession().getAuthToken();
        // The token, secret and the provider name twitter become the request parameters.
        HashMap<String, String> params = MapUtil.createParams(authToken.token, authToken.secret, "twitter");
        // The second argument is passed as true to sendRequest.
        this.responseHandler.owner.dataRequest.sendRequest(2, true, "auth/socialite", params);
    }
}

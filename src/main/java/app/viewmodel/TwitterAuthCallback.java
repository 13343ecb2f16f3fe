package app.viewmodel;

import errors.AuthException;
import results.AuthResult;
import social.AuthCallback;
import social.AuthSession;
import social.AuthToken;
import social.SessionStore;
import social.SocialCore;
import util.ViewBindings;
import util.MapUtil;

import java.util.HashMap;

/**
 * Turns a completed social sign-in into the app's own login request. Failures are shown through
 * the owning activity.
 */
public class TwitterAuthCallback extends AuthCallback<AuthSession> {
    public final UserResponseHandler responseHandler;

    public TwitterAuthCallback(UserResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onFailure(AuthException exception) {
        ViewBindings.showError(this.responseHandler.owner, exception.getLocalizedMessage());
    }

    @Override
    public void onSuccess(AuthResult react) {
        // The token is taken from the active session, not from the result.
        AuthToken session = ((AuthSession) ((SessionStore) SocialCore.getInstance().sessionStore).getActiveSession()).authToken;
        UserResponseHandler handler = this.responseHandler;
        // The params carry the session token, the secret and the provider name as it stands.
        HashMap<String, String> params = MapUtil.createParams(session.token, session.secret, "twitter");
        // Request id 2 matches the login branch in UserResponseHandler.onResponse, which stores
        // the returned user.
        handler.owner.dataRequest.sendWithParams(2, true, "auth/socialite", params);
    }
}

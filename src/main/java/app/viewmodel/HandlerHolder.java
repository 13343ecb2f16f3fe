package app.viewmodel;

import login.ResultCallback;
import signin.SignInResult;

/**
 * Keeps the UserResponseHandler that sign-in results belong to.
 */
public class HandlerHolder implements ResultCallback<SignInResult> {
    public final UserResponseHandler responseHandler;

    public HandlerHolder(UserResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }
}

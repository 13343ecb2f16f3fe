/*
 * Wraps a single UserResponseHandler in a final field.
 */
package app.viewmodel;


public class HandlerHolder {
    public final UserResponseHandler responseHandler;

    public HandlerHolder(UserResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }
}

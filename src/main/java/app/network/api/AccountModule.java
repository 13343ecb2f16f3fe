package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.UserResponseHandler;

/**
 * Only holds the UserResponseHandler of the account screens; it sends no requests itself.
 */
public class AccountModule extends ViewModel {
    public UserResponseHandler accountService = new UserResponseHandler();
}

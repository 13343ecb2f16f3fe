package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.CreditsRequestState;

/**
 * Only holds a CreditsRequestState; it sends no requests itself.
 */
public class UserModule extends ViewModel {
    public CreditsRequestState userService = new CreditsRequestState();
}

package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.AddressService;

/**
 * Only holds an AddressService; it sends no requests itself.
 */
public class AccountModule extends ViewModel {
    public AddressService accountService = new AddressService();
}

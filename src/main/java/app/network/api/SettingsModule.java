package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.DeliveryTopupViewModel;

public class SettingsModule extends ViewModel {
    /**
     * Built with argument 0 here; AddressModule builds the same type with 1.
     */
    public DeliveryTopupViewModel settingsService = new DeliveryTopupViewModel(0);
}

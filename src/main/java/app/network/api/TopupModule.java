/*
 * Keeps one DeliveryTopupViewModel, created eagerly with the module, in a public field for screens
 * to read.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.DeliveryTopupViewModel;

/**
 * Built with argument 1 here; DeliveryModule builds the same type with 0.
 */
public class TopupModule extends ViewModel {
    public DeliveryTopupViewModel topupService = new DeliveryTopupViewModel(1);
}

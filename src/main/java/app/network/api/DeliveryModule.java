/*
 * Keeps a single DeliveryTopupViewModel, created eagerly with the module, that screens reach
 * through its public deliveryService field.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.DeliveryTopupViewModel;

public class DeliveryModule extends ViewModel {
    /**
     * Built with argument 0 here; TopupModule builds the same type with 1.
     */
    public DeliveryTopupViewModel deliveryService = new DeliveryTopupViewModel(0);
}

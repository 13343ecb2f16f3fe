package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.BalanceCardViewModel;

/**
 * Only holds a BalanceCardViewModel; it sends no requests itself.
 */
public class CartModule extends ViewModel {
    public BalanceCardViewModel cartService = new BalanceCardViewModel();
}

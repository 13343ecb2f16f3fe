/*
 * Exposes one BalanceCardViewModel, built when the module is built, through a public field for
 * screens to read.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.BalanceCardViewModel;

/**
 * Only holds a BalanceCardViewModel; it sends no requests itself.
 */
public class BalanceCardModule extends ViewModel {
    public BalanceCardViewModel balanceCardService = new BalanceCardViewModel();
}

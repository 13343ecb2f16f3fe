/*
 * Sends one POST request for all charge balances through the caller's DataRequest, with
 * ChargeBalanceViewModel set as the callback of the shared task.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.request.ApiTask;
import app.viewmodel.ChargeBalanceViewModel;
import routing.DataRequest;

public class BalanceApi extends ViewModel {
    public ChargeBalanceViewModel balanceService = new ChargeBalanceViewModel();

    public void showBalance(DataRequest requestRecv, boolean _showProg) {
        ApiTask task = requestRecv.request;
        task.callback = balanceService;
        task.usePost = true;
        requestRecv.sendRequest(39 , _showProg , "charge_balance/show/all" , null);
    }
}

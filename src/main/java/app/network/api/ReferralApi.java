/*
 * Requests referral info and referral withdrawals by POST through the caller's DataRequest. Each
 * method points the shared task's callback at one ReferralService and resets the request before
 * sending.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.request.ApiTask;
import app.viewmodel.ReferralService;
import routing.DataRequest;

public class ReferralApi extends ViewModel {
    public ReferralService referralService = new ReferralService();

    public void showReferralInfo(DataRequest requestRecv, boolean _showProg) {
        ApiTask task = requestRecv.request;
        task.callback = referralService;
        task.usePost = true;
        requestRecv.reset();
        requestRecv.sendRequest(27, _showProg, "referral/info", null);
    }

    public void showReferralWithdrawals(DataRequest requestRecv) {
        ApiTask task = requestRecv.request;
        task.callback = referralService;
        task.usePost = true;
        requestRecv.reset();
        // Withdrawals always send with the progress flag false, while info follows the caller's
        // flag.
        requestRecv.sendRequest(28, false, "referral/withdrawals", null);
    }
}

/*
 * Requests one occasion by POST through the caller's DataRequest, with OccasionViewModel set as
 * the shared task's callback.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.request.ApiTask;
import app.viewmodel.OccasionViewModel;
import routing.DataRequest;

public class OccasionApi extends ViewModel {
    public OccasionViewModel occasionService = new OccasionViewModel();

    public void showOccasion(DataRequest requestRecv, int occasion_id, boolean showProg) {
        ApiTask task = requestRecv.request;
        task.callback = occasionService;
        task.usePost = true;
        // The id goes out as text, so occasion_id 12 is sent as "12".
        requestRecv.sendRequest(55, showProg, "get_occasion", "occasion_id", String.valueOf(occasion_id));
    }
}

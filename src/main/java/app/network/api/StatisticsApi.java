package app.network.api;

import androidx.lifecycle.ViewModel;

import app.request.ApiTask;
import app.viewmodel.StatisticsService;
import routing.DataRequest;

public class StatisticsApi extends ViewModel {
    public StatisticsService statisticsService = new StatisticsService();

    /**
     * Cached request with no parameters; reset runs after the callback and cache flag are set.
     */
    public void showStatistics(DataRequest requestRecv, boolean _showProg) {
        ApiTask task = requestRecv.task;
        task.callback = statisticsService;
        task.useCache = true;
        requestRecv.reset();
        requestRecv.sendRequest(41, _showProg, "st/all", null);
    }
}

/*
 * Sends a paged search through the caller's DataRequest, resetting it first, with SearchService as
 * the callback.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.SearchService;
import routing.DataRequest;

import java.util.HashMap;

public class SearchApi extends ViewModel {
    public SearchService searchService = new SearchService();

    public void search(DataRequest requestRecv, int page, String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // page is always sent, but a null or empty keyword is left out, so page 2 with "" sends
        // only page="2".
        if (keyword != null && !keyword.isEmpty()) {
            params.put("keyword", keyword);
        }
        requestRecv.request.callback = searchService;
        requestRecv.reset();
        requestRecv.sendRequest(0, false, "search", params);
    }
}

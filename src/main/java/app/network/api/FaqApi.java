/*
 * Fetches the FAQ list by POST through the caller's DataRequest, without a progress indicator,
 * with FaqViewModel set as the shared task's callback.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.request.ApiTask;
import app.viewmodel.FaqViewModel;
import routing.DataRequest;

public class FaqApi extends ViewModel {
    public FaqViewModel faqService = new FaqViewModel();

    public void showFaqs(DataRequest requestRecv) {
        ApiTask task = requestRecv.request;
        task.callback = faqService;
        task.usePost = true;
        requestRecv.sendRequest(0 , false , "faqs" , null);
    }
}

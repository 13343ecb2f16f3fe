/*
 * A ViewModel holding one UserResponseHandler, kept across configuration changes. attach must run
 * before load, because load uses activity to point its dataRequest's callback at the repository
 * before sending countries under id 5.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.base.BaseActivity;
import app.viewmodel.UserResponseHandler;

/**
 * Loads the countries (request 5) for a screen's mobile prefix; the reply lands in the
 * repository's countriesLiveData.
 */
public class CountriesViewModel extends ViewModel {

    public final UserResponseHandler repository = new UserResponseHandler();

    public BaseActivity activity;

    public void attach(BaseActivity activity) {
        this.activity = activity;
        repository.owner = activity;
    }

    public void load() {
        activity.dataRequest.request.callback = repository;
        activity.dataRequest.sendRequest(5, false, "countries", null);
    }
}

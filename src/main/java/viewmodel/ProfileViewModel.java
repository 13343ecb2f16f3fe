/*
 * Keeps the screen whose user the profile header shows in a LiveData, so every observer is handed
 * each activity passed to setState.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.BaseActivity;

/**
 * The profile header's state: the screen whose stored user the header shows. Each new state is
 * published to uiState.result.
 */
public class ProfileViewModel extends ViewModel {

    public final UiState uiState = new UiState();

    public void setState(BaseActivity activity) {
        // LiveData.setValue must run on the main thread; observers that are active receive the new
        // activity right away, and inactive ones receive it when they become active.
        uiState.result.setValue(activity);
    }

    public static class UiState {
        public final MutableLiveData<BaseActivity> result = new MutableLiveData<>();
    }
}

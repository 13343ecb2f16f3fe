/*
 * Base holder for reply data. type is fixed at construction, and each instance creates its own
 * errorEvent stream, declared as plain LiveData for outside code.
 */
package model;

import androidx.lifecycle.LiveData;

import app.home.ErrorLiveData;

/**
 * Base of the reply holders: keeps the id of the group of requests it serves and an error stream
 * that takes the reply's message when a call fails.
 */
public class BaseViewModel {

    public final int type;

    public final LiveData<String> errorEvent = new ErrorLiveData<>();

    public BaseViewModel(int type) {
        this.type = type;
    }
}

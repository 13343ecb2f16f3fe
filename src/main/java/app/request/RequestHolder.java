package app.request;

import app.ui.timing.Callback;

/**
 * Holds the task passed at construction; the reference never changes.
 */
public class RequestHolder implements Callback {

    public final ApiTask state;

    public RequestHolder(ApiTask apiTask) {
        this.state = apiTask;
    }
}

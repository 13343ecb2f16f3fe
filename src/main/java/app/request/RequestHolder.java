package app.request;

/**
 * Holds the task passed at construction; the reference never changes.
 */
public class RequestHolder {

    public final ApiTask state;

    public RequestHolder(ApiTask apiTask) {
        this.state = apiTask;
    }
}

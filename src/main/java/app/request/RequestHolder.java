/*
 * Holds one ApiTask reference in a final field.
 */
package app.request;

public class RequestHolder {

    public final ApiTask task;

    public RequestHolder(ApiTask apiTask) {
        this.task = apiTask;
    }
}

/*
 * Abstract event that carries a typed payload, a numeric code and a priority.
 */
package app.event;

public abstract class Event<T> {

    public abstract T getPayload();

    public abstract Integer getCode();

    public abstract Priority getPriority();
}

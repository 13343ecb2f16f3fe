package app.transport.backend;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/transport compiles against; no job of the app reaches it.
 */
public abstract class BackendRequest {

    public abstract Iterable<events.Event> getEvents();

    public abstract byte[] getExtras();
}

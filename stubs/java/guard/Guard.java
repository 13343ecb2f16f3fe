package guard;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
public interface Guard {

    interface Task {
        Object get();
    }
}

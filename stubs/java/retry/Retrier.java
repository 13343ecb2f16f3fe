package retry;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import java.io.IOException;

public interface Retrier {

    interface Attempt {
        Object send(Object request) throws IOException;
    }
}

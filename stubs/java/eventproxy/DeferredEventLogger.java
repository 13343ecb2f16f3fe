package eventproxy;

/*
 * Stand-in shape of a Firebase Analytics internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import analytics.EventLogger;

public class DeferredEventLogger {

    public EventLogger logger;
}

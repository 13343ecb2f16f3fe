package logging;

/*
 * Stand-in shape of a DataTransport internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import android.util.Log;

public final class Logging {

    public static void debugFormat(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

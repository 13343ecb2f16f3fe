/*
 * Wraps android.util.Log at debug level. Each tag call makes a new Logger, and log turns a null
 * message into the text "null" through String.valueOf.
 */
package logging;

import android.util.Log;

/**
 * Debug log under a tag: Logger.tag("Tag").log("message").
 */
public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String message) {
        Log.d(tag, String.valueOf(message));
    }
}

package analytics;

/*
 * Stand-in shape of a Firebase Analytics internal (not served here) that the dead library copy
 * app/listeners/ListenerAdapter (onEvent, get, send) compiles against; no job of the app reaches it.
 */
import android.os.Bundle;

public interface EventLogger {

    void onEvent(String event, Bundle params);
}

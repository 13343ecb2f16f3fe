package app.base;

/**
 * View and value helpers that screens reach through their activity.
 */
public class ViewHelper {

    /**
     * The server sends switches as 1 (on) or 0 (off).
     */
    public boolean isEnabled(int value) {
        return value == 1;
    }
}

/*
 * Routes every user message to one toast. The three named kinds differ only in name. show drops a
 * null or empty message, so callers may pass a reply's optString without checking it.
 */
package util;

import android.app.Activity;
import android.widget.Toast;

/**
 * The app's messages to the user: a server message, an error or a warning, each shown as a toast
 * over the activity.
 */
public final class Messages {

    public static void showMessage(Activity activity, String message) {
        show(activity, message);
    }

    public static void showError(Activity activity, String message) {
        show(activity, message);
    }

    public static void showWarning(Activity activity, String message) {
        show(activity, message);
    }

    private static void show(Activity activity, String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A message over a dialog (a bottom sheet) of the activity: shown while the dialog stays open.
     */
    public static void showAnchoredMessage(Activity activity, android.app.Dialog dialog, String message) {
        show(activity, message);
    }
}

package common;

/*
 * Stand-in shape of a Facebook SDK internal (not served here) that the dead library copy
 * app/auth compiles against; no job of the app reaches it.
 */
import android.net.Uri;

public final class UriUtils {

    public static boolean isWebUri(Uri uri) {
        return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }
}

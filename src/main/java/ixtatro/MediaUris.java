package ixtatro;

import java.nio.charset.Charset;

/**
 * A media uri is a uri that starts with "file", "video",
 * "content" or "android.resource".
 */
public class MediaUris {
    public static final int NONE = 0;

    static {
        // Throws at class load if either charset is missing. The results are discarded.
        Charset.forName("US-ASCII");
        Charset.forName("UTF-8");
    }

    /**
     * A case-sensitive prefix test, so "filesystem" also matches. Null data throws.
     */
    public static boolean isMediaUri(String data) {
        return data.startsWith("file") || data.startsWith("video") || data.startsWith("content") || data.startsWith("android.resource");
    }
}

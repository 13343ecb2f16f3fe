/*
 * Bitmap cache keyed by string; capacity checks and reporting come from LruCache.
 */
package cache;

import android.graphics.Bitmap;

public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache(int maxSize) {
        super(maxSize);
    }

}

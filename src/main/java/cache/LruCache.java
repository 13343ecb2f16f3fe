/*
 * Holds a positive capacity and reports it in a summary string. Hits, misses and hit rate always
 * print as zero, and the shown class stores no entries.
 */
package cache;

import java.util.LinkedHashMap;

public class LruCache<K, V> {

    public int maxSize;

    public LruCache(int maxSize) {
        // A zero or negative capacity is rejected before the field is set.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The access-ordered map is created but not kept.
        new LinkedHashMap<>(0, 0.75f, true);
    }

    @Override
    public final synchronized String toString() {
        StringBuilder output = new StringBuilder();
        int hitPercent = 0;
        // For example, maxSize 100 gives LruCache[maxSize=100,hits=0,misses=0,hitRate=0%]; the %%
        // prints one literal percent sign.
        output.append(String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", this.maxSize, 0, 0, Integer.valueOf(hitPercent)));
        return output.toString();
    }

}

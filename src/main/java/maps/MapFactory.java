/*
 * Turns a flat list of strings into a HashMap, pairing each key with the value after it.
 */
package maps;

import java.util.HashMap;

/**
 * Builds request parameter maps.
 */
public final class MapFactory {

    /** A map of the given keys and values, taken in pairs: key, value, key, value ... */
    public static HashMap<String, String> hashMapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // An odd trailing key has no value and is dropped: ("a", "1", "b") gives {a=1}. A repeated
        // key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}

/*
 * Small helpers that build the HashMaps that request calls take.
 */
package util;

import java.util.HashMap;

/**
 * Request params built from a social sign-in.
 */
public final class MapUtil {

    /** The session's token and secret and the provider that signed the user in. */
    public static HashMap<String, String> createParams(String token, String secret, String provider) {
        HashMap<String, String> params = new HashMap<>();
        // Null arguments go into the map as null values, since HashMap allows them.
        params.put("token", token);
        params.put("secret", secret);
        params.put("provider", provider);
        return params;
    }

    /** The map as a HashMap (a copy), as the request's files or params. */
    public static <K, V> HashMap<K, V> toHashMap(java.util.Map<K, V> map) {
        // The copy is shallow: its keys and values are the same objects as in the given map.
        return new HashMap<>(map);
    }
}

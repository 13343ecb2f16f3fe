package app.cache;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley string request that caches its body using Cache-Control, Expires, ETag and Last-Modified
 * from the response.
 */
public class CacheableRequest extends Request<String> {
    /**
     * Receives the parsed response body; may be null.
     */
    public final Response.Listener<String> listener;

    /**
     * Instantiates a new cacheable request.
     *
     * @param method        the method
     * @param url           the url
     * @param listener      the listener
     * @param errorListener the error listener
     */
    public CacheableRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * With no listener the body is dropped.
     */
    @Override
    public void deliverResponse(String response) {
        if (listener != null) {

            listener.onResponse(response);

        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // The charset named by the headers is unsupported, so decode with the platform default
            // instead.
            parsed = new String(response.data);
        }

        long now = System.currentTimeMillis();

        long softTtl = 0;
        long ttl = 0;

        // Caching by max-age needs a Cache-Control header without no-cache or no-store.
        boolean mustNotCache = true;
        long maxAge = 0;
        long staleWhileRevalidate = 0;

        String date = response.headers.get("Date");
        long serverDate = 0;
        if (date != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(date);
        }

        long serverExpires = 0;
        String serverEtag = null;
        long lastModified = 0;

        String header = response.headers.get("Cache-Control");
        if (header != null) {
            String[] parts = header.split(",");
            mustNotCache = false;
            // Directives apply in order: no-cache or no-store ends the reading, and
            // must-revalidate zeroes only a max-age seen before it.
            for (int i = 0; i < parts.length; i++) {
                String directive = parts[i].trim();
                if (directive.equals("no-cache") || directive.equals("no-store")) {
                    mustNotCache = true;
                    break;
                } else if (directive.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age="; a non-numeric value leaves maxAge at 0
                        // but still allows caching.
                        maxAge = Long.parseLong(directive.substring(8));
                    } catch (Exception e) {
                    }
                    mustNotCache = false;
                } else if (directive.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the prefix length; an unparsable value leaves 0.
                        staleWhileRevalidate = Long.parseLong(directive.substring(23));
                    } catch (Exception e) {
                    }
                } else if (directive.equals("must-revalidate") || directive.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
        }

        String expires = response.headers.get("Expires");
        if (expires != null) {
            serverExpires = HttpHeaderParser.parseDateAsEpoch(expires);
        }

        String lastModHeader = response.headers.get("Last-Modified");
        if (lastModHeader != null) {
            lastModified = HttpHeaderParser.parseDateAsEpoch(lastModHeader);
        }

        serverEtag = response.headers.get("ETag");

        // Example: max-age=60 and stale-while-revalidate=30 give softTtl = now + 60000 and ttl =
        // now + 90000 ms.
        if (!mustNotCache) {
            // Soft TTL from max-age; the hard TTL also allows stale-while-revalidate.
            softTtl = now + maxAge * 1000;
            ttl = softTtl + staleWhileRevalidate * 1000;
        } else if (header == null && serverDate > 0 && serverExpires >= serverDate) {
            // Otherwise fall back to the Expires header relative to the server date.
            // That is only without Cache-Control: no-cache or no-store leaves both TTLs at 0.
            softTtl = now + (serverExpires - serverDate);
            // No stale window here. Example: Date 12:00:00 and Expires 12:05:00 give softTtl = ttl
            // = now + 300000 ms on the local clock.
            ttl = softTtl;
        }

        // If neither branch ran, both TTLs stay 0, so Volley treats the stored entry as already
        // expired.
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softTtl;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = response.headers;

        return Response.success(parsed, entry);
    }
}

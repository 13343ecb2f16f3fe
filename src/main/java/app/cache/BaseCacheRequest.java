package app.cache;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Deliveries and progress updates are ignored here; subclasses override these to act on them.
 */
public abstract class BaseCacheRequest<T> extends Request<T> {

    // Method 0 (GET) without a URL or an error listener.
    protected BaseCacheRequest() {
        super(Method.GET, null, null);
    }

    @Override
    public void deliverResponse(T response) {
    }

    public void onProgress(long transferredBytes, long totalSize) {
    }

}

/*
 * Creates a Volley RequestQueue with a disk cache in the volley folder under the app's cache
 * directory. The constructor starts it, so requests added afterwards are dispatched at once.
 */
package queue;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley queue, created on the first request: a disk cache in the app's cache
 * folder and HttpURLConnection for the network.
 */
public class RequestQueueHolder {

    /**
     * The constructor does not assign this, so whoever creates the holder must store it here for
     * it to be shared.
     */
    public static RequestQueueHolder instance;

    public final RequestQueue requestQueue;

    public RequestQueueHolder(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }
}

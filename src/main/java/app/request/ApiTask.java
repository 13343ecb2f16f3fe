/*
 * Runs one API call for an activity and handles its reply. Callers set url, params and display
 * flags; execute() then shows an optional loading overlay and builds an ApiRequest, which adds the
 * fixed fields to params, and enqueue() puts it on the shared Volley queue. On a reply, onReply
 * parses the JSON, hands it with requestId to the ResponseCallback and shows any error message; on
 * failure, onFailure shows a generic error. Both paths remove the overlay and reset params and
 * dimBackground, so the task can be reused for another call.
 */
package app.request;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache.CacheableRequest;

import app.base.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obmeno.R;
import com.obmeno.models.AppModel;

import logging.Logger;

import network.ResponseCallback;

import prefs.AppPreferences;

import queue.RequestQueueHolder;

import util.Messages;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiTask {

    public final BaseActivity activity;
    public boolean usePost = true;
    public View loadingView;
    public HashMap<String, File> files;
    /**
     * Request body fields; ApiRequest adds the fixed fields and keeps this very map, so each reply
     * swaps in a new map instead of clearing it.
     */
    public HashMap<String, String> params;
    /**
     * Read only by showLoading, so it has to be set before execute to take effect.
     */
    public boolean dimBackground;
    public boolean showLoader = true;
    public CacheableRequest request;
    public RequestQueue requestQueue;
    public ResponseCallback callback;
    public boolean showMessages = true;
    public ViewGroup container;
    public String url;
    public View rootView;
    /**
     * Passed back to the callback so a screen handling several calls can tell replies apart; stays
     * 0 unless set.
     */
    public int requestId;
    public boolean aborted;

    public ApiTask(BaseActivity activity) {
        this.activity = activity;
        // android.R.id.content is the activity's content frame, used both as the inflate parent
        // and as the container the overlay is added to.
        View contentView = activity.findViewById(android.R.id.content);
        this.rootView = contentView;
        this.container = (ViewGroup) contentView;
        if (activity instanceof ResponseCallback) {
            // Otherwise callback stays null and must be set before a response arrives.
            this.callback = (ResponseCallback) activity;
        }
    }

    /**
     * Shows the loader if needed, builds the request and enqueues it.
     */
    public void execute() {
        // Call only after setUrl and param setup: the ApiRequest constructor fills params right
        // away, and enqueue tags the request with the url.
        if (this.showLoader && this.loadingView == null) {
            showLoading();
        }
        Logger.tag(String.format("%sUrl", "FetchData ")).log(this.url);
        // usePost selects the method passed here (POST or GET).
        enqueue(new ApiRequest(this, this.usePost ? Request.Method.POST : Request.Method.GET,
                this.url,
                this::onReply,
                this::onFailure));
    }

    /**
     * Wipes the disk cache, then queues the request under the url as its tag, so that
     * cancelRequests finds it, with 26 s timeouts and up to 10 retries.
     */
    public void enqueue(CacheableRequest request) {
        if (RequestQueueHolder.instance == null) {
            RequestQueueHolder.instance = new RequestQueueHolder(this.activity);
        }
        this.requestQueue = RequestQueueHolder.instance.requestQueue;
        // The disk cache is wiped before every request
        this.requestQueue.getCache().clear();
        this.request = request;
        request.setTag(this.url);
        request.setRetryPolicy(new DefaultRetryPolicy(26000, 10, 1.0F));
        this.requestQueue.add(request);
    }

    public void onReply(String response) {
        // handleResponse catches its own JSON errors, so the loader is removed even for a
        // malformed body.
        handleResponse(response);
        removeLoading();
        // A new map rather than clear(), so the map the sent ApiRequest still holds is left as it
        // was.
        params = new HashMap<>();
        dimBackground = false;
    }

    /**
     * No reply came (no connection, a timeout or an HTTP error): the loader goes and the user is
     * told, and the next request starts from defaults as after a reply.
     */
    public void onFailure(VolleyError error) {
        Logger.tag(String.format("%sError", "FetchData ")).log(String.valueOf(error));
        removeLoading();
        params = new HashMap<>();
        dimBackground = false;
        Messages.showError(this.activity, this.activity.getString(R.string.something_went_wrong));
    }

    public final Map<String, String> buildHeaders() {
        HashMap headers = new HashMap();
        headers.put("x-mobile-id", this.activity.appModel.getUserDeviceId());
        // The token is the lowercase hex SHA-1 of the device id followed by the current GMT+3 time
        // to the minute, so it changes every minute; if SHA-1 is unavailable the header is sent
        // empty.
        String deviceInfo = this.activity.appModel.getUserDeviceId();
        String token = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            String date = simpleDateFormat.format(new Date());
            deviceInfo += date;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = deviceInfo.getBytes(StandardCharsets.ISO_8859_1);
            md.update(bytes, 0, bytes.length);
            byte[] byteData = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                // Each byte gives two hex digits, high nibble first; the & 0x0f mask undoes sign
                // extension, e.g. byte -1 (0xFF) gives 15 twice, written "ff", and 0x3A gives '3'
                // then 10 + 97 - 10 = 97, 'a'. The 20 digest bytes yield 40 characters.
                for (int j = 1; j >= 0; j--) {
                    int value = (byteData[i] >>> (4 * j)) & 0x0f;
                    hexString.append((char) ((value <= 9) ? (value + 48) : (value + 97 - 10)));
                }
            }
            token = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        headers.put("x-csrf-token", token);
        Logger.tag(String.format("%sHeader", "FetchData ")).log(String.valueOf(headers));
        return headers;
    }

    /**
     * Appends each string in err[key] to msg, one per line; an empty msg takes the first entry
     * without a leading newline, e.g. "" with ["a","b"] gives "a\nb". On a JSON error, the lines
     * gathered so far are returned.
     */
    public String joinErrors(JSONObject err, String msg, String key) {
        try {
            if (err.has(key)) {
                JSONArray array = err.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    if (msg.length() == 0) {
                        msg = array.getString(i);
                    } else {
                        msg = String.format("%s\n%s", msg, array.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public final void handleResponse(String body) {
        Logger.tag(String.format("%sResponse", "FetchData ")).log(body);
        try {
            JSONObject response = new JSONObject(body);
            // A missing or non-boolean status throws JSONException, which skips both the callback
            // and any message.
            boolean status = response.getBoolean("status");
            String msg = response.optString("message");
            if (!status && msg.isEmpty()) {
                // Reached only on failure with no message; validation must then exist, or the
                // callback is skipped. Field errors are gathered in this fixed order, email first
                // and pic last.
                JSONObject val = response.getJSONObject("validation");
                if (val.has("email")) {
                    msg = this.joinErrors(val, msg, "email");
                }
                if (val.has("password")) {
                    msg = this.joinErrors(val, msg, "password");
                }
                if (val.has("old_password")) {
                    msg = this.joinErrors(val, msg, "old_password");
                }
                if (val.has("new_password")) {
                    msg = this.joinErrors(val, msg, "new_password");
                }
                if (val.has("pic")) {
                    msg = this.joinErrors(val, msg, "pic");
                }
            }
            // The callback runs before the error message is shown.
            this.callback.onResponse(this.requestId, status, response);
            // Shown only when status is false and showMessages is on; a failure with an empty
            // message and no matching validation field passes an empty string.
            if (!status && showMessages) {
                Messages.showMessage(this.activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void removeLoading() {
        if (this.loadingView != null) {
            this.container.removeView(this.loadingView);
        }
        this.loadingView = null;
    }

    /**
     * Replaces the whole map, so earlier params are dropped: setParam("a","1") then
     * setParam("b","2") leaves only b=2.
     */
    public void setParam(String key, String value) {
        HashMap<String, String> data = new HashMap<>();
        data.put(key, value);
        this.params = data;
    }

    public void setUrl(String api) {
        // Throws NullPointerException when AppModel has no instance, before any url is built.
        Objects.requireNonNull(AppModel.getInstance());
        // The url is the stored base url, or the built-in default, then "api/v3/", then api; e.g.
        // api "login" gives a url ending in "api/v3/login".
        url = String.format("%s%s%s",
                AppPreferences.preferences.getString("api_base_url", "https://apis.catalog.example/"),
                "api/v3/", api);
    }

    public void setUrlAndRequestId(String api, int id) {
        Objects.requireNonNull(AppModel.getInstance());
        this.url = String.format("%s%s%s",
                AppPreferences.preferences.getString("api_base_url", "https://apis.catalog.example/"),
                "api/v3/", api);
        this.requestId = id;
    }

    public void showLoading() {
        if (this.loadingView == null) {
            // Inflating with rootView as parent but attachToRoot false gives the overlay the
            // parent's layout params without attaching it; addView below attaches it.
            this.loadingView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.view_loading, (ViewGroup) this.rootView, false);
            if (this.dimBackground) {
                this.loadingView.setBackgroundColor(Color.parseColor("#40000000"));
            }
            this.container.addView(this.loadingView);
        }
    }

    /**
     * The activity must implement ResponseCallback and root must be a ViewGroup, or the casts
     * throw.
     */
    public ApiTask(BaseActivity activity, View root) {
        this.activity = activity;
        this.callback = (ResponseCallback) activity;
        this.rootView = root;
        this.container = (ViewGroup) root;
    }
}

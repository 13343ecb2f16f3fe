/*
 * Volley request bound to an ApiTask: at construction it fills the task's params map with the
 * fixed fields every call sends and keeps that map for Volley to post, and it asks the task for
 * fresh headers whenever Volley calls getHeaders.
 */
package app.request;

import app.cache.CacheableRequest;

import com.android.volley.Response;

import logging.Logger;
import prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends CacheableRequest {

    public final ApiTask owner;

    /**
     * The params that the task held when this request was made, with the fixed fields. Volley
     * reads them on its own thread, after a reply may have replaced the task's params.
     */
    private final Map<String, String> params;

    public ApiRequest(ApiTask apiTask, int method, String url, Response.Listener<String> listener,
     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = apiTask;
        this.params = buildParams();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built anew on each call, so the time-based token matches the minute in which Volley
        // reads the headers.
        return this.owner.buildHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Adds to the task's own map rather than a copy, creating it when null; api_token is the
     * stored user token only for a logged-in user, otherwise empty.
     */
    private Map<String, String> buildParams() {
        ApiTask apiTask = this.owner;
        if (apiTask.params == null) {
            apiTask.params = new HashMap<>();
        }
        this.owner.params.put("api_token",
                this.owner.activity.appModel.isUserLoggedIn()
                        ? AppPreferences.preferences.getString("user_token", "") : "");
        this.owner.params.put("mobile_id", this.owner.activity.appModel.getUserDeviceId());
        this.owner.params.put("platform", "android");
        this.owner.params.put("lang", this.owner.activity.appModel.getUserLanguage());
        this.owner.params.put("version", String.valueOf(84));
        Logger.tag(String.format("%sParams", "FetchData ")).log(String.valueOf(this.owner.params));
        return this.owner.params;
    }
}

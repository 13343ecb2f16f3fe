/*
 * Thin front over one ApiTask, which attach() creates and every send method reuses, so attach must
 * run before any other call. The two sendRequest overloads set the URL, request id and params on
 * the task, then call execute. executeRequest adds common fields (token, device id, platform,
 * language and version), logs the call, and enqueues a MultipartRequest whose reply and failure go
 * back to the task. reset clears params and files between calls. cancelRequests cancels the
 * queue's requests tagged with the task's URL.
 */
package routing;

import com.android.volley.RequestQueue;

import app.request.ApiTask;
import app.request.MultipartRequest;

import app.base.BaseActivity;
import prefs.AppPreferences;

import logging.Logger;

import java.io.File;
import java.util.HashMap;

/**
 * Builds and sends API requests for an activity.
 */
public class DataRequest {

    public static DataRequest instance;

    public ApiTask request;

    public BaseActivity activity;

    public void setAborted() {
        // This throws NullPointerException if attach has not run.
        request.aborted = true;
    }

    public void attach(BaseActivity caller) {
        activity = caller;
        // Each attach replaces the task, so nothing set on the previous task carries over.
        request = new ApiTask(caller);
    }

    /**
     * An empty or null value sends no param; only this method turns on usePost.
     */
    public final void sendRequest(int type, boolean dimBackground, String url, String paramKey, String paramValue) {
        request.setUrlAndRequestId(url, type);
        if (paramValue != null && !paramValue.isEmpty()) {
            request.setParam(paramKey, paramValue);
        }
        // Passing false never clears the flag, so a true from an earlier call on the same task
        // stays in effect.
        if (dimBackground) {
            request.dimBackground = true;
        }
        // Once set, usePost stays on for later calls on this task, since neither reset nor the
        // other overloads clear it.
        request.usePost = true;
        request.execute();
    }

    public final void sendRequest(int type, boolean dimBackground, String url, HashMap<String, String> params) {
        request.setUrlAndRequestId(url, type);
        // A null map keeps whatever params the task already holds instead of clearing them.
        if (params != null) {
            request.params = params;
        }
        if (dimBackground) {
            request.dimBackground = true;
        }
        // This overload leaves usePost as it is.
        request.execute();
    }

    /**
     * Clears what the last call left in the task (its params and files) before the next call;
     * the callback and flags set on the task stay.
     */
    public void reset() {
        request.params = new HashMap<>();
        request.files = null;
    }

    public final void executeRequest(int type, boolean dimBackground, String url, HashMap<String, String> params, HashMap<String, File> files) {
        request.setUrlAndRequestId(url, type);
        if (params != null) {
            request.params = params;
        }
        if (files != null) {
            request.files = files;
        }
        if (dimBackground) {
            request.dimBackground = true;
        }

        ApiTask task = request;
        // Params can still be null when none were passed and none were set before, so an empty map
        // is made to hold the common fields.
        if (task.params == null) {
            task.params = new HashMap<>();
        }
        // Common parameters sent with every multipart request
        HashMap<String, String> taskParams = task.params;
        // A logged-out user sends an empty api_token, and so does a logged-in user with no saved
        // token.
        boolean loggedIn = task.activity.appModel.isUserLoggedIn();
        String token = "";
        if (loggedIn) {
            token = AppPreferences.preferences.getString("user_token", "");
        }
        // A caller's map passed in above was stored by reference, so these puts also change the
        // caller's own map.
        taskParams.put("api_token", token);
        task.params.put("mobile_id", task.activity.appModel.getUserDeviceId());
        task.params.put("platform", "android");
        task.params.put("lang", task.activity.appModel.getUserLanguage());
        task.params.put("version", String.valueOf(84));
        if (task.showLoader) {
            task.showLoading();
        }
        Logger.tag(String.format("%sUrl", "FetchData ")).log(task.url);
        // The token is removed from a copy only, so it stays out of the log while the sent params
        // keep it.
        HashMap<String, String> loggedParams = new HashMap<>(task.params);
        loggedParams.remove("api_token");
        Logger.tag(String.format("%sParams", "FetchData ")).log(String.valueOf(loggedParams));
        if (task.files != null) {
            Logger.tag(String.format("%sParams file", "FetchData ")).log(String.valueOf(task.files));
        }

        // The method references are bound to this task, so replies reach the task that sent them
        // even after attach swaps in a new one.
        task.enqueue(new MultipartRequest(task, task::onReply, task::onFailure));
    }

    public void cancelRequests() {
        ApiTask task = request;
        // Nothing is cancelled, and the loader stays, when the task holds no request.
        if (task.request != null) {
            RequestQueue queue = task.requestQueue;
            // The task URL is the cancel tag; a null URL throws IllegalArgumentException before
            // the loader is removed.
            String tag = task.url;
            if (tag == null) {
                throw new IllegalArgumentException("Cannot cancelAll with a null tag");
            }
            queue.cancelAll(tag);
            task.removeLoading();
        }
    }



}

package routing;

import common.HttpRequest;
import common.HttpRequestQueue;

import app.request.ApiTask;
import api.ResponseListener;

import base.BaseActivity;
import preferences.AppPreferences;

import executor.DefaultExecutorSupplier;
import executor.ExecutorCore;

import http.NetworkRequest;

import logging.Logger;

import multipart.FilePart;
import multipart.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import network.RequestQueue;
import network.RequestRunnable;

/**
 * Builds and sends API requests for an activity.
 */
public class DataRequest {

    public static DataRequest instance;

    public ApiTask request;

    public BaseActivity activity;

    /**
     * Flags only the current ApiTask; the next attach replaces it.
     */
    public void setAborted() {
        request.aborted = true;
    }

    /**
     * Must run before any send method; request is null until then.
     */
    public void attach(BaseActivity caller) {
        activity = caller;
        request = new ApiTask(caller);
    }

    /**
     * An empty or null value sends no param; only this method turns on caching.
     */
    public final void sendRequest(int type, boolean dimBackground, String url, String paramKey, String paramValue) {
        request.setUrlAndMode(url, type);
        if (paramValue != null && !paramValue.isEmpty()) {
            request.setParam(paramKey, paramValue);
        }
        if (dimBackground) {
            request.dimBackground = true;
        }
        request.cacheEnabled = true;
        request.execute();
    }

    public final void sendWithParams(int type, boolean dimBackground, String url, HashMap<String, String> params) {
        request.setUrlAndMode(url, type);
        // A null map keeps whatever params the task already holds.
        if (params != null) {
            request.params = params;
        }
        if (dimBackground) {
            request.dimBackground = true;
        }
        request.execute();
    }

    /**
     * Builds and queues a multipart request directly instead of calling execute.
     */
    public final void executeRequest(int type, boolean dimBackground, String url, HashMap<String, String> params, HashMap<String, File> files) {
        request.setUrlAndMode(url, type);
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
        // Creates params when absent so the common fields below always have a map.
        if (task.params == null) {
            task.params = new HashMap<>();
        }
        // Common parameters sent with every multipart request
        HashMap<String, String> taskParams = task.params;
        boolean loggedIn = task.activity.appPreferences.isLoggedIn();
        String token = "";
        // Logged-out users send an empty api_token.
        if (loggedIn) {
            token = AppPreferences.sharedPreferences.getString("user_token", "");
        }
        taskParams.put("api_token", token);
        task.params.put("mobile_id", task.activity.appPreferences.getMobileId());
        task.params.put("platform", "android");
        task.params.put("lang", task.activity.appPreferences.getLanguage());
        // The version field is always sent as "84".
        task.params.put("version", String.valueOf(84));
        if (task.shouldPrepareParams) {
            task.prepareParams();
        }
        Logger.tag(String.format("%sUrl", "FetchData ")).log(task.url);
        // The copy keeps the token out of the log while task.params keeps it.
        HashMap<String, String> loggedParams = new HashMap<>(task.params);
        loggedParams.remove("api_token");
        Logger.tag(String.format("%sParams", "FetchData ")).log(String.valueOf(loggedParams));
        if (task.files != null) {
            Logger.tag(String.format("%sParams file", "FetchData ")).log(String.valueOf(task.files));
        }

        String taskUrl = task.url;
        NetworkRequest.MultiPartBuilder builder = new NetworkRequest.MultiPartBuilder<>(taskUrl);
        // Headers are merged into per-key lists, skipping a value already present for that key.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) task.getHeaders()).entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            List list = (List) builder.headers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                builder.headers.put(key, list);
            }
            if (!list.contains(value)) {
                list.add(value);
            }
        }
        Map paramsMap = task.params;
        if (paramsMap != null) {
            HashMap map = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet()) {
                // Every param becomes a string part, including the common fields added above.
                StringPart part = new StringPart((String) entry.getValue(), null);
                map.put(entry.getKey(), part);
            }
            builder.multiPartParams.putAll(map);
        }
        Map filesMap = task.files;
        if (filesMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) filesMap.entrySet()) {
                FilePart part = new FilePart((File) entry.getValue(), null);
                String key = (String) entry.getKey();
                // Files sharing a key accumulate in one list rather than replacing each other.
                List list = (List) builder.multiPartFiles.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(part);
                builder.multiPartFiles.put(key, list);
            }
        }
        // With priority 3 the check below sends the request to networkExecutor; only 4 would use
        // immediateExecutor.
        builder.priority = 3;
        NetworkRequest networkRequest = new NetworkRequest<>(builder);
        ResponseListener listener = new ResponseListener(task);
        networkRequest.responseType = 2;
        networkRequest.listener = listener;

        // Queue the request and hand it to an executor
        RequestQueue queue = RequestQueue.getInstance();
        // Failures while adding or submitting are only printed and never reach the caller.
        try {
            queue.currentRequests.add(networkRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each request takes the next sequence number from the shared queue before submission.
            networkRequest.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
            if (networkRequest.priority == 4) {
                ((DefaultExecutorSupplier) ExecutorCore.getInstance().executorSupplier).immediateExecutor.submit(new RequestRunnable(networkRequest));
            } else {
                ((DefaultExecutorSupplier) ExecutorCore.getInstance().executorSupplier).networkExecutor.submit(new RequestRunnable(networkRequest));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelRequests() {
        ApiTask task = request;
        // Nothing happens while the task holds no request.
        if (task.request != null) {
            HttpRequestQueue queue = task.requestQueue;
            String tag = task.url;
            // A null url throws instead of cancelling nothing.
            if (tag == null) {
                throw new IllegalArgumentException("Cannot cancelAll with a null tag");
            }
            synchronized (queue.currentRequests) {
                for (HttpRequest pending : queue.currentRequests) {
                    // Tags are compared by reference, so only requests tagged with this same url
                    // string object are cancelled.
                    if (pending.tag == tag) {
                        pending.canceled = true;
                    }
                }
            }
            // The loading state is removed only after the matching requests are flagged.
            task.removeLoading();
        }
    }



}

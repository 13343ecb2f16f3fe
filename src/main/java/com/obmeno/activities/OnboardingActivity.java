/*
 * Runs a timed tutorial whose pages come from the server. onCreate builds the views and a
 * main-thread handler, then sends request 45 with this activity as the reply's receiver.
 * onResponse parses the reply's data array with Gson into the page list and restarts at page 0.
 * showPage fills the title and description, and while another page follows it posts this activity
 * as a Runnable three seconds later. run then moves to the next page and calls showPage again, so
 * the chain stops by itself on the last page.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.R;
import com.obmeno.models.TutorialModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.listeners.ActionClickListener;
import network.ResponseCallback;

/**
 * The tutorial shown on the first launch. Its pages come from the server and turn every three
 * seconds until the last one; the done button leaves for the main screen.
 */
public class OnboardingActivity extends BaseActivity implements Runnable, ResponseCallback {

    /**
     * Bound to the main looper, so run and its view updates happen on the UI thread.
     */
    public Handler handler;
    public List<TutorialModel> tutorials = new ArrayList<>();
    /**
     * Index into tutorials of the page on screen; only onResponse and run change it.
     */
    public int page;
    public TextView titleText;
    public TextView descriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        titleText = findViewById(R.id.title_text);
        descriptionText = findViewById(R.id.description_text);
        handler = new Handler(Looper.getMainLooper());
        findViewById(R.id.done_button).setOnClickListener(new ActionClickListener(this, 0));
        // This activity is the task's callback, so the reply comes to onResponse.
        dataRequest.sendRequest(45, false, "tutorials", null);
    }

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        if (status) {
            // The TypeToken keeps the list's element type, which Gson could not learn from a plain
            // class literal because of erasure; the parsed list replaces the old one wholesale.
            tutorials = new Gson().fromJson(response.optJSONArray("data").toString(),
                    new TypeToken<List<TutorialModel>>() { }.getType());
            page = 0;
            showPage();
        }
    }

    @Override
    public void run() {
        page++;
        showPage();
    }

    private void showPage() {
        // An empty list shows nothing and posts nothing.
        if (page < tutorials.size()) {
            titleText.setText(tutorials.get(page).getName());
            descriptionText.setText(tutorials.get(page).getDescription());
        }
        // With 3 pages, pages 0 and 1 post the next step; on page 2 the check 2 + 1 < 3 fails, so
        // the last page stays on screen.
        if (page + 1 < tutorials.size()) {
            handler.postDelayed(this, 3000);
        }
    }
}

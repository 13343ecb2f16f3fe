/*
 * Edits the notification settings. The five switches start from the flags stored in appModel. On
 * submit, all five are sent as "1" or "0" in request 11, with accountService receiving the reply
 * and ListenerAdapter 14 observing its userLiveData. onSettingsSaved, which nothing in this class
 * calls, shows a success toast and closes the screen.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;

/**
 * The notification switches: saved to the server, then (ListenerAdapter 14) to the preferences.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public CompoundButton notificationsSwitch, offersSwitch, ordersSwitch, newsSwitch, soundSwitch;
    public View submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        notificationsSwitch = findViewById(R.id.notifications_switch);
        offersSwitch = findViewById(R.id.offers_switch);
        ordersSwitch = findViewById(R.id.orders_switch);
        newsSwitch = findViewById(R.id.news_switch);
        soundSwitch = findViewById(R.id.sound_switch);
        submitButton = findViewById(R.id.submit_text_view);
        // The screen opens with the stored values, so switches the user does not touch are sent
        // back unchanged.
        notificationsSwitch.setChecked(appModel.isNotificationsEnabled());
        offersSwitch.setChecked(appModel.isOffersEnabled());
        ordersSwitch.setChecked(appModel.isOrdersEnabled());
        newsSwitch.setChecked(appModel.isNewsEnabled());
        soundSwitch.setChecked(appModel.isSoundEnabled());
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        viewModel.accountService.owner = this;
        // Set once here, so the reply to every submit goes to the service.
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.userLiveData.observe(this, new ListenerAdapter(this, 14));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        // Every switch is sent on each submit, changed or not.
        params.put("notifications", notificationsSwitch.isChecked() ? "1" : "0");
        params.put("offers", offersSwitch.isChecked() ? "1" : "0");
        params.put("orders", ordersSwitch.isChecked() ? "1" : "0");
        params.put("news", newsSwitch.isChecked() ? "1" : "0");
        params.put("sound", soundSwitch.isChecked() ? "1" : "0");
        dataRequest.sendRequest(11, true, "user/settings", params);
    }

    /**
     * Toasts, then finishes, so the user returns to the previous screen.
     */
    public void onSettingsSaved() {
        Toast.makeText(this, getString(R.string.settings_submitted_success), Toast.LENGTH_LONG).show();
        finish();
    }
}

/*
 * Registers a new account. onCreate makes AccountModule's accountService both the owner-aware
 * service and the receiver of the shared request's replies, and observes its userLiveData with
 * ListenerAdapter 13 before anything is sent. onClick gathers the four fields and the stored push
 * token into request 3. The callback is set only once, in onCreate, so every submit's reply goes
 * to the same service.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;

/**
 * A new account. The registered user is stored and ListenerAdapter 13 goes on by its status: enter
 * the mobile number, activate it, or the activated screen.
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public EditText nameInput, emailInput, mobileInput, passwordInput;
    public View submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        nameInput = findViewById(R.id.name_edit_text);
        emailInput = findViewById(R.id.email_edit_text);
        mobileInput = findViewById(R.id.mobile_edit_text);
        passwordInput = findViewById(R.id.password_edit_text);
        submitButton = findViewById(R.id.submit_text_view);
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        // The service is given this activity as its owner.
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.userLiveData.observe(this, new ListenerAdapter(this, 13));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", nameInput.getText().toString().trim());
        params.put("email", emailInput.getText().toString().trim());
        params.put("phone", mobileInput.getText().toString().trim());
        // The password is sent as typed, without trimming, so spaces are kept.
        params.put("password", passwordInput.getText().toString());
        // The push token that NotificationService stored, so the server can reach this device.
        params.put("device_token", prefs.AppPreferences.preferences.getString("device_token", ""));
        // No check on this side; empty fields reach the server as empty strings.
        dataRequest.sendRequest(3, true, "auth/register", params);
    }
}

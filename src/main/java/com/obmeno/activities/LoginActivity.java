/*
 * Signs a user in through an AccountModule view model whose accountService handles this screen's
 * dataRequest replies. The login button posts e-mail, password and device token to auth/login as
 * request 1. Twitter sign-in runs through a TwitterAuthClient, and onActivityResult hands its
 * result back. A value on userLiveData triggers the currency request 10, and the currency reply
 * goes to ListenerAdapter case 8.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;
import app.viewmodel.TwitterAuthCallback;

/**
 * Sign in with e-mail and password, or with Twitter. The signed-in user is stored, then the user's
 * currency is asked for and saved (ListenerAdapter 8), and the app restarts signed in.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public EditText emailInput, passwordInput;
    public View loginButton, registerButton, twitterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.email_edit_text);
        passwordInput = findViewById(R.id.password_edit_text);
        loginButton = findViewById(R.id.login_text_view);
        registerButton = findViewById(R.id.register_text_view);
        twitterButton = findViewById(R.id.twitter_image_view);
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        // The service gets this activity as owner and becomes the request's callback, so it
        // handles the replies to every request this screen sends.
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.userLiveData.observe(this,
                user -> dataRequest.sendRequest(10, true, "user/currency", null));
        viewModel.accountService.currencyLiveData.observe(this, new ListenerAdapter(this, 8));
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == loginButton) {
            HashMap<String, String> params = new HashMap<>();
            // Only the e-mail is trimmed; the password is sent exactly as typed, spaces included.
            params.put("email", emailInput.getText().toString().trim());
            params.put("password", passwordInput.getText().toString());
            // The push token that NotificationService stored, so the server can reach this device.
            params.put("device_token", prefs.AppPreferences.preferences.getString("device_token", ""));
            dataRequest.sendRequest(1, true, "auth/login", params);
        } else if (view == registerButton) {
            startActivity(new Intent(this, RegistrationActivity.class));
        } else if (view == twitterButton) {
            // A new client is made on each tap and kept on the service, so onActivityResult can
            // pass the sign-in result to it.
            viewModel.accountService.authClient = new TwitterAuthClient();
            viewModel.accountService.authClient.authorize(this, new TwitterAuthCallback(viewModel.accountService));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until Twitter is tapped, so results from other activities are not passed on before
        // then.
        if (viewModel.accountService.authClient != null) {
            viewModel.accountService.authClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}

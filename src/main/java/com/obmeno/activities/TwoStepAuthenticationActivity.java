/*
 * Turns on the second sign-in step for the account. onCreate routes replies to the AccountModule's
 * accountService and asks for a code at once (48, without the progress flag). ListenerAdapter 17
 * observes resendSecondsLiveData. The resend button sends the code again, and any other click
 * submits the trimmed code to two_step/initialize (7). The verify stream then stores both
 * second-step flags in appModel, shows a toast and closes the screen.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;

/**
 * Sets a dealer's second step up: the server sends a code and the seconds before it may be sent
 * again (48, ListenerAdapter 17 runs the countdown); the checked code (7) turns the second step
 * on.
 */
public class TwoStepAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public int remainingSeconds;
    public TextView timerText;
    public View resendButton, submitButton;
    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_step);
        timerText = findViewById(R.id.timer_text_view);
        resendButton = findViewById(R.id.resend_text_view);
        codeInput = findViewById(R.id.code_edit_text);
        submitButton = findViewById(R.id.submit_text_view);
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        // The owner and the callback are set before any send, because sendCode runs at the end of
        // onCreate and its reply must already reach accountService.
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.resendSecondsLiveData.observe(this, new ListenerAdapter(this, 17));
        // Any emission counts as success; the value itself is not read.
        viewModel.accountService.verifySuccessLiveData.observe(this, verified -> {
            appModel.setUserSecondStepVerificationEnabled(true);
            appModel.setUserSecondStepVerificationInitialized(true);
            Toast.makeText(this, getString(R.string.settings_submitted_success), Toast.LENGTH_LONG).show();
            finish();
        });
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCode();
    }

    public void sendCode() {
        dataRequest.sendRequest(48, false, "two_step/send_code", null);
    }

    @Override
    public void onClick(View view) {
        if (view == resendButton) {
            sendCode();
        } else {
            dataRequest.sendRequest(7, true, "two_step/initialize", "code", codeInput.getText().toString().trim());
        }
    }
}

/*
 * Checks the sign-in code. onCreate points replies at AccountModule's accountService, observes its
 * verify stream with ListenerAdapter 18 and asks for a code right away. The resend view repeats
 * that request (4), and any other click sends the trimmed code to two_step/verify under id 7.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;

/**
 * The second step of a sign-in: the start sends here a user whose second step is on and who is not
 * verified yet. The server sends a code; once it is checked (7), ListenerAdapter 18 restarts the
 * app verified.
 */
public class VerificationActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public EditText codeInput;
    public View resendView, submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        codeInput = findViewById(R.id.code_edit_text);
        resendView = findViewById(R.id.resend_text_view);
        submitButton = findViewById(R.id.submit_text_view);
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        // These are set before sendCode runs at the end of onCreate, so even the first reply
        // reaches accountService.
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.verifySuccessLiveData.observe(this, new ListenerAdapter(this, 18));
        resendView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCode();
    }

    /** The server's message tells where the code went (4). */
    public void sendCode() {
        dataRequest.sendRequest(4, false, "two_step/send_code", null);
    }

    @Override
    public void onClick(View view) {
        if (view == resendView) {
            sendCode();
        } else {
            // An empty field still sends code as an empty string, and the server's reply decides
            // the outcome.
            dataRequest.sendRequest(7, true, "two_step/verify", "code", codeInput.getText().toString().trim());
        }
    }
}

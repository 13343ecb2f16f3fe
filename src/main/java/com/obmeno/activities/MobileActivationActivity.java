/*
 * Drives mobile activation through dataRequest, whose replies the AccountModule service handles
 * and publishes on LiveData. The order is: resend seconds (48) on start or on a resend tap, a code
 * send (8) each time the seconds arrive, and activate (7) on submit. A reset success starts
 * MobileActivationObserver case 1, a user value case 0, and a verify success goes to
 * MobileActivationCallback.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.MobileActivationCallback;
import app.listeners.MobileActivationObserver;
import app.network.api.AccountModule;

/**
 * Activates a mobile number with the code the server sends to it. The screen asks how long the
 * next send must wait (48), has the code sent (MobileActivationObserver 1 runs the resend
 * countdown) and checks the typed code (7): an activated user goes on through
 * MobileActivationObserver 0, a changed number through MobileActivationCallback.
 */
public class MobileActivationActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public boolean forResult;
    public boolean updatedMobile;
    public String mobileNumber;
    public int resendSeconds;
    public TextView numberText, timerView;
    public View resendView, submitButton;
    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_activation);
        // Navigator.openMobileActivation starts this screen for a result.
        forResult = getCallingActivity() != null;
        // A missing extra means a first activation, sent as "0".
        updatedMobile = getIntent().getBooleanExtra("updated_mobile", false);
        mobileNumber = getIntent().getStringExtra("mobile_number");
        numberText = findViewById(R.id.mobile_text_view);
        timerView = findViewById(R.id.timer_text_view);
        resendView = findViewById(R.id.resend_text_view);
        codeInput = findViewById(R.id.code_edit_text);
        submitButton = findViewById(R.id.submit_text_view);
        numberText.setText(mobileNumber);
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        // Each seconds value triggers exactly one send-code request, so a resend tap runs 48 and
        // then 8.
        viewModel.accountService.resendSecondsLiveData.observe(this, seconds -> {
            resendSeconds = seconds;
            // Posted: the task takes its loader down once this reply's callback has returned.
            resendView.post(() -> dataRequest.sendRequest(8, false, "mobile/send_code", "phone", mobileNumber));
        });
        viewModel.accountService.resetSuccessLiveData.observe(this, new MobileActivationObserver(this, 1));
        viewModel.accountService.userLiveData.observe(this, new MobileActivationObserver(this, 0));
        viewModel.accountService.verifySuccessLiveData.observe(this, new MobileActivationCallback(this));
        resendView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The first seconds request goes out once every observer is registered, so a code is sent
        // on opening.
        askResendSeconds();
    }

    public void askResendSeconds() {
        dataRequest.sendRequest(48, false, "mobile/resend_seconds", "phone", mobileNumber);
    }

    @Override
    public void onClick(View view) {
        if (view == resendView) {
            askResendSeconds();
        } else {
            // Any click other than resend is the submit button.
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", mobileNumber);
            params.put("code", codeInput.getText().toString().trim());
            // The flag goes to the server as "1" or "0"; a changed number sends updated_mobile 1.
            params.put("updated_mobile", updatedMobile ? "1" : "0");
            dataRequest.sendRequest(7, true, "mobile/activate", params);
        }
    }
}

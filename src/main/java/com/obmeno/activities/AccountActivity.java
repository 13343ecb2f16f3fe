/*
 * Loads the profile with request 11 when the screen opens and sends edits as 12 and 49, with every
 * reply going to accountService, which the activity observes. onCreate wires the views, points the
 * shared dataRequest task at the service, registers the observers and only then sends 11, so the
 * first reply finds its observers in place. onClick builds a fresh parameter map per tap and picks
 * the request by which view was tapped.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import java.util.HashMap;

import app.base.BaseActivity;
import app.network.api.AccountModule;

/**
 * The user's account: the profile as the server has it (11), changed with 12; the password changed
 * with 49; the mobile number changed on the mobile screen.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    public AccountModule viewModel;
    public EditText nameInput, emailInput, oldPasswordInput, newPasswordInput;
    public TextView mobileText;
    public View profileButton, passwordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        nameInput = findViewById(R.id.name_edit_text);
        emailInput = findViewById(R.id.email_edit_text);
        mobileText = findViewById(R.id.mobile_text_view);
        oldPasswordInput = findViewById(R.id.old_password_edit_text);
        newPasswordInput = findViewById(R.id.new_password_edit_text);
        profileButton = findViewById(R.id.profile_submit_text_view);
        passwordButton = findViewById(R.id.password_submit_text_view);
        // Scoped to the activity, so a configuration change returns the same AccountModule and its
        // LiveData.
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        // The service gets this activity as owner before any request goes out.
        viewModel.accountService.owner = this;
        // Set before the first sendRequest, so the reply to 11 reaches accountService.
        dataRequest.request.callback = viewModel.accountService;
        // Observers use the activity as lifecycle owner and stop when it is destroyed; this one
        // overwrites anything typed each time userLiveData changes.
        viewModel.accountService.userLiveData.observe(this, user -> {
            nameInput.setText(user.getName());
            emailInput.setText(user.getEmail());
            mobileText.setText(user.getMobileFull());
        });
        viewModel.accountService.profileUpdatedLiveData.observe(this, updated ->
                Toast.makeText(this, getString(R.string.account_profile_updated), Toast.LENGTH_LONG).show());
        // Clears both password fields when this value changes, then shows the toast.
        viewModel.accountService.passwordChangedLiveData.observe(this, changed -> {
            oldPasswordInput.setText("");
            newPasswordInput.setText("");
            Toast.makeText(this, getString(R.string.account_password_changed), Toast.LENGTH_LONG).show();
        });
        mobileText.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        // Sent last in onCreate, with no parameters.
        dataRequest.sendRequest(11, false, "user/info", null);
    }

    @Override
    public void onClick(View view) {
        // Made on every tap; the mobile branch leaves it empty and unused.
        HashMap<String, String> params = new HashMap<>();
        if (view == mobileText) {
            navigator.openMobile();
        } else if (view == profileButton) {
            // Name and email are trimmed, so " x " is sent as "x".
            params.put("name", nameInput.getText().toString().trim());
            params.put("email", emailInput.getText().toString().trim());
            dataRequest.sendRequest(12, true, "user/update_profile", params);
        } else if (view == passwordButton) {
            // Passwords are sent untrimmed, so spaces the user typed stay part of them.
            params.put("old_password", oldPasswordInput.getText().toString());
            params.put("new_password", newPasswordInput.getText().toString());
            dataRequest.sendRequest(49, true, "user/change_password", params);
        }
    }
}

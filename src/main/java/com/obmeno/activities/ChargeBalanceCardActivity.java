/*
 * Redeems a balance card code with request 23. On success it shows the server's message, stores
 * the new balance in appModel, returns RESULT_OK and closes, so the screen that opened it can
 * react. On failure the screen stays open with the code still entered for another try.
 */
package com.obmeno.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.BalanceCardModule;
import util.Messages;

/**
 * Charges the balance with a balance card's code (23): the new balance is kept and the screen
 * closes; failures come through ListenerAdapter 2.
 */
public class ChargeBalanceCardActivity extends BaseActivity {

    public BalanceCardModule viewModel;
    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_balance_card);
        codeInput = findViewById(R.id.code_edit);
        viewModel = new ViewModelProvider(this).get(BalanceCardModule.class);
        viewModel.balanceCardService.addBalanceCard.observe(this, added -> {
            Messages.showMessage(this, added.getMessage());
            appModel.setUserBalance(String.valueOf(added.getNewBalance()));
            // The result is set before finish, so the opener's onActivityResult sees RESULT_OK
            // only when a card was actually added.
            setResult(Activity.RESULT_OK);
            finish();
        });
        viewModel.balanceCardService.errorEvent.observe(this, new ListenerAdapter(this, 2));
        // Errors reach the user through ListenerAdapter 2 only.
        dataRequest.request.showMessages = false;
        // Set in onCreate, before any click can send, so the reply to 23 reaches addBalanceCard or
        // errorEvent.
        dataRequest.request.callback = viewModel.balanceCardService;
        findViewById(R.id.submit_button).setOnClickListener(view -> dataRequest.sendRequest(23, true,
                "balance_card/add", "code", codeInput.getText().toString().trim()));
    }
}

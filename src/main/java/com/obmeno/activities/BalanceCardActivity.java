/*
 * Shows the wallet balance and its history from request 22 and redeems a card code with request
 * 23. Both replies come through balanceCardService's LiveData. The history observer rebuilds the
 * whole list on each reply. The add observer stores the new balance, clears the code field and
 * asks for the history again, so the balance and the rows both come from the server's latest
 * state.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.obmeno.models.BalanceCardHistoryModel;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.BalanceCardModule;
import util.Messages;

/**
 * The customer's wallet: the balance and its history (22), and a balance card added by its code
 * (23), which raises the balance. Failures come through ListenerAdapter 1.
 */
public class BalanceCardActivity extends BaseActivity {

    public BalanceCardModule viewModel;
    public TextView balanceText;
    public LinearLayout historyLayout;
    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_card);
        balanceText = findViewById(R.id.balance_text);
        historyLayout = findViewById(R.id.history_layout);
        codeInput = findViewById(R.id.code_edit);
        viewModel = new ViewModelProvider(this).get(BalanceCardModule.class);
        // Each history reply replaces every row: removeAllViews runs first, so a repeated reply
        // does not append duplicates. Each entry becomes one plain TextView with date, title and
        // amount separated by two spaces.
        viewModel.balanceCardService.balanceCard.observe(this, balanceCard -> {
            balanceText.setText(helper.formatPrice(appModel.getUserCurrencySymbol(), balanceCard.getUserBalance()));
            historyLayout.removeAllViews();
            for (BalanceCardHistoryModel history : balanceCard.getHistoriesList()) {
                TextView row = new TextView(this);
                row.setText(String.format("%s  %s  %s", history.getDate(), history.getTitle(), history.getAmount()));
                historyLayout.addView(row);
            }
        });
        viewModel.balanceCardService.addBalanceCard.observe(this, added -> {
            Messages.showMessage(this, added.getMessage());
            // The new balance is stored as text in appModel, so other screens that read the user's
            // balance get the charged value.
            appModel.setUserBalance(String.valueOf(added.getNewBalance()));
            codeInput.setText("");
            // Asks for the history again so the new card's entry and the balance appear without
            // reopening the screen.
            dataRequest.sendRequest(22, false, "balance_card/history", null);
        });
        viewModel.balanceCardService.errorEvent.observe(this, new ListenerAdapter(this, 1));
        // Errors reach the user through ListenerAdapter 1 only.
        dataRequest.request.showMessages = false;
        // The callback is set before the first send below, so the reply to 22 reaches the
        // service's LiveData and not a callback left from earlier.
        dataRequest.request.callback = viewModel.balanceCardService;
        // The code is trimmed and sent as the only "code" parameter; an empty field is sent as it
        // is.
        findViewById(R.id.add_button).setOnClickListener(view -> dataRequest.sendRequest(23, true,
                "balance_card/add", "code", codeInput.getText().toString().trim()));
        dataRequest.sendRequest(22, true, "balance_card/history", null);
    }
}

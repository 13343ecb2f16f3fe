/*
 * Withdraws the referral earnings after a confirmation. Two view models take part: ReferralApi
 * loads the info whose current amount is shown, and MainModule's repository receives the
 * withdrawal reply, whose mainData ListenerAdapter 12 observes. The withdraw button opens
 * WithdrawalConfirmSheet with this activity as presenter. A confirmation reaches onItemClick,
 * which sends request 58.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.listeners.ListenerAdapter;
import app.network.api.MainModule;
import app.network.api.ReferralApi;
import app.ui.WithdrawalConfirmSheet;

/**
 * Withdraws the referral earnings (shown from referral/info) into the balance after
 * WithdrawalConfirmSheet; the reply, a main model, goes to ListenerAdapter 12, which returns
 * RESULT_OK.
 */
public class ReferralWithdrawActivity extends BaseActivity implements ItemClickListener {

    public ReferralApi viewModel;
    public MainModule mainModule;
    public TextView amountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_withdraw);
        amountText = findViewById(R.id.amount_text);
        viewModel = new ViewModelProvider(this).get(ReferralApi.class);
        mainModule = new ViewModelProvider(this).get(MainModule.class);
        viewModel.referralService.referral.observe(this, referral ->
                amountText.setText(helper.formatPrice(appModel.getUserCurrencySymbol(), referral.getCurrentAmount())));
        // Receives the reply to request 58, because onItemClick points the shared request's
        // callback at this repository.
        mainModule.repository.mainData.observe(this, new ListenerAdapter(this, 12));
        findViewById(R.id.withdraw_button).setOnClickListener(view -> {
            WithdrawalConfirmSheet sheet = new WithdrawalConfirmSheet();
            sheet.presenter = this;
            // The sheet is shown with an empty tag.
            sheet.show(getSupportFragmentManager(), "");
        });
        viewModel.showReferralInfo(dataRequest, true);
    }

    /**
     * The sheet confirmed: the withdrawal is sent.
     */
    @Override
    public void onItemClick(Object confirmed) {
        // The callback must be set before sending, so the reply goes to the repository and not to
        // ReferralApi.
        dataRequest.request.callback = mainModule.repository;
        dataRequest.reset();
        // No parameters are sent, so no amount is chosen on this screen.
        dataRequest.sendRequest(58, true, "referral/withdraw", null);
    }
}

/*
 * Shows the referral dashboard from ReferralApi's referral live data, which showReferralInfo
 * fills. The observer writes the link, the formatted current amount and, when a dashboard is
 * present, the user and order counts. The history button opens the withdrawals list. The withdraw
 * screen is started with request code 1, and an OK result asks for the info again, so the observer
 * repaints the new amount.
 */
package com.obmeno.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.network.api.ReferralApi;

/**
 * The referral dashboard (referral/info, 27): the referral link, the earnings and the users and
 * orders they came from; it opens the withdrawals and the withdraw screen.
 */
public class ReferralActivity extends BaseActivity {

    public ReferralApi viewModel;
    public TextView linkText, amountText, usersText, ordersText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        linkText = findViewById(R.id.link_text);
        amountText = findViewById(R.id.amount_text);
        usersText = findViewById(R.id.users_text);
        ordersText = findViewById(R.id.orders_text);
        viewModel = new ViewModelProvider(this).get(ReferralApi.class);
        // Runs for every new value, including the reload after a withdrawal.
        viewModel.referralService.referral.observe(this, referral -> {
            linkText.setText(referral.getReferralUrl());
            amountText.setText(helper.formatPrice(appModel.getUserCurrencySymbol(), referral.getCurrentAmount()));
            // Without a dashboard model, the users and orders texts keep whatever they showed
            // before.
            if (referral.getDashboardModel() != null) {
                usersText.setText(referral.getDashboardModel().getUsersCount());
                ordersText.setText(referral.getDashboardModel().getOrdersCount());
            }
        });
        findViewById(R.id.history_button).setOnClickListener(view ->
                startActivity(new Intent(this, ReferralHistoryActivity.class)));
        findViewById(R.id.withdraw_button).setOnClickListener(view ->
                startActivityForResult(new Intent(this, ReferralWithdrawActivity.class), 1));
        // The first load passes true; onActivityResult repeats the request with false.
        viewModel.showReferralInfo(dataRequest, true);
    }

    /**
     * After a withdrawal the earnings are asked for again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled withdrawal, or any other request code, leaves the figures as they are.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel.showReferralInfo(dataRequest, false);
        }
    }
}

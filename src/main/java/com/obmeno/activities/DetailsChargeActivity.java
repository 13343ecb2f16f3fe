/*
 * Shows one balance charge. onCreate builds Binding over every view, observes
 * balanceService.charge with ListenerAdapter 4, makes balanceService the callback of dataRequest,
 * and sends request 40 with the charge's id. Binding looks the views up once, so the listener can
 * fill and show or hide them through its fields.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.BalanceApi;

/**
 * One balance charge (40, extra charge_id) with its amounts, fees, VAT and bank; ListenerAdapter 4
 * fills it, and the bank button opens the receipt.
 */
public class DetailsChargeActivity extends BaseActivity {

    public BalanceApi viewModel;
    /**
     * Built right after setContentView, because its lookups need the inflated layout.
     */
    public Binding binding;
    public View bankButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_charge);
        binding = new Binding(this);
        bankButton = findViewById(R.id.bank_button);
        viewModel = new ViewModelProvider(this).get(BalanceApi.class);
        viewModel.balanceService.charge.observe(this, new ListenerAdapter(this, 4));
        dataRequest.request.callback = viewModel.balanceService;
        // The id arrives as the "charge_id" extra but is sent as charge_balance_id; a missing
        // extra is sent as "0".
        dataRequest.sendRequest(40, true, "charge_balance/show", "charge_balance_id",
                String.valueOf(getIntent().getIntExtra("charge_id", 0)));
    }

    /**
     * The views of activity_details_charge.
     */
    public static class Binding {
        /**
         * The text views that receive the charge's values.
         */
        public final TextView idText, amountText, statusText, dateText, dateUpdatedText, balanceText,
                balanceBeforeText, feesText, vatText, bankTitleText, bankAccountLabel, bankNameText, bankAccountText;
        /**
         * Containers and dividers, as opposed to text, so whole rows such as balance, bank, fees,
         * VAT and taxes can be addressed as units.
         */
        public final View balanceLayout, balanceBeforeLayout, bankDivider, bankAccountLayout, bankNameLayout,
                feesLayout, vatLayout, taxesLayout, taxesDivider, contentLayout;

        /**
         * Looks every view up through the given activity, which must already have
         * activity_details_charge as its content view; otherwise findViewById returns null and
         * every field is null.
         */
        public Binding(BaseActivity activity) {
            idText = activity.findViewById(R.id.id_text);
            amountText = activity.findViewById(R.id.amount_text);
            statusText = activity.findViewById(R.id.status_text);
            dateText = activity.findViewById(R.id.date_text);
            dateUpdatedText = activity.findViewById(R.id.date_updated_text);
            balanceText = activity.findViewById(R.id.balance_text);
            balanceBeforeText = activity.findViewById(R.id.balance_before_text);
            feesText = activity.findViewById(R.id.fees_text);
            vatText = activity.findViewById(R.id.vat_text);
            bankTitleText = activity.findViewById(R.id.bank_title_text);
            bankAccountLabel = activity.findViewById(R.id.bank_account_label);
            bankNameText = activity.findViewById(R.id.bank_name_text);
            bankAccountText = activity.findViewById(R.id.bank_account_text);
            balanceLayout = activity.findViewById(R.id.balance_layout);
            balanceBeforeLayout = activity.findViewById(R.id.balance_before_layout);
            bankDivider = activity.findViewById(R.id.bank_divider);
            bankAccountLayout = activity.findViewById(R.id.bank_account_layout);
            bankNameLayout = activity.findViewById(R.id.bank_name_layout);
            feesLayout = activity.findViewById(R.id.fees_layout);
            vatLayout = activity.findViewById(R.id.vat_layout);
            taxesLayout = activity.findViewById(R.id.taxes_layout);
            taxesDivider = activity.findViewById(R.id.taxes_divider);
            contentLayout = activity.findViewById(R.id.content_layout);
        }
    }
}

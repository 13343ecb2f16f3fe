/*
 * Places an order paid by bank transfer. onClick serves two views: the bank field opens
 * BankTransferSheet over the banks from the intent's "array" extra, and the submit button sends
 * the order. The sheet's choice returns through onItemClick, which keeps the bank, shows its name
 * and dismisses the sheet. Submitting needs both a bank and a non-blank account name, then sends
 * request 32 with bank_id and user_account_name. A successful reply clears the cart count and
 * returns the parsed order_info with the charge flag.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmeno.R;
import com.obmeno.models.BankModel;
import com.obmeno.models.OrderInfoModel;

import org.json.JSONObject;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.ui.BankTransferSheet;
import network.ResponseCallback;

/**
 * Pays by bank transfer: the bank (BankTransferSheet over the banks in extra array) and the
 * sender's account name go with the order (32), which the server keeps until the transfer is
 * checked; the order is handed back to the checkout (extras charge_balance, params).
 */
public class PaymentTransferActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, ResponseCallback {

    public boolean chargeBalance;
    public HashMap<String, String> params;
    public BankModel selectedBank;
    /**
     * Kept so that onItemClick can dismiss the sheet that was opened; each tap on the bank field
     * replaces it with a new one.
     */
    public BankTransferSheet sheet;
    public TextView bankText;
    public EditText accountNameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_transfer);
        chargeBalance = getIntent().getBooleanExtra("charge_balance", false);
        params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        bankText = findViewById(R.id.bank_text);
        accountNameInput = findViewById(R.id.account_name_edit);
        bankText.setOnClickListener(this);
        findViewById(R.id.submit_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bankText) {
            sheet = new BankTransferSheet();
            Bundle args = new Bundle();
            // The bank list is passed from this activity's intent into the sheet's arguments as it
            // is.
            args.putSerializable("array", getIntent().getSerializableExtra("array"));
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "banks");
        } else if (selectedBank == null || accountNameInput.getText().toString().trim().isEmpty()) {
            util.Messages.showWarning(this, getString(R.string.checkout_transfer_warning));
        } else {
            // A copy, so a repeated submit starts again from the checkout's params.
            HashMap<String, String> order = new HashMap<>(params);
            order.put("bank_id", String.valueOf(selectedBank.getId()));
            order.put("user_account_name", accountNameInput.getText().toString().trim());
            dataRequest.request.callback = this;
            dataRequest.sendRequest(32, true, CheckoutActivity.orderUrl(chargeBalance), order);
        }
    }

    /** A bank was chosen in the sheet. */
    @Override
    public void onItemClick(Object item) {
        selectedBank = (BankModel) item;
        bankText.setText(selectedBank.getName());
        // Relies on sheet having been set by the tap that opened it.
        sheet.dismiss();
    }

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        if (status) {
            // The cart count is set to 0 before the order is handed back, because the order has
            // now been placed.
            appModel.setUserCartItems(0);
            navigator.returnResult(this, new Gson().fromJson(response.optJSONObject("order_info").toString(), OrderInfoModel.class), chargeBalance);
        }
    }
}

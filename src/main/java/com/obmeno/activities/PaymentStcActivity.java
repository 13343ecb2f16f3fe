/*
 * Runs a two-step STC Pay payment with this activity as the receiver of both replies. onClick
 * sends the mobile number as request 38. The reply keeps its payment_id and opens StcOtpDialog,
 * whose typed code reaches onItemClick, which sends order request 32 with payment_id and otp. Any
 * other successful reply clears the cart count and returns the parsed order_info to the caller
 * with the charge flag. Failed replies are dropped silently.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obmeno.R;
import com.obmeno.models.OrderInfoModel;

import org.json.JSONObject;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.ui.StcOtpDialog;
import network.ResponseCallback;

/**
 * Pays by STC Pay: the STC Pay mobile number asks the server for a payment (payment/stc, 38), whose
 * code STC Pay sends to that mobile; the code typed in StcOtpDialog (onItemClick) goes with the
 * order (32), which is handed back to the checkout (extras charge_balance, params).
 */
public class PaymentStcActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, ResponseCallback {

    public boolean chargeBalance;
    public HashMap<String, String> params;
    public EditText mobileInput;
    /**
     * Set by the request 38 reply; onItemClick sends it, so the code must come after that reply.
     */
    public String paymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_stc);
        chargeBalance = getIntent().getBooleanExtra("charge_balance", false);
        params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        mobileInput = findViewById(R.id.mobile_edit);
        findViewById(R.id.submit_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A blank or whitespace-only number marks the field with an error and sends nothing.
        if (mobileInput.getText().toString().trim().isEmpty()) {
            helper.showInputError(this, mobileInput, R.string.payment_stc_warning);
            return;
        }
        // Copied so that params stays unchanged for the later order request.
        HashMap<String, String> payment = new HashMap<>(params);
        payment.put("mobile", mobileInput.getText().toString().trim());
        payment.put("charge_balance", chargeBalance ? "1" : "0");
        dataRequest.request.callback = this;
        dataRequest.sendRequest(38, true, "payment/stc", payment);
    }

    /** The code typed in the code sheet. */
    @Override
    public void onItemClick(Object code) {
        HashMap<String, String> order = new HashMap<>(params);
        order.put("payment_id", paymentId);
        // The cast expects the dialog to pass the code as a String.
        order.put("otp", (String) code);
        dataRequest.request.callback = this;
        dataRequest.sendRequest(32, true, CheckoutActivity.orderUrl(chargeBalance), order);
    }

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        if (!status) {
            return;
        }
        // Every successful reply whose id is not 38 is treated as the order reply.
        if (requestId == 38) {
            paymentId = response.optString("payment_id");
            new StcOtpDialog().show(getSupportFragmentManager(), "stc_otp");
        } else {
            appModel.setUserCartItems(0);
            navigator.returnResult(this, new Gson().fromJson(response.optJSONObject("order_info").toString(), OrderInfoModel.class), chargeBalance);
        }
    }
}

/*
 * Takes a new card or a saved card and runs a two-step card payment. onCreate reads the charge
 * flag and base params from the intent and wires the form. It connects the checkout service's
 * payment, error and order live data to PaymentCreditCallback and PaymentCreditObserver, and
 * passes the "array" extra once through observer 1. onClick validates, copies the params, adds
 * either the saved card's id or the typed card fields, and sends request 37 to the checkout
 * service. When the gateway page started with request code 1 returns RESULT_OK, onActivityResult
 * sends order request 32 with the transaction id held in paymentResponse.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.obmeno.models.PaymentCreditResponseModel;
import com.obmeno.models.SavedCreditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.listeners.CardNumberFormatter;
import app.listeners.ItemClickListener;
import app.listeners.PaymentCreditCallback;
import app.listeners.PaymentCreditObserver;
import app.network.api.ScanChargeApi;
import app.ui.SavedCreditsFragment;
import app.viewmodel.CheckoutViewModel;

/**
 * Pays by card: a new card typed in the form or a saved card (extra array) chosen in the saved
 * cards sheet. The payment request (37) gives the gateway's page (WebPaymentActivity, request
 * code 1); once the page is done, the order (32) is asked for with the payment's transaction id
 * and handed back to the checkout (extras charge_balance, params = the order's params).
 */
public class PaymentCreditActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {

    /**
     * Sent as "1" or "0" with the payment, and it picks the order URL through
     * CheckoutActivity.orderUrl.
     */
    public boolean chargeBalance;
    /**
     * Base fields from the checkout; every request copies them into a new map, so this map itself
     * is not changed here.
     */
    public HashMap<String, String> params;
    public List<SavedCreditModel> savedCards = new ArrayList<>();
    /**
     * When set, it wins over the typed form, both in validateInputs and in the fields sent.
     */
    public SavedCreditModel selectedCard;
    public View savedCardsView;
    public PaymentCreditResponseModel paymentResponse;
    public EditText nameInput, cardNumberInput, monthInput, yearInput, cvvInput;
    public TextView submitButton;
    /**
     * Result of the last validateInputs; onClick runs it again before reading it.
     */
    public boolean valid;
    public ScanChargeApi viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_credit);
        chargeBalance = getIntent().getBooleanExtra("charge_balance", false);
        params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        nameInput = findViewById(R.id.name_edit);
        cardNumberInput = findViewById(R.id.card_number_edit);
        monthInput = findViewById(R.id.month_edit);
        yearInput = findViewById(R.id.year_edit);
        cvvInput = findViewById(R.id.cvv_edit);
        savedCardsView = findViewById(R.id.saved_cards_text);
        submitButton = findViewById(R.id.submit_text);
        cardNumberInput.addTextChangedListener(new CardNumberFormatter(this));
        savedCardsView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(ScanChargeApi.class);
        CheckoutViewModel service = viewModel.scanService;
        service.paymentResponse.observe(this, new PaymentCreditCallback(this, 0));
        service.errorMessage.observe(this, new PaymentCreditCallback(this, 1));
        service.orderInfo.observe(this, new PaymentCreditObserver(this, 0));
        // The intent's "array" extra goes through observer 1 once, at creation, instead of
        // arriving through live data.
        new PaymentCreditObserver(this, 1).onChanged(getIntent().getSerializableExtra("array"));
        // Sets the starting look of the button; an empty form with no saved card gives half alpha.
        validateInputs();
    }

    /** The pay button works once a saved card is chosen or the form is complete. */
    public void validateInputs() {
        // Spaces from the formatter are stripped before counting, so a number typed as four groups
        // of four becomes 16 digits; month and year need two characters each and the CVV three.
        valid = selectedCard != null || (nameInput.getText().toString().trim().length() > 0
                && cardNumberInput.getText().toString().replace(" ", "").length() == 16
                && monthInput.getText().length() == 2 && yearInput.getText().length() == 2 && cvvInput.getText().length() == 3);
        submitButton.setAlpha(valid ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        // The saved-cards view opens the sheet with this activity as its listener, so the chosen
        // card comes back through onItemClick.
        if (v == savedCardsView) {
            SavedCreditsFragment sheet = new SavedCreditsFragment();
            sheet.credits = savedCards;
            sheet.listener = this;
            sheet.show(getSupportFragmentManager(), "saved_credits");
            return;
        }
        // Validated again at click time, so the check reflects the fields as they are now.
        validateInputs();
        if (!valid) {
            util.Messages.showWarning(this, getString(R.string.payment_credit_warning));
            return;
        }
        // A fresh copy each click keeps card fields from piling up in params across attempts.
        HashMap<String, String> payment = new HashMap<>(params);
        payment.put("charge_balance", chargeBalance ? "1" : "0");
        // A saved card sends only its id; typed fields are left out even if filled.
        if (selectedCard != null) {
            payment.put("card_id", String.valueOf(selectedCard.getId()));
        } else {
            payment.put("card_holder_name", nameInput.getText().toString().trim());
            payment.put("card_number", cardNumberInput.getText().toString().replace(" ", ""));
            payment.put("expiry_month", monthInput.getText().toString());
            payment.put("expiry_year", yearInput.getText().toString());
            payment.put("cvv", cvvInput.getText().toString());
        }
        // The reply goes to the checkout service, whose live data reach the callbacks registered
        // in onCreate.
        dataRequest.request.callback = viewModel.scanService;
        dataRequest.sendRequest(37, true, "payment/credit", payment);
    }

    /** A saved card was chosen in the sheet. */
    @Override
    public void onItemClick(Object item) {
        // The cast expects the sheet to hand back a SavedCreditModel.
        selectedCard = (SavedCreditModel) item;
        // Shows the saved number in the field; selectedCard stays set, so validation passes
        // whatever the form holds.
        cardNumberInput.setText(selectedCard.getNumber());
        validateInputs();
    }

    /** The gateway's page is done: the server tells whether the payment went through. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gateway page, or any other request code, sends nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            HashMap<String, String> order = new HashMap<>(params);
            // Relies on paymentResponse holding the request 37 reply by the time the gateway page
            // returns.
            order.put("payment_id", paymentResponse.getStsPaymentMethodModel().getTransactionId());
            dataRequest.request.callback = viewModel.scanService;
            dataRequest.sendRequest(32, true, CheckoutActivity.orderUrl(chargeBalance), order);
        }
    }
}

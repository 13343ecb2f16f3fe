package com.braintreepayments.api.models;

/**
 * Stand-in for Braintree's PayPalRequest (the Braintree/PayPal SDK is not served here): the
 * amount, currency and intent of a one-time PayPal payment.
 */
public class PayPalRequest {

    private final String amount;
    private String currencyCode;
    private String intent = "authorize";

    public PayPalRequest(String amount) {
        this.amount = amount;
    }

    public PayPalRequest currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public PayPalRequest intent(String intent) {
        this.intent = intent;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getIntent() {
        return intent;
    }
}

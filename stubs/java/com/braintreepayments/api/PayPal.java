package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;

/**
 * Stand-in for Braintree's PayPal (the Braintree/PayPal SDK is not served here). No PayPal sheet
 * exists: a requested payment is kept as the last request and stays unpaid (no nonce is ever
 * created), as if the buyer had closed the PayPal page.
 */
public class PayPal {

    public static BraintreeFragment lastFragment;
    public static PayPalRequest lastRequest;

    /**
     * Only stores the call; Braintree's opens PayPal checkout and later reports a nonce or a
     * cancel, which never happens here.
     */
    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        lastFragment = fragment;
        lastRequest = request;
    }
}

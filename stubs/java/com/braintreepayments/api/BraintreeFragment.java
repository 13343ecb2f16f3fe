package com.braintreepayments.api;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;

/**
 * Stand-in for Braintree's BraintreeFragment (the Braintree/PayPal SDK is not served here): binds
 * a client token to the activity that pays.
 */
public class BraintreeFragment {

    public final AppCompatActivity activity;
    public final String authorization;

    private BraintreeFragment(AppCompatActivity activity, String authorization) {
        this.activity = activity;
        this.authorization = authorization;
    }

    /**
     * Rejects only null or empty authorization and attaches nothing to the activity; Braintree's
     * also parses the token and adds itself as a fragment.
     */
    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization) throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        if (authorization == null || authorization.isEmpty()) {
            throw new InvalidArgumentException("Tokenization Key or client token was invalid.");
        }
        return new BraintreeFragment(activity, authorization);
    }
}

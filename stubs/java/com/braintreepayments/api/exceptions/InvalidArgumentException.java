package com.braintreepayments.api.exceptions;

/**
 * Stand-in for Braintree's InvalidArgumentException (the Braintree/PayPal SDK is not served
 * here): thrown when the authorization handed to BraintreeFragment.newInstance is not usable.
 */
public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}

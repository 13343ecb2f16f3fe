/*
 * A plain holder for payer email, payer id and a payload nonce that calling code sets one by one;
 * any field left unset stays null.
 */
package com.obmeno.models;

public class PayPalModel {

    private String payerEmail;
    private  String payerId;
    private String payloadNonce;
    private String serverToken;

    public String getPayerEmail() {
        return payerEmail;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getPayloadNonce() {
        return payloadNonce;
    }

    public void setPayerEmail(String payerEmail) {
        this.payerEmail = payerEmail;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setPayloadNonce(String payloadNonce) {
        this.payloadNonce = payloadNonce;
    }
}

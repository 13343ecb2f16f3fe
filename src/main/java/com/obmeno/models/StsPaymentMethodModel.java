/*
 * Carries the payment parameters returned under parms in PaymentCreditResponseModel, with
 * capitalised keys such as Amount, CardNumber and SecureHash, except the lowercase type. Every
 * value is a String as received, so amounts and dates are not parsed here. Callers read them
 * through getters.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StsPaymentMethodModel implements Serializable {

    /**
     * Gson matches keys case-sensitively, so Amount here does not pick up a lowercase amount key.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("CardHolderName")
    private String cardHolderName;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("Channel")
    private String channel;
    @SerializedName("CurrencyISOCode")
    private String currencyISOCode;
    @SerializedName("ExpiryDateMonth")
    private String expiryDateMonth;
    @SerializedName("ExpiryDateYear")
    private String expiryDateYear;
    @SerializedName("ItemID")
    private String itemId;
    @SerializedName("Language")
    private String language;
    @SerializedName("MerchantID")
    private String merchantId;
    @SerializedName("MessageID")
    private String messageId;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    @SerializedName("Quantity")
    private String quantity;
    @SerializedName("ResponseBackURL")
    private String responseBackURL;
    @SerializedName("SecureHash")
    private String secureHash;
    @SerializedName("SecurityCode")
    private String securityCode;
    @SerializedName("type")
    private String type;
    @SerializedName("TransactionID")
    private String transactionId;

    public String getAmount() {
        return amount;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrencyISOCode() {
        return currencyISOCode;
    }

    public String getExpiryDateMonth() {
        return expiryDateMonth;
    }

    public String getExpiryDateYear() {
        return expiryDateYear;
    }

    public String getItemId() {
        // A missing ItemID yields an empty string instead of null, so callers can concatenate or
        // send it without a null check.
        if (itemId == null) {
            return "";
        }
        return itemId;
    }

    public String getLanguage() {
        return language;
    }

    public String getMerchantId() {
        // MerchantID gets the same null-to-empty handling as ItemID; the other getters may still
        // return null.
        if (merchantId == null) {
            return "";
        }
        return merchantId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getResponseBackURL() {
        return responseBackURL;
    }

    public String getSecureHash() {
        return secureHash;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

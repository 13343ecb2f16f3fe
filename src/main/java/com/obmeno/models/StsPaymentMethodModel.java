package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

/**
 * Payment parameters under capitalised keys, except the lower-case "type". Keys are matched as
 * written, so their case must stay exactly as shown.
 */
public class StsPaymentMethodModel implements Serializable {

    /**
     * The amount is a string as received.
     */
    @JsonKey("Amount")
    private String amount;
    @JsonKey("CardHolderName")
    private String cardHolderName;
    @JsonKey("CardNumber")
    private String cardNumber;
    @JsonKey("Channel")
    private String channel;
    @JsonKey("CurrencyISOCode")
    private String currencyISOCode;
    @JsonKey("ExpiryDateMonth")
    private String expiryDateMonth;
    @JsonKey("ExpiryDateYear")
    private String expiryDateYear;
    @JsonKey("ItemID")
    private String itemId;
    @JsonKey("Language")
    private String language;
    @JsonKey("MerchantID")
    private String merchantId;
    @JsonKey("MessageID")
    private String messageId;
    @JsonKey("PaymentMethod")
    private String paymentMethod;
    @JsonKey("Quantity")
    private String quantity;
    @JsonKey("ResponseBackURL")
    private String responseBackURL;
    @JsonKey("SecureHash")
    private String secureHash;
    @JsonKey("SecurityCode")
    private String securityCode;
    @JsonKey("type")
    private String type;
    @JsonKey("TransactionID")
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

    /**
     * Returns "" instead of null, so callers can concatenate it or put it in a form without a null
     * check. Only this and getMerchantId do so; the other getters may return null.
     */
    public String getItemId() {
        if (itemId == null) {
            return "";
        }
        return itemId;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Follows the same null-to-"" rule as getItemId.
     */
    public String getMerchantId() {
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

/*
 * One balance charge record parsed by Gson: status and its display color, amounts, payment method,
 * bank details, and creation and update times. Most values stay strings as sent, so any arithmetic
 * on amount, fees or vat needs parsing first.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChargeModel implements Serializable {

    private int id;
    private String status;

    /**
     * The "color" key fills statusColor, the color paired with status.
     */
    @SerializedName("color")
    private String statusColor;

    @SerializedName("balance_before")
    private String balanceBefore;

    /**
     * The "balance_after" key fills the field named balance, so getBalance gives the balance after
     * the charge and getBalanceBefore the one before.
     */
    @SerializedName("balance_after")
    private String balance;

    private String amount;
    private String fees;
    private String vat;

    @SerializedName("payment_method")
    private PaymentMethodModel paymentMethodModel;

    /**
     * "bank_payment_info" becomes a nested UserBankModel, null when the reply lacks it.
     */
    @SerializedName("bank_payment_info")
    private UserBankModel userBankModel;

    /**
     * Both times stay the raw strings from "created_at" and "updated_at".
     */
    @SerializedName("created_at")
    private String date;

    @SerializedName("updated_at")
    private String dateUpdated;

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceBefore() {
        return balanceBefore;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getFees() {
        return fees;
    }

    public int getId() {
        return id;
    }

    public PaymentMethodModel getPaymentMethodModel() {
        return paymentMethodModel;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public UserBankModel getUserBankModel() {
        return userBankModel;
    }

    public String getVat() {
        return vat;
    }
}

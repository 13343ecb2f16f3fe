/*
 * One entry of referral history as read by Gson: amount, bank, status, status class, creation date
 * and type. Amount and date stay Strings as received, and statusClass keeps the raw value of
 * status_class for callers to interpret.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class ReferralHistoryModel {

    private String amount;
    private int id;
    @SerializedName("bank")
    private BankModel bankModel;
    private String status;
    @SerializedName("status_class")
    private String statusClass;
    @SerializedName("created_at")
    private String createdDate;
    private String type;

    public String getAmount() {
        return amount;
    }

    public BankModel getBankModel() {
        return bankModel;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getStatusClass() {
        return statusClass;
    }

    public String getType() {
        return type;
    }
}

/*
 * A user's bank details: the bank read from bank, a receipt image and the account name.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserBankModel implements Serializable {

    @SerializedName("bank")
    private BankModel lastSelectedBankModel;
    @SerializedName("receipt_image")
    private String receiptImage;
    @SerializedName("user_account_name")
    private String userAccountName;

    public BankModel getLastSelectedBankModel() {
        return lastSelectedBankModel;
    }

    public String getReceiptImage() {
        return receiptImage;
    }

    public String getUserAccountName() {
        // A missing user_account_name becomes an empty string, so callers can use it without a
        // null check; the other getters can return null.
        if (userAccountName == null) {
            return "";
        }
        return userAccountName;
    }
}

package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

/**
 * Serializing this also serializes BankModel, which must therefore be serializable.
 */
public class UserBankModel implements Serializable {

    @JsonKey("bank")
    private BankModel lastSelectedBankModel;
    @JsonKey("receipt_image")
    private String receiptImage;
    @JsonKey("user_account_name")
    private String userAccountName;

    public BankModel getLastSelectedBankModel() {
        return lastSelectedBankModel;
    }

    public String getReceiptImage() {
        return receiptImage;
    }

    /**
     * Returns "" when no account name is set, never null.
     */
    public String getUserAccountName() {
        if (userAccountName == null) {
            return "";
        }
        return userAccountName;
    }
}

/*
 * A bank account entry, Serializable so it can be put in a Bundle or Intent. Gson fills each of
 * the three text fields from either its plain key or a "bank_"-prefixed alternate, so one class
 * reads both reply shapes.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BankModel implements Serializable {

    @SerializedName(value = "name", alternate = "bank_name")
    private String name;

    @SerializedName(value = "account_name", alternate = "bank_account_name")
    private String accountName;

    @SerializedName(value = "account_number", alternate = "bank_account_number")
    private String accountNumber;

    /**
     * The JSON key is "ibn", and that spelling must stay for Gson to fill the field.
     */
    @SerializedName("ibn")
    private String IBAN;

    private int id;

    private boolean isSelected;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIBAN() {
        return IBAN;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

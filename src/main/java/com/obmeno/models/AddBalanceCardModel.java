/*
 * Gson reads a balance top-up reply into this: the new balance from "new_balance" and a message.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class AddBalanceCardModel {

    @SerializedName("new_balance")
    private double newBalance;
    private String message;

    public double getNewBalance() {
        return newBalance;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * A stored payment card as read by Gson: id from card_id, expiry month and short year, name,
 * number, type and the id of its payment method. The expiry parts are Strings exactly as sent, so
 * no padding or range check happens here.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SavedCreditModel implements Serializable {

    @SerializedName("card_id")
    private int id;
    private String month;
    private String name;
    private String number;
    @SerializedName("payment_method_id")
    private int paymentMethodId;
    private String type;
    @SerializedName("short_year")
    private String year;

    public int getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }
}

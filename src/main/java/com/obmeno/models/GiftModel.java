/*
 * Gift recipient details: name, phone, email and message, with delivery date and delivered flag
 * read from "delivery_date" and "is_delivered".
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GiftModel implements Serializable {

    private String name;
    private String phone;
    private String email;
    private String message;

    @SerializedName("delivery_date")
    private String deliveryDate;

    @SerializedName("is_delivered")
    private boolean isDelivered;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * A label, value and type line of the cart's details; the label's JSON key is spelled "lable", and
 * that spelling must stay for Gson to fill it.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CartDetailsModel implements Serializable {

    @SerializedName("lable")
    private String label;

    private String value;

    private String type;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}

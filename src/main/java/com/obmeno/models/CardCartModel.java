/*
 * A card's cart entry read by Gson: quantity from "qty", unit price, and total from "total_price"
 * as sent rather than computed from quantity times price.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CardCartModel implements Serializable {

    @SerializedName("qty")
    private int quantity;

    @SerializedName("price")
    private double price;

    @SerializedName("total_price")
    private double total;

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getTotal() {
        return total;
    }
}

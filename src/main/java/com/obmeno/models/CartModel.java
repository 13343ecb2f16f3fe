/*
 * The cart reply: item count from "qty", total as a double, the cards in the cart and its detail
 * lines. The lists are null, not empty, when the reply lacks their keys, since Gson leaves missing
 * fields at their defaults.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CartModel {

    @SerializedName("qty")
    private int counter;

    @SerializedName("cart_total")
    private double total;

    @SerializedName("cart_content")
    private List<CardModel> cardsList;

    @SerializedName("details")
    private List<CartDetailsModel> detailsList;

    public List<CardModel> getCardsList() {
        return cardsList;
    }

    public int getCounter() {
        return counter;
    }

    public List<CartDetailsModel> getDetailsList() {
        return detailsList;
    }

    public double getTotal() {
        return total;
    }
}

/*
 * Holds one line of an order as Gson reads it from JSON: quantity, prices, a nested card, and
 * lists of codes, serial codes and shipping links. Each field is filled from its @SerializedName
 * key, or by its own field name where none is given. Keys missing from the JSON leave null, or 0
 * for the int fields. There are getters only, so values stay as parsed.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderCardModel implements Serializable {

    @SerializedName("amount")
    private String amount;
    /**
     * The JSON key is class, a Java keyword, so the annotation maps it onto cardModel.
     */
    @SerializedName("class")
    private CardModel cardModel;
    @SerializedName("cards_code")
    private List<String> cardsCode;
    @SerializedName("direct_shipping_link")
    private List<String> directShippingLink;
    @SerializedName("has_cards")
    private int hasCards;
    @SerializedName("id")
    private int id;
    @SerializedName("product_class_id")
    private int productClassId;
    /**
     * rating has no annotation, so Gson matches it by the exact field name rating.
     */
    private int rating;
    @SerializedName("serial_code")
    private List<String> serialCode;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("unit_number")
    private int unitNumber;
    @SerializedName("unit_price")
    private String unitPrice;

    public CardModel getCardModel() {
        return cardModel;
    }

    public List<String> getCardsCode() {
        return cardsCode;
    }

    public List<String> getDirectShippingLink() {
        return directShippingLink;
    }

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public List<String> getSerialCode() {
        return serialCode;
    }

    public int getUnitNumber() {
        return unitNumber;
    }
}

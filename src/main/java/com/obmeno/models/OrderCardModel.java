package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * One purchased line of an order. Serializing it also serializes CardModel and the lists, so those
 * types must stay serializable.
 */
public class OrderCardModel implements Serializable {

    @JsonKey("amount")
    private String amount;
    /**
     * The nested card is read from the key "class".
     */
    @JsonKey("class")
    private CardModel cardModel;
    @JsonKey("cards_code")
    private List<String> cardsCode;
    @JsonKey("direct_shipping_link")
    private List<String> directShippingLink;
    /**
     * hasCards is kept as an int, as sent, not a boolean, so test it against a number.
     */
    @JsonKey("has_cards")
    private int hasCards;
    @JsonKey("id")
    private int id;
    @JsonKey("product_class_id")
    private int productClassId;
    private int rating;
    @JsonKey("serial_code")
    private List<String> serialCode;
    @JsonKey("total_price")
    private String totalPrice;
    @JsonKey("unit_number")
    private int unitNumber;
    @JsonKey("unit_price")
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

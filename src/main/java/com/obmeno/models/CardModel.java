/*
 * One card product as Gson reads it from JSON, plus three flags the app sets itself: added to
 * cart, selected and details open. JSON keys differ from field names in many places, so the
 * @SerializedName values, not the field names, must match the server. Money comes in mixed types:
 * price is a double, while amount, total_price and old_price stay strings as sent, so arithmetic
 * on those needs parsing first. Nested objects (store, cart) become StoreModel and CardCartModel
 * and are null when the reply lacks them.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CardModel implements Serializable {

    /**
     * The card's own id comes from "card_id", kept apart from productId, which ties the card to
     * its product.
     */
    @SerializedName("card_id")
    private int id;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("amount")
    private String amount;

    @SerializedName("name")
    private String productName;

    @SerializedName("description")
    private String description;

    @SerializedName("long_description")
    private String descriptionLong;

    @SerializedName("type_text")
    private String type;

    @SerializedName("how_to_use_link")
    private String usingLink;

    @SerializedName("external_page_url")
    private String usageUrl;

    @SerializedName("rating")
    private int rating;

    /**
     * "color" is a JSON array of strings; getGradientColors returns this same array, so changes to
     * it reach this object.
     */
    @SerializedName("color")
    private String[] gradientColors;

    @SerializedName("price_color")
    private String amountColor;

    @SerializedName("btn_color")
    private String btnTextColor;

    /**
     * is_topup and has_offer stay ints as sent, not booleans; callers compare the numbers
     * themselves.
     */
    @SerializedName("is_topup")
    private int isTopup;

    @SerializedName("has_offer")
    private int hasOffer;

    @SerializedName("ds_buy_points")
    private int starsPointsBuy;

    @SerializedName("price")
    private double price;

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("ds_points")
    private int starsPoints;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("store")
    private StoreModel storeModel;

    @SerializedName("availability")
    private boolean isAvailable;

    /**
     * Codes arrive as a list of strings under "cards_code"; null when the key is absent.
     */
    @SerializedName("cards_code")
    private List<String> codesList;

    @SerializedName("old_price")
    private String oldPrice;

    @SerializedName("cart")
    private CardCartModel cartModel;

    private boolean isAddedToCart;

    private boolean isSelected;

    private boolean openDetails;

    public String getAmount() {
        return amount;
    }

    public String getAmountColor() {
        return amountColor;
    }

    public CardCartModel getCartModel() {
        return cartModel;
    }

    public List<String> getCodesList() {
        return codesList;
    }

    public String getDescription() {
        return description;
    }

    public String[] getGradientColors() {
        return gradientColors;
    }

    public int getHasOffer() {
        return hasOffer;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw is_topup int, under a getter named without "Is".
     */
    public int getTopup() {
        return isTopup;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStarsPoints() {
        return starsPoints;
    }

    public StoreModel getStoreModel() {
        return storeModel;
    }

    public String getUsingLink() {
        return usingLink;
    }

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isOpenDetails() {
        return openDetails;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddedToCart(boolean addedToCart) {
        isAddedToCart = addedToCart;
    }

    public void setOpenDetails(boolean openDetails) {
        this.openDetails = openDetails;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

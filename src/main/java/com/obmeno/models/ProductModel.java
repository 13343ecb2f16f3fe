/*
 * Describes a product as read by Gson: name, image, gradient colours, price colour, description
 * entries and two int flags for stores and top-up. The flags come as ints rather than booleans, so
 * callers compare them with numbers. isSelected is changed through setSelected. SearchModel and
 * TopupModel embed it.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductModel implements Serializable {

    @SerializedName("price_color")
    private String amountColor;
    /**
     * The key color holds an array of strings, kept as gradientColors; a missing key gives null,
     * not an empty array.
     */
    @SerializedName("color")
    private String[] gradientColors;
    @SerializedName("description")
    private List<ProductDescriptionModel> descriptionsList;
    @SerializedName("has_stores")
    private int hasStore;
    private int id;
    @SerializedName("is_topup")
    private int isTopup;
    @SerializedName("img")
    private String imageUrl;
    private String name;
    private boolean isSelected;

    public List<ProductDescriptionModel> getDescriptionsList() {
        return descriptionsList;
    }

    public String[] getGradientColors() {
        return gradientColors;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getHasStore() {
        return hasStore;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getIsTopup() {
        return isTopup;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * A category with its icon URL, name and products, read by Gson. getProductArrayList returns the
 * same ArrayList it holds, so CategoryFragment hands it to the product adapter without a copy.
 * isClicked and isSelected have no @SerializedName and are changed through their setters.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CategoryModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("icon_png")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("products")
    private ArrayList<ProductModel> productArrayList;

    private boolean isClicked;

    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ProductModel> getProductArrayList() {
        return productArrayList;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

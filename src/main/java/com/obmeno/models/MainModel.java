/*
 * The main reply Gson reads: a message, version status text, the user, the cart count from
 * "cart_count" and the categories, each with its products. versionStatus stays the raw string
 * sent, and the category list is null when the key is missing.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MainModel {

    private String message;

    @SerializedName("version_status")
    private String versionStatus;

    @SerializedName("user")
    private UserModel userModel;

    @SerializedName("cart_count")
    private int cartCount;

    @SerializedName("categories")
    private List<CategoryModel> categoriesList;

    public int getCartCount() {
        return cartCount;
    }

    public List<CategoryModel> getCategoriesList() {
        return categoriesList;
    }

    public String getMessage() {
        return message;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public String getVersionStatus() {
        return versionStatus;
    }
}

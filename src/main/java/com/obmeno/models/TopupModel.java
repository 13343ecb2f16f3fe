/*
 * A top-up payload: selectable TopupItemModel items, TopupParamModel entries read from parms, and
 * the ProductModel read from product.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TopupModel {
    @SerializedName(value = "items")
    private List<TopupItemModel> itemsList;
    @SerializedName(value = "parms")
    private List<TopupParamModel> paramsList;
    @SerializedName("product")
    private ProductModel productModel;

    public List<TopupItemModel> getItemsList() {
        return itemsList;
    }

    public List<TopupParamModel> getParamsList() {
        return paramsList;
    }

    public ProductModel getProductModel() {
        return productModel;
    }
}

/*
 * One search hit: a key string and, under the JSON key object, the matching ProductModel.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SearchModel implements Serializable {
    private String key;
    @SerializedName("object")
    private ProductModel productModel;

    public String getKey() {
        return key;
    }

    public ProductModel getProductModel() {
        return productModel;
    }
}

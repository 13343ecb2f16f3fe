package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

public class SearchModel implements Serializable {
    private String key;
    /**
     * The product is read from the key "object".
     */
    @JsonKey("object")
    private ProductModel productModel;

    public String getKey() {
        return key;
    }

    public ProductModel getProductModel() {
        return productModel;
    }
}

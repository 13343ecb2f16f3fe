package com.obmeno.models;

import java.util.List;

import json.JsonKey;

public class TopupModel {
    @JsonKey(value = "items")
    private List<TopupItemModel> itemsList;
    /**
     * The key is spelled "parms". Each TopupParamModel entry has content as its one settable
     * field.
     */
    @JsonKey(value = "parms")
    private List<TopupParamModel> paramsList;
    @JsonKey("product")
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

package com.obmeno.models;

import java.util.List;

import json.JsonKey;

public class SearchSectionModel {
    /**
     * The page count comes from "page_count" and the entries from "products".
     */
    @JsonKey("page_count")
    private int pagesCount;
    @JsonKey("products")
    private List<SearchModel> productsArrayList;

    public int getPagesCount() {
        return pagesCount;
    }

    public List<SearchModel> getProductsArrayList() {
        return productsArrayList;
    }
}

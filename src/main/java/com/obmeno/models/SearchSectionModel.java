/*
 * A page of search results: the page count and a list of SearchModel hits read from products;
 * absent keys give 0 and null.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchSectionModel {
    @SerializedName("page_count")
    private int pagesCount;
    @SerializedName("products")
    private List<SearchModel> productsArrayList;

    public int getPagesCount() {
        return pagesCount;
    }

    public List<SearchModel> getProductsArrayList() {
        return productsArrayList;
    }
}

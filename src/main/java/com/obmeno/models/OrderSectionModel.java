/*
 * Groups orders under a named section, with Gson filling ordersList from the JSON key items and
 * name from name.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderSectionModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("items")
    private List<OrderModel> ordersList;

    public String getName() {
        return name;
    }

    public List<OrderModel> getOrdersList() {
        return ordersList;
    }
}

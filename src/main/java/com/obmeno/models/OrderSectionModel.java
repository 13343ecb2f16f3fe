package com.obmeno.models;

import java.util.List;

import json.JsonKey;

/**
 * A named group of orders whose id is a string, not an int.
 */
public class OrderSectionModel {

    @JsonKey("id")
    private String id;
    @JsonKey("name")
    private String name;
    @JsonKey("items")
    private List<OrderModel> ordersList;

    public String getName() {
        return name;
    }

    public List<OrderModel> getOrdersList() {
        return ordersList;
    }
}

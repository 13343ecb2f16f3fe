package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

public class StoreModel implements Serializable {

    private int id;
    @JsonKey("image")
    private String imageUrl;
    /**
     * Selection is an int from "is_selected", and setSelected takes an int too, unlike
     * ProductModel's boolean.
     */
    @JsonKey("is_selected")
    private int isSelected;
    private String name;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public void setSelected(int selected) {
        isSelected = selected;
    }
}

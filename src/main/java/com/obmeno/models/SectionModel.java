/*
 * An immutable triple of name, type and item list, set once in the constructor. The list is typed
 * ArrayList<?>, so callers must cast its elements themselves; the constructor stores the reference
 * it is given, not a copy.
 */
package com.obmeno.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SectionModel {
    private final String name;
    private final String type;
    @SerializedName("items")
    private final ArrayList<?> itemsArrayList;

    public SectionModel(String name, String type, ArrayList<?> itemsArrayList) {
        this.name = name;
        this.type = type;
        this.itemsArrayList = itemsArrayList;
    }

    public ArrayList<?> getItemsArrayList() {
        return itemsArrayList;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

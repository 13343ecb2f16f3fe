/*
 * Parses an id, from id or card_id, and a name; it defines no accessors.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class SearchObjectModel {

    @SerializedName(value = "id", alternate = "card_id")
    private int id;
    @SerializedName("name")
    private String name;

}

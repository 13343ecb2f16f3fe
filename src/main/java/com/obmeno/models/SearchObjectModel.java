package com.obmeno.models;

import json.JsonKey;

public class SearchObjectModel {

    /**
     * The id comes from "id", or from "card_id" when that key is used.
     */
    @JsonKey(value = "id", alternate = "card_id")
    private int id;
    @JsonKey("name")
    private String name;

}

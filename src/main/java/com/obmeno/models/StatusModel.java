package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

public class StatusModel implements Serializable {

    /**
     * The status id is kept as a string, so compare it as text.
     */
    @JsonKey("id")
    private String id;
    @JsonKey("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

public class StoryModel implements Serializable {

    private int id;
    @JsonKey("image_url")
    private String imageUrl;
    /**
     * Link id and link type are both strings here, while "is_seen" is read as a boolean.
     */
    @JsonKey("link_id")
    private String linkId;
    @JsonKey("link_type")
    private String linkType;
    @JsonKey("is_seen")
    private boolean isSeen;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public boolean isSeen() {
        return isSeen;
    }
}

/*
 * One story image with its URL, a seen flag and a link target given as a type and an id, both
 * Strings. StorySectionModel holds a list of these under images, and a missing is_seen reads as
 * false.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StoryModel implements Serializable {

    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link_id")
    private String linkId;
    @SerializedName("link_type")
    private String linkType;
    @SerializedName("is_seen")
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

/*
 * A group of StoryModel images with a thumbnail and a section-level seen flag from is_seen.
 * images, thumbnail and the int key are matched by field name.
 */
package com.obmeno.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StorySectionModel {
    private ArrayList<StoryModel> images;
    private int key;
    @SerializedName("is_seen")
    private boolean isSeen;
    private String thumbnail;

    public ArrayList<StoryModel> getImages() {
        return images;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isSeen() {
        return isSeen;
    }
}

/*
 * A store with id, name and image. Selection is an int read from is_selected and replaced through
 * setSelected, so callers use numbers rather than a boolean; a missing key reads as 0.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StoreModel implements Serializable {

    private int id;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("is_selected")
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

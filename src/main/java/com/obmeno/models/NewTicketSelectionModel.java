/*
 * One choice in a selection list, built either by Gson from "key" and "val" pairs or in code
 * through the three-argument constructor. isTypes and isSelected have no @SerializedName: isTypes
 * is set by that constructor or setTypes, and isSelected by setSelected.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class NewTicketSelectionModel {

    @SerializedName("key")
    private int id;

    private boolean isTypes;

    @SerializedName("val")
    private String text;

    private boolean isSelected;

    public NewTicketSelectionModel(int id, boolean isTypes, String text) {
        this.id = id;
        this.isTypes = isTypes;
        this.text = text;
    }

    /**
     * Leaves every field at its default: id 0, text null, both flags false.
     */
    public NewTicketSelectionModel() {
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isTypes() {
        return isTypes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTypes(boolean types) {
        isTypes = types;
    }
}

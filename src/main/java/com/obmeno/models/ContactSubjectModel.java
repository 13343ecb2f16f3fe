package com.obmeno.models;

/**
 * A subject a message to support can be about; the one chosen is selected.
 */
public class ContactSubjectModel {

    private int id;
    private String text;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}

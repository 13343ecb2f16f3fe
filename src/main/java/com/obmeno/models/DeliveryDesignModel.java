/*
 * A design template choice: id, image and a selected flag changed through setSelected;
 * Serializable, so it can go into a Bundle.
 */
package com.obmeno.models;

import java.io.Serializable;

public class DeliveryDesignModel implements Serializable {

    private int id;
    private String image;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

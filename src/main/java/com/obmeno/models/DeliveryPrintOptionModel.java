/*
 * A print option with id, label and a selected flag changed through setSelected; Serializable, so
 * it can go into a Bundle.
 */
package com.obmeno.models;

import java.io.Serializable;

public class DeliveryPrintOptionModel implements Serializable {

    private int id;
    private String label;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

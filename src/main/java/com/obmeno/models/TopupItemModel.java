/*
 * One top-up option with a code, a name and a double price, plus an isSelected flag that callers
 * toggle through setSelected.
 */
package com.obmeno.models;

public class TopupItemModel {
    private String code;
    private String name;
    private double price;
    private boolean isSelected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

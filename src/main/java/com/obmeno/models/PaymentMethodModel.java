/*
 * Describes one payment method as read by Gson: icon URL, id, name, a two-step authentication int
 * and a type. isSelected is not among the annotated keys and is changed through setSelected after
 * parsing.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodModel implements Serializable {

    /**
     * iconUrl is read from image, or from icon_png when image is absent.
     */
    @SerializedName(value = "image", alternate = "icon_png")
    private String iconUrl;
    private int id;
    private String name;
    @SerializedName("two_step_authentications")
    private int twoStepAuthentication;
    @SerializedName("type")
    private int type;
    private boolean isSelected;

    public String getIcon() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTwoStepAuthentication() {
        return twoStepAuthentication;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * A selectable country with name, code, prefix, flag image URL and hint text, parsed by Gson.
 * is_default comes from the JSON, while isSelected has no key and is changed through setSelected.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CountryModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    /**
     * The JSON key is spelled "prefex"; with any other spelling prefix stays null.
     */
    @SerializedName("prefex")
    private String prefix;

    @SerializedName("flag")
    private String flagUrl;

    /**
     * The "placeholder" key fills hintText.
     */
    @SerializedName("placeholder")
    private String hintText;

    @SerializedName("is_default")
    private boolean isDefault;

    private boolean isSelected;

    public String getCode() {
        return code;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getHintText() {
        return hintText;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

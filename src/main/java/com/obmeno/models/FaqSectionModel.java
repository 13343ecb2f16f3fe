/*
 * A named group of FAQ entries; Gson fills the list from the "items" key.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FaqSectionModel {

    private String name;

    @SerializedName("items")
    private List<FaqModel> faqsList;

    public List<FaqModel> getFaqsList() {
        return faqsList;
    }

    public String getName() {
        return name;
    }
}

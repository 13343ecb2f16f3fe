/*
 * Holds dealer details that Gson fills from JSON by reflection on the annotated fields. The class
 * has no setters or constructor logic, so values come only from parsing and are exposed through
 * getters.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class UserDealerModel {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "logo")
    private String logo;

    @SerializedName(value = "email")
    private String email;

    /**
     * The JSON key is phone, but the field and its getter use the mobile name.
     */
    @SerializedName(value = "phone")
    private String mobile;

    @SerializedName(value = "initialized_verification_code")
    private boolean initializedVerificationCode;

    /**
     * Gson matches this key exactly, so the field stays false unless the JSON carries this exact
     * spelling.
     */
    @SerializedName(value = "secound_step_verification_code")
    private boolean secondStepVerificationCode;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getEmail() {
        return email;
    }

    public boolean isInitializedVerificationCode() {
        return initializedVerificationCode;
    }

    public boolean isSecondStepVerificationCode() {
        return secondStepVerificationCode;
    }

    public String getMobile() {
        return mobile;
    }
}

package com.obmeno.models;

import xa.b_2;

/**
 * Holder with getters only. An unset String stays null and an unset boolean stays false.
 */
public class UserDealerModel {

    @b_2(value = "name")
    private String name;

    @b_2(value = "logo")
    private String logo;

    @b_2(value = "email")
    private String email;

    @b_2(value = "phone")
    private String mobile;

    @b_2(value = "initialized_verification_code")
    private boolean initializedVerificationCode;

    /**
     * The annotation string and the field name differ. Renaming the field leaves the string
     * unchanged.
     */
    @b_2(value = "secound_step_verification_code")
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

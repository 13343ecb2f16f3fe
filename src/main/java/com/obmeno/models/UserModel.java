/*
 * Holds the user profile that Gson parses from JSON, including nested currency, settings and
 * dealer objects built from their own annotated classes. Fields are filled by reflection and read
 * through getters, with no setters. Any key absent from the JSON leaves its field at the Java
 * default: null for objects and strings, 0 for numbers and false for booleans.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "ds_phase_image")
    private String dsPhaseImage;

    @SerializedName(value = "name")
    private String name;

    /**
     * The phone key maps to mobile, while full_phone and country_phone_code arrive as separate
     * strings, so the full number is not assembled here.
     */
    @SerializedName(value = "phone")
    private String mobile;

    @SerializedName(value = "full_phone")
    private String mobileFull;

    @SerializedName(value = "country_phone_code")
    private String mobileCountryCode;

    @SerializedName(value = "email")
    private String email;

    /**
     * The api_token value is kept as token and returned unchanged by getToken.
     */
    @SerializedName(value = "api_token")
    private String token;

    @SerializedName(value = "user_status")
    private String status;

    @SerializedName(value = "user_type")
    private String type;

    @SerializedName(value = "pic")
    private String picture;

    @SerializedName(value = "ds_points")
    private int points;

    @SerializedName(value = "referral_phase_image")
    private String referralPhaseImage;

    @SerializedName(value = "referral_url")
    private String referralUrl;

    @SerializedName(value = "initialized_verification_code")
    private boolean initializedVerificationCode;

    /**
     * Declared as int, so the JSON value must be numeric for Gson to parse it into this field.
     */
    @SerializedName(value = "has_resend_code_block")
    private int resendCodeBlock;

    @SerializedName(value = "verification_counter")
    private int activationCounter;

    /**
     * Built from the nested currency object; null when the key is missing, so callers of
     * getCurrencyModel must handle null.
     */
    @SerializedName(value = "currency")
    private CurrencyModel currencyModel;

    @SerializedName(value = "secound_step_verification_code")
    private boolean secondStepVerificationCode;

    /**
     * Balance is parsed as a double, while charge_balance is an int, so a fractional charge
     * balance in the JSON would not fit this field.
     */
    @SerializedName(value = "balance")
    private double balance;

    @SerializedName(value = "charge_balance")
    private int chargeBalance;

    /**
     * Nested user_settings object, parsed into UserSettingsModel; null when the key is absent.
     */
    @SerializedName(value ="user_settings")
    private UserSettingsModel settingsModel;

    /**
     * Read through isEgyptUser; false whenever the key is missing.
     */
    @SerializedName(value ="is_egypt_user")
    private boolean isUserEgypt;

    /**
     * Nested dealer_info object; null for JSON without it, so callers of getDealerModel must check
     * before reading dealer fields.
     */
    @SerializedName(value ="dealer_info")
    private UserDealerModel dealerModel;


    public boolean isEgyptUser() {
        return isUserEgypt;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }

    public int getPoints() {
        return points;
    }

    public UserSettingsModel getSettingsModel() {
        return settingsModel;
    }

    public String getDsPhaseImage() {
        return dsPhaseImage;
    }

    public String getReferralPhaseImage() {
        return referralPhaseImage;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public CurrencyModel getCurrencyModel() {
        return currencyModel;
    }

    public double getBalance() {
        return balance;
    }

    public int getChargeBalance() {
        return chargeBalance;
    }

    public String getMobileFull() {
        return mobileFull;
    }


    public UserDealerModel getDealerModel() {
        return dealerModel;
    }

}

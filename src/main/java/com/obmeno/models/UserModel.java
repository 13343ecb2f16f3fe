package com.obmeno.models;

import xa.b_2;

/**
 * Getters only. Unset primitives read as 0 or false, and unset Strings and nested models as null,
 * so callers must null-check the currency, settings and dealer models.
 */
public class UserModel {
    @b_2(value = "id")
    private int id;

    @b_2(value = "ds_phase_image")
    private String dsPhaseImage;

    @b_2(value = "name")
    private String name;

    @b_2(value = "phone")
    private String mobile;

    /**
     * The three phone fields each map to their own key, and none is derived from another here.
     */
    @b_2(value = "full_phone")
    private String mobileFull;

    @b_2(value = "country_phone_code")
    private String mobileCountryCode;

    @b_2(value = "email")
    private String email;

    @b_2(value = "api_token")
    private String token;

    @b_2(value = "user_status")
    private String status;

    @b_2(value = "user_type")
    private String type;

    @b_2(value = "pic")
    private String picture;

    @b_2(value = "ds_points")
    private int points;

    @b_2(value = "referral_phase_image")
    private String referralPhaseImage;

    @b_2(value = "referral_url")
    private String referralUrl;

    @b_2(value = "initialized_verification_code")
    private boolean initializedVerificationCode;

    @b_2(value = "has_resend_code_block")
    private int resendCodeBlock;

    @b_2(value = "verification_counter")
    private int activationCounter;

    @b_2(value = "currency")
    private CurrencyModel currencyModel;

    @b_2(value = "secound_step_verification_code")
    private boolean secondStepVerificationCode;

    /**
     * balance keeps fractions as a double, while chargeBalance below holds only whole numbers.
     */
    @b_2(value = "balance")
    private double balance;

    @b_2(value = "charge_balance")
    private int chargeBalance;

    @b_2(value ="user_settings")
    private UserSettingsModel settingsModel;

    @b_2(value ="is_egypt_user")
    private boolean isUserEgypt;

    @b_2(value ="dealer_info")
    private UserDealerModel dealerModel;


    /**
     * The getter reverses the field's word order: isEgyptUser returns isUserEgypt.
     */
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

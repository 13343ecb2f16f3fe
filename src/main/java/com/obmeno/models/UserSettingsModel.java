/*
 * Holds user preferences parsed by Gson from the user_settings object nested in UserModel. The
 * email and card options are kept as the raw JSON integers and returned unchanged by read-only
 * getters.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class UserSettingsModel {
    @SerializedName(value ="language")
    private String language;

    /**
     * Stored as int, not boolean, so a JSON true or false here would fail Gson parsing; absent
     * keys leave 0.
     */
    @SerializedName(value ="cards_to_email")
    private int cardToEmail;

    @SerializedName(value ="cards_to_phone")
    private int cardToPhone;

    @SerializedName(value ="send_holiday_email")
    private int sendHolidayEmails;

    @SerializedName(value ="send_monthly_email")
    private int sendMonthlyEmails;

    @SerializedName(value ="send_smart_email")
    private int sendSmartEmails;

    /**
     * Null when the JSON omits language.
     */
    public String getLanguage() {
        return language;
    }

    public int getCardToEmail() {
        return cardToEmail;
    }

    public int getCardToPhone() {
        return cardToPhone;
    }

    public int getSendHolidayEmails() {
        return sendHolidayEmails;
    }

    public int getSendMonthlyEmails() {
        return sendMonthlyEmails;
    }

    public int getSendSmartEmails() {
        return sendSmartEmails;
    }
}

/*
 * Lazily created singleton that gives typed getters and setters over stored app preferences, each
 * tied to one fixed key. Reads go through the static AppPreferences.preferences and writes through
 * the static AppPreferences.editor, so AppPreferences must be initialized before any method here
 * is used. A getter called after a setter on the same key sees the committed value, and a getter
 * for a key never written returns its default. Two getters turn stored text into int codes through
 * CommonUtils. Some keys are only read here (user_name, user_device_id, user_logged_in) and some
 * only written (user_point, card_to_email, user_guest).
 */
package com.obmeno.models;

import prefs.AppPreferences;
import app.util.CommonUtils;

public class AppModel {

    /**
     * Created on the first getInstance call and reused after that; AppModel keeps no data of its
     * own, so every value lives in AppPreferences.
     */
    private static AppModel instance;

    public static AppModel getInstance() {
        if (instance == null) {
            instance = new AppModel();
        }

        return instance;
    }

    /**
     * Each setter puts one value under a fixed key and commits right away, one commit per call
     * rather than batching several puts.
     */
    public void setUserDealerEmail(String value) {
        AppPreferences.editor.putString("user_dealer_email", value);
        AppPreferences.editor.commit();
    }

    public void setUserDealerPhone(String value) {
        AppPreferences.editor.putString("user_dealer_phone", value);
        AppPreferences.editor.commit();
    }

    public void setUserDealerName(String value) {
        AppPreferences.editor.putString("user_dealer_name", value);
        AppPreferences.editor.commit();
    }

    public void setUserDealerPicture(String value) {
        AppPreferences.editor.putString("user_dealer_picture", value);
        AppPreferences.editor.commit();
    }

    public void setUserFirstLaunch(boolean value) {
        AppPreferences.editor.putBoolean("user_first_launch", value);
        AppPreferences.editor.commit();
    }

    public void setUserLanguage(String value) {
        AppPreferences.editor.putString("user_language", value);
        AppPreferences.editor.commit();
    }

    public void setUserPhone(String value) {
        AppPreferences.editor.putString("user_phone", value);
        AppPreferences.editor.commit();
    }

    public void setUserPhoneCountryCode(String value) {
        AppPreferences.editor.putString("user_phone_country_code", value);
        AppPreferences.editor.commit();
    }

    public void setUserPhoneFull(String value) {
        AppPreferences.editor.putString("user_phone_full", value);
        AppPreferences.editor.commit();
    }

    public void setUserPicture(String value) {
        AppPreferences.editor.putString("user_picture", value);
        AppPreferences.editor.commit();
    }

    public void setUserPoint(int value) {
        AppPreferences.editor.putInt("user_point", value);
        AppPreferences.editor.commit();
    }

    public void setSendEmailHoliday(boolean value) {
        AppPreferences.editor.putBoolean("send_email_holiday", value);
        AppPreferences.editor.commit();
    }

    public void setSendEmailMonthly(boolean value) {
        AppPreferences.editor.putBoolean("send_email_monthly", value);
        AppPreferences.editor.commit();
    }

    public void setSendEmailSmart(boolean value) {
        AppPreferences.editor.putBoolean("send_email_smart", value);
        AppPreferences.editor.commit();
    }

    /**
     * 0 when the key was never written; setUserCartItems updates the same key.
     */
    public int getUserCartItems() {
        return AppPreferences.preferences.getInt("user_cart_items", 0);
    }

    /**
     * String getters default to an empty string for a missing key, so callers get "" rather than
     * null.
     */
    public String getUserCurrency() {
        return AppPreferences.preferences.getString("user_currency", "");
    }

    public String getUserCurrencyShort() {
        return AppPreferences.preferences.getString("user_currency_short", "");
    }

    public String getUserDealerPhone() {
        return AppPreferences.preferences.getString("user_dealer_phone", "");
    }

    public String getUserDealerName() {
        return AppPreferences.preferences.getString("user_dealer_name", "");
    }

    public String getUserDealerPicture() {
        return AppPreferences.preferences.getString("user_dealer_picture", "");
    }

    public String getUserDeviceId() {
        return AppPreferences.preferences.getString("user_device_id", "");
    }

    /**
     * The only String getter here with a non-empty default: "ar" until setUserLanguage stores
     * another value.
     */
    public String getUserLanguage() {
        return AppPreferences.preferences.getString("user_language", "ar");
    }

    public String getUserPhone() {
        return AppPreferences.preferences.getString("user_phone", "");
    }

    public String getUserName() {
        return AppPreferences.preferences.getString("user_name", "");
    }

    public String getUserPicture() {
        return AppPreferences.preferences.getString("user_picture", "");
    }

    public String getReferralPhaseImage() {
        return AppPreferences.preferences.getString("referral_phase_image", "");
    }

    /**
     * The stored text, "good_user" when unset, goes through CommonUtils.parseUserStatus, so
     * callers get an int code rather than the text.
     */
    public int getUserStatus() {
        return CommonUtils.parseUserStatus(AppPreferences.preferences.getString("user_status", "good_user"));
    }

    /**
     * Stored as an int, not a boolean, and 0 when unset.
     */
    public int getUserDarkMode() {
        return AppPreferences.preferences.getInt("user_dark_mode", 0);
    }

    /**
     * Works like getUserStatus: the text, "customer" when unset, is mapped to an int by
     * CommonUtils.parseUserType.
     */
    public int getUserType() {
        return CommonUtils.parseUserType(AppPreferences.preferences.getString("user_type", "customer"));
    }

    /**
     * false until something writes user_logged_in; this class has no setter for that key.
     */
    public boolean isUserLoggedIn() {
        return AppPreferences.preferences.getBoolean("user_logged_in", false);
    }

    /**
     * The enabled flag is read back by isUserSecondStepVerificationEnabled; the initialized flag
     * below has no getter here.
     */
    public void setUserSecondStepVerificationEnabled(boolean value) {
        AppPreferences.editor.putBoolean("user_second_step_verification_enabled", value);
        AppPreferences.editor.commit();
    }

    public void setUserSecondStepVerificationInitialized(boolean value) {
        AppPreferences.editor.putBoolean("user_second_step_verification_initialized", value);
        AppPreferences.editor.commit();
    }

    /**
     * Stored as text, so the balance keeps whatever formatting the caller passes in.
     */
    public void setUserBalance(String value) {
        AppPreferences.editor.putString("user_balance", value);
        AppPreferences.editor.commit();
    }

    public void setCardToEmail(boolean value) {
        AppPreferences.editor.putBoolean("card_to_email", value);
        AppPreferences.editor.commit();
    }

    public void setCardToMobile(boolean value) {
        AppPreferences.editor.putBoolean("card_to_mobile", value);
        AppPreferences.editor.commit();
    }

    /**
     * Overwrites the count with the given value; it does not add to the stored one.
     */
    public void setUserCartItems(int value) {
        AppPreferences.editor.putInt("user_cart_items", value);
        AppPreferences.editor.commit();
    }

    /**
     * Currency name, short form and symbol are three separate keys, each set on its own.
     */
    public void setUserCurrency(String value) {
        AppPreferences.editor.putString("user_currency", value);
        AppPreferences.editor.commit();
    }

    public void setUserCurrencyShort(String value) {
        AppPreferences.editor.putString("user_currency_short", value);
        AppPreferences.editor.commit();
    }

    public void setUserCurrencySymbol(String value) {
        AppPreferences.editor.putString("user_currency_symbol", value);
        AppPreferences.editor.commit();
    }

    /**
     * Empty string until setUserCurrencySymbol runs.
     */
    public String getUserCurrencySymbol() {
        return AppPreferences.preferences.getString("user_currency_symbol", "");
    }

    public String getUserDealerEmail() {
        return AppPreferences.preferences.getString("user_dealer_email", "");
    }

    public String getDsPhaseImage() {
        return AppPreferences.preferences.getString("ds_phase_image", "");
    }

    /**
     * false until setUserSecondStepVerificationEnabled(true) is called.
     */
    public boolean isUserSecondStepVerificationEnabled() {
        return AppPreferences.preferences.getBoolean("user_second_step_verification_enabled", false);
    }

    /**
     * A guest browses without an account; signing in or registering ends it.
     */
    public void setGuest(boolean value) {
        // user_guest is written here but has no getter in this class.
        AppPreferences.editor.putBoolean("user_guest", value);
        AppPreferences.editor.commit();
    }

    /**
     * The notification switches of the settings screen; each is on until the user turns it off.
     */
    public boolean isNotificationsEnabled() {
        return AppPreferences.preferences.getBoolean("notifications_enabled", true);
    }

    public void setNotificationsEnabled(boolean value) {
        AppPreferences.editor.putBoolean("notifications_enabled", value);
        AppPreferences.editor.commit();
    }

    /**
     * Each switch has its own key, so turning notifications off leaves offers, orders, news and
     * sound as they were.
     */
    public boolean isOffersEnabled() {
        return AppPreferences.preferences.getBoolean("offers_enabled", true);
    }

    public void setOffersEnabled(boolean value) {
        AppPreferences.editor.putBoolean("offers_enabled", value);
        AppPreferences.editor.commit();
    }

    public boolean isOrdersEnabled() {
        return AppPreferences.preferences.getBoolean("orders_enabled", true);
    }

    public void setOrdersEnabled(boolean value) {
        AppPreferences.editor.putBoolean("orders_enabled", value);
        AppPreferences.editor.commit();
    }

    public boolean isNewsEnabled() {
        return AppPreferences.preferences.getBoolean("news_enabled", true);
    }

    public void setNewsEnabled(boolean value) {
        AppPreferences.editor.putBoolean("news_enabled", value);
        AppPreferences.editor.commit();
    }

    public boolean isSoundEnabled() {
        return AppPreferences.preferences.getBoolean("sound_enabled", true);
    }

    public void setSoundEnabled(boolean value) {
        AppPreferences.editor.putBoolean("sound_enabled", value);
        AppPreferences.editor.commit();
    }
}

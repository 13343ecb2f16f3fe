/*
 * Drives the splash screen from startup to the next screen. A dynamic-link success callback
 * records which deep-link type and value the app was opened with. It then schedules the activity's
 * delayed runnable and starts observing the repository's main data with a fresh instance. Each
 * main-data update that arrives once the activity is ready copies the user's profile, settings,
 * dealer and currency into the app model and preferences. It then picks onboarding, update,
 * verification or the main screen and finishes the splash.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.obmeno.activities.MainActivity;
import com.obmeno.activities.OnboardingActivity;
import com.obmeno.activities.SplashActivity;
import com.obmeno.activities.UpdateActivity;
import com.obmeno.activities.VerificationActivity;
import com.obmeno.models.CurrencyModel;
import com.obmeno.models.MainModel;
import com.obmeno.models.UserDealerModel;
import com.obmeno.models.UserModel;
import com.obmeno.models.UserSettingsModel;

import java.util.ArrayList;
import java.util.List;

import routing.Navigator;
import prefs.AppPreferences;

/**
 * Serves two roles. It receives the link-data callback through onSuccess, then registers a new
 * instance as the user-data observer, which drives navigation in onChanged.
 */
public final class SplashDataListener implements OnSuccessListener, Observer {

    public final SplashActivity activity;

    public SplashDataListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) object;
        // A null result skips parsing, but scheduling and observing below still happen.
        if (pendingDynamicLinkData != null) {
            Uri url = null;
            // This stays null unless the link is present. Without a link, type and typeValue keep
            // their previous values.
            Uri deepLink = pendingDynamicLinkData.getLink();
            if (deepLink != null) {
                url = deepLink;
                // Parameters are checked in a fixed order and the first one present wins: a link
                // with both referral=7 and product=9 gives type referral with value 7. A link with
                // none of these keeps type and typeValue unchanged.
                if (url.getQueryParameter("star") != null) {
                    activity.type = "star";
                    activity.typeValue = url.getQueryParameter("star");
                } else if (url.getQueryParameter("referral") != null) {
                    activity.type = "referral";
                    activity.typeValue = url.getQueryParameter("referral");
                } else if (url.getQueryParameter("fast-purchase") != null) {
                    activity.type = "fast-purchase";
                    activity.typeValue = url.getQueryParameter("fast-purchase");
                } else if (url.getQueryParameter("shopping") != null) {
                    activity.type = "shopping";
                    activity.typeValue = url.getQueryParameter("shopping");
                } else if (url.getQueryParameter("story") != null) {
                    activity.type = "story";
                    activity.typeValue = url.getQueryParameter("story");
                } else if (url.getQueryParameter("occasion") != null) {
                    activity.type = "occasion";
                    activity.typeValue = url.getQueryParameter("occasion");
                } else if (url.getQueryParameter("product") != null) {
                    activity.type = "product";
                    activity.typeValue = url.getQueryParameter("product");
                } else if (url.getQueryParameter("card") != null) {
                    activity.type = "card";
                    activity.typeValue = url.getQueryParameter("card");
                }
            }
        }
        // The activity itself is posted as the runnable, to run after 1500 ms whether or not a
        // link was found.
        activity.handler.postDelayed(activity, 1500);
        // user data observer
        activity.viewModel.repository.mainData.observe(activity, new SplashDataListener(activity));
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes the observed data holds MainModel values.
        MainModel mainModel = (MainModel) value;
        // Updates that arrive while ready is false are ignored: nothing is copied and no
        // navigation happens.
        if (activity.ready) {
            UserModel user = mainModel.getUserModel();
            // Without a user, profile copying is skipped but navigation below still runs.
            if (user != null) {
                activity.appModel.setUserCartItems(mainModel.getCartCount());
                activity.appModel.setUserBalance(String.valueOf(user.getBalance()));
                activity.appModel.setUserPoint(user.getPoints());
                // Each put is followed by its own commit, which is a synchronous write, so every
                // value is stored before the next one is staged.
                AppPreferences.editor.putString("user_status", user.getStatus());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("user_name", user.getName());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("user_email", user.getEmail());
                AppPreferences.editor.commit();
                activity.appModel.setUserPhone(user.getMobile());
                activity.appModel.setUserPhoneFull(user.getMobileFull());
                activity.appModel.setUserPhoneCountryCode(user.getMobileCountryCode());
                activity.appModel.setUserPicture(user.getPicture());
                AppPreferences.editor.putString("user_referral", user.getReferralUrl());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("referral_phase_image", user.getReferralPhaseImage());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("ds_phase_image", user.getDsPhaseImage());
                AppPreferences.editor.commit();
                AppPreferences.editor.putBoolean("is_egypt_user", user.isEgyptUser());
                AppPreferences.editor.commit();
                AppPreferences.editor.putInt("charge_balance", user.getChargeBalance());
                AppPreferences.editor.commit();
                // Settings, dealer and currency are each optional; a missing one leaves the
                // matching app model values as they were.
                if (user.getSettingsModel() != null) {
                    UserSettingsModel userSettings = user.getSettingsModel();
                    activity.appModel.setUserLanguage(userSettings.getLanguage());
                    // isEnabled turns each setting's raw value into a boolean.
                    activity.appModel.setCardToMobile(activity.helper.isEnabled(userSettings.getCardToPhone()));
                    activity.appModel.setCardToEmail(activity.helper.isEnabled(userSettings.getCardToEmail()));
                    activity.appModel.setSendEmailMonthly(activity.helper.isEnabled(userSettings.getSendMonthlyEmails()));
                    activity.appModel.setSendEmailHoliday(activity.helper.isEnabled(userSettings.getSendHolidayEmails()));
                    activity.appModel.setSendEmailSmart(activity.helper.isEnabled(userSettings.getSendSmartEmails()));
                }
                if (user.getDealerModel() != null) {
                    UserDealerModel userDealer = user.getDealerModel();
                    activity.appModel.setUserDealerName(userDealer.getName());
                    activity.appModel.setUserDealerEmail(userDealer.getEmail());
                    activity.appModel.setUserDealerPhone(userDealer.getMobile());
                    activity.appModel.setUserDealerPicture(userDealer.getLogo());
                    activity.appModel.setUserSecondStepVerificationEnabled(userDealer.isSecondStepVerificationCode());
                    activity.appModel.setUserSecondStepVerificationInitialized(userDealer.isInitializedVerificationCode());
                }
                if (user.getCurrencyModel() != null) {
                    CurrencyModel currency = user.getCurrencyModel();
                    activity.appModel.setUserCurrency(currency.getName());
                    activity.appModel.setUserCurrencyShort(currency.getShortName());
                    activity.appModel.setUserCurrencySymbol(currency.getSymbol());
                }
            }
            // navigation
            if (AppPreferences.preferences.getBoolean("user_first_launch", true)) {
                Navigator navigator = activity.navigator;
                Intent intent = new Intent(navigator.activity, OnboardingActivity.class);
                navigator.activity.startActivity(intent);
                navigator.activity.finish();
            } else {
                // Any status other than exactly same_version opens the update screen and passes
                // the status and message on; getVersionStatus must not return null.
                if (!mainModel.getVersionStatus().contentEquals("same_version")) {
                    Intent intent = new Intent(activity, UpdateActivity.class);
                    intent.putExtra("version_status", mainModel.getVersionStatus());
                    intent.putExtra("message", mainModel.getMessage());
                    activity.startActivity(intent);
                } else {
                    // Verification is required only when the stored preference is true and the
                    // activity has not yet verified; a missing key means it is not enabled.
                    if (AppPreferences.preferences.getBoolean("user_second_step_verification_enabled", false) && !activity.verified) {
                        Navigator navigator = activity.navigator;
                        Intent intent = new Intent(navigator.activity, VerificationActivity.class);
                        navigator.activity.startActivity(intent);
                    } else {
                        // Otherwise the main screen opens with the deep-link type and value from
                        // onSuccess, which keep their initial values when no link set them.
                        Navigator navigator = activity.navigator;
                        List list = mainModel.getCategoriesList();
                        Intent intent = new Intent(navigator.activity, MainActivity.class);
                        // These flags clear the existing task, so the main screen starts with
                        // nothing beneath it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("type", activity.type);
                        intent.putExtra("type_value", activity.typeValue);
                        // The categories are copied into an ArrayList for the extra;
                        // getCategoriesList must not return null.
                        intent.putExtra("array", new ArrayList(list));
                        navigator.activity.startActivity(intent);
                        navigator.activity.finish();
                    }
                }
            }
            // This is reached on every navigation branch, so the splash closes even when the
            // update or verification screen is opened.
            activity.finish();
        }
    }
}

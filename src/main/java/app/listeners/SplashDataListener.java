package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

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
import java.util.Objects;

import routing.Navigator;
import storage.AppPreferences;

/**
 * Serves two roles. It receives the link-data callback through e, then registers a new instance as
 * the user-data observer, which drives navigation in onChanged.
 */
public final class SplashDataListener implements d7.f_2, Observer {

    public final SplashActivity activity;

    public SplashDataListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs whether or not link data arrived. A null argument skips link parsing, but the delayed
     * post and the observer registration still happen.
     */
    @Override
    public void e(Object object) {
        SplashActivity splashActivity = activity;
        m9.b_2 pendingDynamicLinkData = (m9.b_2) object;
        int requestCode = SplashActivity.REQUEST_CODE;
        Objects.requireNonNull(splashActivity);
        if (pendingDynamicLinkData != null) {
            Uri url = null;
            // This stays null unless both the wrapper and its l string are present. Without a
            // parseable link, type and typeValue keep their previous values.
            Uri deepLink = (
                    pendingDynamicLinkData.a != null &&
                            pendingDynamicLinkData.a.l != null
            ) ? Uri.parse(pendingDynamicLinkData.a.l) : null;
            if (deepLink != null) {
                url = Uri.parse(pendingDynamicLinkData.a.l);
                // Only the first parameter found is used, checked in this order. For example, a
                // link carrying both star and product is treated as star.
                if (url.getQueryParameter("star") != null) {
                    splashActivity.type = "star";
                    splashActivity.typeValue = url.getQueryParameter("star");
                } else if (url.getQueryParameter("referral") != null) {
                    splashActivity.type = "referral";
                    splashActivity.typeValue = url.getQueryParameter("referral");
                } else if (url.getQueryParameter("fast-purchase") != null) {
                    splashActivity.type = "fast-purchase";
                    splashActivity.typeValue = url.getQueryParameter("fast-purchase");
                } else if (url.getQueryParameter("shopping") != null) {
                    splashActivity.type = "shopping";
                    splashActivity.typeValue = url.getQueryParameter("shopping");
                } else if (url.getQueryParameter("story") != null) {
                    splashActivity.type = "story";
                    splashActivity.typeValue = url.getQueryParameter("story");
                } else if (url.getQueryParameter("occasion") != null) {
                    splashActivity.type = "occasion";
                    splashActivity.typeValue = url.getQueryParameter("occasion");
                } else if (url.getQueryParameter("product") != null) {
                    splashActivity.type = "product";
                    splashActivity.typeValue = url.getQueryParameter("product");
                } else if (url.getQueryParameter("card") != null) {
                    splashActivity.type = "card";
                    splashActivity.typeValue = url.getQueryParameter("card");
                }
            }
        }
        // The activity itself is posted as the Runnable and runs after 1500 ms.
        splashActivity.handler.postDelayed(splashActivity, 1500);
        // user data observer
        splashActivity.viewModel.repository.userData.observe(splashActivity, new SplashDataListener(splashActivity));
    }

    /**
     * Emissions are ignored while ready is false. Nothing here re-reads a dropped value, so only a
     * later change is handled.
     */
    @Override
    public void onChanged(Object type) {
        SplashActivity splashActivity = activity;
        MainModel mainModel = (MainModel) type;
        if (splashActivity.ready) {
            UserModel user = mainModel.getUser();
            // With a null user, nothing is cached, but navigation below still runs.
            if (user != null) {
                splashActivity.appModel.setUserCartItems(mainModel.getCartItems());
                splashActivity.appModel.setUserBalance(String.valueOf(user.getBalance()));
                splashActivity.appModel.setUserPoint(user.getPoint());
                // Every put is followed by a synchronous commit, so each value is on disk before
                // the next is written.
                AppPreferences.editor.putString("user_status", user.getStatus());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("user_name", user.getName());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("user_email", user.getEmail());
                AppPreferences.editor.commit();
                splashActivity.appModel.setUserPhone(user.getPhone());
                splashActivity.appModel.setUserPhoneFull(user.getPhoneFull());
                splashActivity.appModel.setUserPhoneCountryCode(user.getPhoneCountryCode());
                splashActivity.appModel.setUserPicture(user.getPicture());
                AppPreferences.editor.putString("user_referral", user.getReferral());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("referral_phase_image", user.getReferralPhaseImage());
                AppPreferences.editor.commit();
                AppPreferences.editor.putString("ds_phase_image", user.getDsPhaseImage());
                AppPreferences.editor.commit();
                AppPreferences.editor.putBoolean("is_egypt_user", user.isEgyptUser());
                AppPreferences.editor.commit();
                AppPreferences.editor.putInt("charge_balance", user.getChargeBalance());
                AppPreferences.editor.commit();
                // A null settings, dealer or currency object leaves the earlier cached values for
                // that group unchanged.
                if (user.getSettings() != null) {
                    UserSettingsModel userSettings = user.getSettings();
                    splashActivity.appModel.setUserLanguage(userSettings.getLanguage());
                    splashActivity.appModel.setCardToMobile(splashActivity.helper.isEnabled(userSettings.getCardToMobile()));
                    splashActivity.appModel.setCardToEmail(splashActivity.helper.isEnabled(userSettings.getCardToEmail()));
                    splashActivity.appModel.setSendEmailMonthly(splashActivity.helper.isEnabled(userSettings.getSendEmailMonthly()));
                    splashActivity.appModel.setSendEmailHoliday(splashActivity.helper.isEnabled(userSettings.getSendEmailHoliday()));
                    splashActivity.appModel.setSendEmailSmart(splashActivity.helper.isEnabled(userSettings.getSendEmailSmart()));
                }
                if (user.getDealer() != null) {
                    UserDealerModel userDealer = user.getDealer();
                    splashActivity.appModel.setUserDealerName(userDealer.getName());
                    splashActivity.appModel.setUserDealerEmail(userDealer.getEmail());
                    splashActivity.appModel.setUserDealerPhone(userDealer.getPhone());
                    splashActivity.appModel.setUserDealerPicture(userDealer.getPicture());
                    splashActivity.appModel.setUserSecondStepVerificationEnabled(userDealer.getSecondStepVerificationEnabled());
                    splashActivity.appModel.setUserSecondStepVerificationInitialized(userDealer.getSecondStepVerificationInitialized());
                }
                if (user.getCurrency() != null) {
                    CurrencyModel currency = user.getCurrency();
                    splashActivity.appModel.setUserCurrency(currency.getName());
                    splashActivity.appModel.setUserCurrencyShort(currency.getShortName());
                    splashActivity.appModel.setUserCurrencySymbol(currency.getSymbol());
                }
            }
            // navigation
            if (AppPreferences.preferences.getBoolean("user_first_launch", true)) {
                Navigator navigator = splashActivity.navigator;
                Intent intent = new Intent(navigator.activity, OnboardingActivity.class);
                navigator.activity.startActivity(intent);
                navigator.activity.finish();
            } else {
                // Any status other than exactly same_version opens the update screen.
                // getVersionStatus must not return null here.
                if (!mainModel.getVersionStatus().contentEquals("same_version")) {
                    Intent intent = new Intent(splashActivity, UpdateActivity.class);
                    intent.putExtra("version_status", mainModel.getVersionStatus());
                    intent.putExtra("message", mainModel.getMessage());
                    splashActivity.startActivity(intent);
                } else {
                    // The gate uses the stored preference and the activity's verified field, not
                    // the dealer object received above.
                    if (AppPreferences.preferences.getBoolean("user_second_step_verification_enabled", false) && !splashActivity.verified) {
                        Navigator navigator = splashActivity.navigator;
                        Intent intent = new Intent(navigator.activity, VerificationActivity.class);
                        navigator.activity.startActivity(intent);
                    } else {
                        Navigator navigator = splashActivity.navigator;
                        List list = mainModel.getList();
                        Intent intent = new Intent(navigator.activity, MainActivity.class);
                        // Clearing the task makes MainActivity the root, so Back cannot return to
                        // the splash screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("type", splashActivity.type);
                        intent.putExtra("type_value", splashActivity.typeValue);
                        // The list is copied into an ArrayList so it can travel as a Serializable
                        // extra. getList must not be null.
                        intent.putExtra("array", new ArrayList(list));
                        navigator.activity.startActivity(intent);
                        navigator.activity.finish();
                    }
                }
            }
            // Reached on every branch once ready, so the splash screen never stays under the
            // update or verification screen.
            splashActivity.finish();
        }
    }
}

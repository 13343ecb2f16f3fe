/*
 * Turns replies to account calls into LiveData and stored session state. On success the call id
 * picks the branch. Ids 1, 2 and 3 parse the user, write token, id, profile and flags to
 * AppPreferences and to the owner activity's appModel, then publish the user. Other ids parse one
 * object or a list, set a boolean flag, or show the reply's message, and id 7 may rerun itself as
 * id 2. owner must be set before any reply arrives; failed replies produce nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.base.BaseActivity;
import prefs.AppPreferences;
import com.obmeno.models.CountryModel;
import com.obmeno.models.CurrencyModel;
import com.obmeno.models.UserDealerModel;
import com.obmeno.models.UserModel;
import com.obmeno.models.UserSettingsModel;
import com.google.gson.Gson;
import network.ResponseCallback;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import util.Messages;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserResponseHandler implements ResponseCallback {

  /**
   * Supplies appModel, helper and dataRequest to this class and to TwitterAuthCallback; it is not
   * set here, so callers assign it first.
   */
  public BaseActivity owner;

  public TwitterAuthClient authClient;

  public final MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();
  public final MutableLiveData<ArrayList<CountryModel>> countriesLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> loginSuccessLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> registerSuccessLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> verifySuccessLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> resetSuccessLiveData = new MutableLiveData<>();
  public final MutableLiveData<CurrencyModel> currencyLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> forgotSuccessLiveData = new MutableLiveData<>();
  public final MutableLiveData<Integer> resendSecondsLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> passwordChangedLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> profileUpdatedLiveData = new MutableLiveData<>();

  /**
   * JSON Parse response.
   *
   * @param callNumber to know which api called.
   */
  @Override
  public void onResponse(int callNumber, boolean statusSuccess, JSONObject response) {

      // One Gson per call serves every branch; the recursive id 7 path builds its own.
      Gson gson = new Gson();

    if (statusSuccess) {
      switch (callNumber) {
        case 11:
          // Id 11 takes the user from user_info when that key exists, else from user.
          userLiveData.setValue(gson.fromJson(response.optJSONObject(response.has("user_info") ? "user_info" : "user").toString(),
                  UserModel.class));
          break;

        case 1:
        case 2:
        case 3:
          // Ids 1 to 3 share this path; a reply without a user object throws a
          // NullPointerException here.
          final UserModel model = gson.fromJson(response.optJSONObject("user").toString(),
                  UserModel.class);

          // These requireNonNull checks stop with a NullPointerException if owner has no appModel,
          // before the next key is written.
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putBoolean("user_logged_in", true);
          // Each key is committed right after it is put, one at a time.
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("user_token", model.getToken());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putInt("user_id", model.getId());
          AppPreferences.editor.commit();
          // The balance is kept on appModel as its string form, while charge_balance below goes to
          // preferences as an int.
          owner.appModel.setUserBalance(String.valueOf(model.getBalance()));
          owner.appModel.setUserPoint(model.getPoints());
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("user_type", model.getType());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("user_status", model.getStatus());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("user_name", model.getName());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("user_email", model.getEmail());
          AppPreferences.editor.commit();
          // Phone, full phone, country code and picture live only on appModel, not in preferences.
          owner.appModel.setUserPhone(model.getMobile());
          owner.appModel.setUserPhoneFull(model.getMobileFull());
          owner.appModel.setUserPhoneCountryCode(model.getMobileCountryCode());
          owner.appModel.setUserPicture(model.getPicture());
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("user_referral", model.getReferralUrl());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("referral_phase_image", model.getReferralPhaseImage());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putString("ds_phase_image", model.getDsPhaseImage());
          AppPreferences.editor.commit();

          Objects.requireNonNull(owner.appModel);
          // Stored as a boolean flag straight from the model.
          AppPreferences.editor.putBoolean("is_egypt_user", model.isEgyptUser());
          AppPreferences.editor.commit();
          Objects.requireNonNull(owner.appModel);
          AppPreferences.editor.putInt("charge_balance", model.getChargeBalance());
          AppPreferences.editor.commit();

          // The settings, dealer and currency blocks are optional; when one is null, the earlier
          // appModel values for it stay as they were.
          if (model.getSettingsModel() != null) {
            final UserSettingsModel settingsModel = model.getSettingsModel();
            owner.appModel.setUserLanguage(settingsModel.getLanguage());
            // The helper turns the server's setting values (1 or 0) into booleans.
            owner.appModel.setCardToMobile(owner.helper.isEnabled(settingsModel.getCardToPhone()));
            owner.appModel.setCardToEmail(owner.helper.isEnabled(settingsModel.getCardToEmail()));
            owner.appModel.setSendEmailMonthly(owner.helper.isEnabled(settingsModel.getSendMonthlyEmails()));
            owner.appModel.setSendEmailHoliday(owner.helper.isEnabled(settingsModel.getSendHolidayEmails()));
            owner.appModel.setSendEmailSmart(owner.helper.isEnabled(settingsModel.getSendSmartEmails()));
          }

          if (model.getDealerModel() != null) {
            final UserDealerModel dealerModel = model.getDealerModel();
            owner.appModel.setUserDealerName(dealerModel.getName());
            owner.appModel.setUserDealerEmail(dealerModel.getEmail());
            owner.appModel.setUserDealerPhone(dealerModel.getMobile());
            owner.appModel.setUserDealerPicture(dealerModel.getLogo());

            // Both second-step verification flags come from the dealer block, so users without one
            // keep the previous values.
            owner.appModel.setUserSecondStepVerificationEnabled(dealerModel.isSecondStepVerificationCode());
            owner.appModel.setUserSecondStepVerificationInitialized(dealerModel.isInitializedVerificationCode());
          }

          // Name, short name and symbol are copied to appModel from the nested currency object.
          if (model.getCurrencyModel() != null) {
            final CurrencyModel currencyModel = model.getCurrencyModel();
            owner.appModel.setUserCurrency(currencyModel.getName());
            owner.appModel.setUserCurrencyShort(currencyModel.getShortName());
            owner.appModel.setUserCurrencySymbol(currencyModel.getSymbol());
          }

          // Published only after preferences and appModel are filled, so observers read the new
          // session state.
          userLiveData.setValue(model);
          break;

        case 4:
          // Id 4 only shows the reply's message and sets no LiveData.
          Messages.showMessage(owner, response.optString("message"));
          break;

        case 5:

          JSONArray countries = response.optJSONArray("countries");
          // A reply without countries fails here rather than publishing a list; an empty array
          // publishes an empty list.
          Objects.requireNonNull(countries);
          ArrayList<CountryModel> countryList = new ArrayList<>();

          // Each entry is parsed on its own through its JSON string into CountryModel.
          for (int i = 0; i < countries.length(); i++) {
            countryList.add(gson.fromJson(countries.optJSONObject(i).toString(),
                    CountryModel.class));
          }
          countriesLiveData.setValue(countryList);
          break;

        case 48:
          // optInt gives 0 when the key is missing, so such a reply posts 0 seconds.
          resendSecondsLiveData.setValue(response.optInt("rest_secound_to_resend"));
          break;

        case 49:
          passwordChangedLiveData.setValue(true);
          break;

        // Id 12 only signals that the profile update succeeded; no user data is parsed.
        case 12:
          profileUpdatedLiveData.setValue(true);
          break;

        // The message is shown before the flag is set, so observers of loginSuccessLiveData run
        // after it appears.
        case 6:
          Messages.showMessage(owner, response.optString("message"));
          loginSuccessLiveData.setValue(true);
          break;

        case 7:
          // A reply without a user object only signals verification; with one, it is handled as a
          // full login.
          if (response.optJSONObject("user") == null) {
            verifySuccessLiveData.setValue(true);
          } else {
            // Re-enters with id 2 and a true status, so the reply runs through the shared
            // user-login path and publishes userLiveData.
            onResponse(2, true, response);
          }
          break;

        case 8:
          // Like id 6, the message is shown before resetSuccessLiveData is set.
          Messages.showMessage(owner, response.optString("message"));
          resetSuccessLiveData.setValue(true);
          break;

        case 9:
          registerSuccessLiveData.setValue(true);
          break;

        case 10:
          // A reply without a currency object throws a NullPointerException here.
          currencyLiveData.setValue(gson.fromJson(response.optJSONObject("currency").toString(),
                  CurrencyModel.class));
          break;

        default:
      }
    }

  }
}

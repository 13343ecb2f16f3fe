/*
 * Robolectric tests of the account flows: sign-in by password and by Twitter, registration, mobile
 * activation, two-step verification, profile and password changes, the dealer account, settings,
 * the profile sheet and sign-out. Each test seeds the ApiServer that AppRule starts, sometimes
 * also the preferences, then launches a screen and drives its views by id. The network replies
 * arrive only while app.await, app.nextStarted or app.advance run the main looper, so every
 * assertion that depends on a reply comes after one of them. Most tests check both the server's
 * records and AppPreferences, because the app writes each change to both.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmeno.activities.AccountActivity;
import com.obmeno.activities.AccountDealerActivity;
import com.obmeno.activities.LoginActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.activities.MobileActivatedActivity;
import com.obmeno.activities.MobileActivationActivity;
import com.obmeno.activities.MobileActivity;
import com.obmeno.activities.RegistrationActivity;
import com.obmeno.activities.SettingsActivity;
import com.obmeno.activities.SplashActivity;
import com.obmeno.activities.TwoStepAuthenticationActivity;
import com.obmeno.activities.VerificationActivity;
import com.tapadoo.alerter.Alerter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.AboutDialog;
import app.ui.ProfileFragment;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The rule gives every test a new server and points api_base_url at it before the test body
     * runs.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * The e-mail is also the key of the server's passwords map, which the password tests read.
     */
    private static final String EMAIL = "sara@example.com";

    /** Sara, a customer with a password, signed in on this device. */
    private JSONObject sara() throws Exception {
        // addUser returns the server's live record of the user, so tests that change it later, or
        // read what the app sent, are working on the same JSON object the server answers from.
        JSONObject user = app.server.accounts.addUser("tok", "Sara", EMAIL, "secret1");
        // The user is marked signed in through preferences alone, with the same token "tok" the
        // server knows. commit() is synchronous, so the screen launched next reads these values.
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", "tok").commit();
        return user;
    }

    private JSONObject dealer() throws Exception {
        // Builds on sara() and turns the same record into a dealer with second-step verification
        // enabled but not yet initialized, which is the state the two-step tests start from.
        JSONObject user = sara().put("user_type", "dealer").put("dealer_info", new JSONObject()
                .put("name", "Sara's Shop").put("email", "shop@example.com").put("phone", "500")
                .put("secound_step_verification_code", true).put("initialized_verification_code", false));
        // The preferences mirror the server's dealer_info, so screens that show stored values and
        // screens that load from the server agree.
        AppPreferences.editor.putString("user_type", "dealer").putString("user_dealer_name", "Sara's Shop")
                .putString("user_dealer_email", "shop@example.com").putString("user_dealer_phone", "500").commit();
        return user;
    }

    /**
     * The id must name an EditText, or the cast throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener synchronously, but any request it sends is answered only
        // when the looper runs later.
        activity.findViewById(id).performClick();
    }

    private void awaitToast(String text) {
        // The toast often appears only after a reply, so the latest toast is polled rather than
        // read once.
        app.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String screen(Intent intent) {
        // Works only for explicit intents; an implicit intent has no component and this throws
        // NullPointerException.
        return intent.getComponent().getClassName();
    }

    // Job 1
    @Test
    public void signInStoresTheUserAndItsCurrencyThenRestartsSignedIn() throws Exception {
        // The currency object is put on the server's record, so the login reply carries it and the
        // app must copy its name and symbol into preferences.
        app.server.accounts.addUser("tok", "Sara", EMAIL, "secret1")
                .put("currency", new JSONObject().put("name", "EUR").put("currency_name", "Euro").put("symbol", "€"));
        LoginActivity login = AppRule.launch(LoginActivity.class, null).get();
        type(login, R.id.email_edit_text, EMAIL);
        type(login, R.id.password_edit_text, "secret1");
        click(login, R.id.login_text_view);

        // nextStarted waits until the login reply has been handled and the next screen has been
        // started.
        Intent next = app.nextStarted(login);
        assertEquals(SplashActivity.class.getName(), screen(next));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("verified", true));
        assertTrue(AppPreferences.preferences.getBoolean("user_logged_in", false));
        assertEquals("tok", AppPreferences.preferences.getString("user_token", ""));
        assertEquals("Sara", AppPreferences.preferences.getString("user_name", ""));
        assertEquals("EUR", AppPreferences.preferences.getString("user_currency_short", ""));
        assertEquals("€", AppPreferences.preferences.getString("user_currency_symbol", ""));
        // The default is true, so this proves a stored false rather than a missing key.
        assertFalse(AppPreferences.preferences.getBoolean("user_guest", true));
    }

    // Job 2
    @Test
    public void aTwitterSessionSignsInThroughTheServer() {
        // A session is granted before the tap, so the Twitter authorization triggered by the click
        // succeeds with token tw-token.
        TwitterAuthClient.grant(new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), 7L, "sara"));
        LoginActivity login = AppRule.launch(LoginActivity.class, null).get();
        click(login, R.id.twitter_image_view);

        assertEquals(SplashActivity.class.getName(), screen(app.nextStarted(login)));
        // The server records each social sign-in under "twitter:" plus the Twitter token, mapped
        // to the app token it issued; preferences must hold that same token.
        String token = app.server.accounts.socialAccounts.get("twitter:tw-token");
        assertEquals(token, AppPreferences.preferences.getString("user_token", ""));
        // No currency was stored by this test, so the SR symbol can only have come back in the
        // server's reply for the social account.
        assertEquals("SR", AppPreferences.preferences.getString("user_currency_symbol", ""));
    }

    // Job 3
    @Test
    public void registeringWithoutAMobileAsksForIt() {
        // No mobile number is typed, which is what sends the registration to the mobile screen.
        RegistrationActivity registration = AppRule.launch(RegistrationActivity.class, null).get();
        type(registration, R.id.name_edit_text, "Omar");
        type(registration, R.id.email_edit_text, "omar@example.com");
        type(registration, R.id.password_edit_text, "secret1");
        click(registration, R.id.submit_text_view);

        assertEquals(MobileActivity.class.getName(), screen(app.nextStarted(registration)));
        // The registration screen must finish, so Back does not return to it.
        assertTrue(registration.isFinishing());
        assertEquals("omar@example.com", AppPreferences.preferences.getString("user_email", ""));
        assertEquals("phone_missing", AppPreferences.preferences.getString("user_status", ""));
        assertFalse(AppPreferences.preferences.getBoolean("user_guest", true));
        // Only the name of the last logged analytics event is checked, so a later event would
        // break this.
        assertEquals("sign_up", FirebaseAnalytics.getInstance(registration).events
                .get(FirebaseAnalytics.getInstance(registration).events.size() - 1).first);
    }

    // Job 4
    @Test
    public void theMobileIsSavedWithItsCountryCodeAndActivatedWithTheSentCode() throws Exception {
        // The returned record is the server's own, so the phone and status the app sends can be
        // read from it afterwards.
        JSONObject user = sara();
        MobileActivity mobile = AppRule.launch(MobileActivity.class, null).get();
        // The server's countries: Saudi Arabia (+966, the default) and Egypt.
        app.await(() -> "+966".equals(mobile.prefixText.getText().toString()));
        // Only the local part is typed; the app prefixes the selected code, giving "+966" +
        // "500000001" = "+966500000001".
        type(mobile, R.id.mobile_edit_text, "500000001");
        click(mobile, R.id.submit_text_view);

        Intent next = app.nextStarted(mobile);
        assertEquals(MobileActivationActivity.class.getName(), screen(next));
        assertEquals("+966500000001", next.getStringExtra("mobile_number"));
        assertEquals("+966500000001", user.getString("full_phone"));
        // Saving the number alone is not activation: the status stays mobile_not_active until the
        // code is confirmed.
        assertEquals("mobile_not_active", user.getString("user_status"));

        // The activation screen is launched with the very intent the mobile screen started, so it
        // gets the same mobile_number extra.
        MobileActivationActivity activation = AppRule.launch(MobileActivationActivity.class, next).get();
        app.await(() -> activation.timerView.getVisibility() == View.VISIBLE);
        // The server keeps the code it sent under the full number; the test reads it from there
        // instead of from any message.
        String code = app.server.accounts.mobileCodes.get("+966500000001");
        // The resend wait starts at 60 seconds, and during it only the timer is shown.
        assertEquals(60, activation.resendSeconds);
        assertTrue(activation.timerView.getText().toString().startsWith("You can ask for a new code in "));
        assertEquals(View.GONE, activation.resendView.getVisibility());
        // 60,000 ms is the full 60-second wait, after which the resend entry must appear.
        app.advance(60_000);
        assertEquals(View.VISIBLE, activation.resendView.getVisibility());

        type(activation, R.id.code_edit_text, code);
        click(activation, R.id.submit_text_view);
        assertEquals(RegistrationActivity.class.getName(), screen(app.nextStarted(activation)));
        assertTrue(app.server.accounts.activeMobiles.contains("+966500000001"));
        // Entering the right code both activates the number on the server and moves the user's
        // status to good_user.
        assertEquals("good_user", user.getString("user_status"));
    }

    // Job 5
    @Test
    public void theSecondStepCodeLetsTheUserIn() throws Exception {
        dealer();
        VerificationActivity verification = AppRule.launch(VerificationActivity.class, null).get();
        // The screen asks the server for a code on launch and reports by toast the e-mail it went
        // to.
        awaitToast("A code was sent to " + EMAIL);
        // Second-step codes are kept by the server under the user's token.
        type(verification, R.id.code_edit_text, app.server.accounts.twoStepCodes.get("tok"));
        click(verification, R.id.submit_text_view);

        Intent next = app.nextStarted(verification);
        assertEquals(SplashActivity.class.getName(), screen(next));
        // The default is false, so this proves the extra was explicitly set to true.
        assertTrue(next.getBooleanExtra("verified", false));
        // The server drops a code once it is used, so the same code cannot verify twice.
        assertNull(app.server.accounts.twoStepCodes.get("tok"));
    }

    // Job 5
    @Test
    public void settingTheSecondStepUpCountsDownToResendAndTurnsItOn() throws Exception {
        JSONObject user = dealer();
        TwoStepAuthenticationActivity twoStep = AppRule.launch(TwoStepAuthenticationActivity.class, null).get();
        // The timer appears only after the server has answered the request for a code.
        app.await(() -> twoStep.timerText.getVisibility() == View.VISIBLE);
        assertEquals(60, twoStep.remainingSeconds);
        assertEquals(View.GONE, twoStep.resendButton.getVisibility());
        app.advance(60_000);
        assertEquals(View.VISIBLE, twoStep.resendButton.getVisibility());

        type(twoStep, R.id.code_edit_text, app.server.accounts.twoStepCodes.get("tok"));
        click(twoStep, R.id.submit_text_view);
        // The screen finishes only after the server accepts the code, so the test waits instead of
        // checking right after the click.
        app.await(twoStep::isFinishing);
        assertTrue(user.getJSONObject("dealer_info").getBoolean("initialized_verification_code"));
        // The initialized flag must change on the server and in preferences alike.
        assertTrue(AppPreferences.preferences.getBoolean("user_second_step_verification_initialized", false));
    }

    // Job 6
    @Test
    public void theAccountShowsTheProfileAndChangesItAndThePassword() throws Exception {
        // The phone number is set on the server's record only; the account screen must show it
        // from the reply.
        JSONObject user = sara().put("full_phone", "+966500000009");
        AccountActivity account = AppRule.launch(AccountActivity.class, null).get();
        // The name field is filled from the server's reply, so the test waits for it before
        // editing.
        app.await(() -> "Sara".equals(account.nameInput.getText().toString()));
        assertEquals("+966500000009", account.mobileText.getText().toString());

        type(account, R.id.name_edit_text, "Sara Ali");
        click(account, R.id.profile_submit_text_view);
        awaitToast("Your profile was updated");
        assertEquals("Sara Ali", user.getString("name"));

        type(account, R.id.old_password_edit_text, "secret1");
        type(account, R.id.new_password_edit_text, "secret22");
        click(account, R.id.password_submit_text_view);
        awaitToast("Your password was changed");
        // The new password is recorded under the account's e-mail.
        assertEquals("secret22", app.server.accounts.passwords.get(EMAIL));
        // After a successful change, the current-password field is emptied.
        assertEquals("", account.oldPasswordInput.getText().toString());
    }

    // Job 7
    @Test
    public void theDealerAccountIsSavedToTheServerAndThePreferences() throws Exception {
        JSONObject user = dealer();
        // Second-step verification starts off on the server, so turning the switch on is a real
        // change to send.
        user.getJSONObject("dealer_info").put("secound_step_verification_code", false);
        AccountDealerActivity account = AppRule.launch(AccountDealerActivity.class, null).get();
        // Checked without waiting, so the dealer name must already be on screen when setup()
        // returns.
        assertEquals("Sara's Shop", account.nameInput.getText().toString());

        type(account, R.id.name_edit_text, "Sara's Cards");
        type(account, R.id.email_edit_text, "cards@example.com");
        account.secondStepSwitch.setChecked(true);
        click(account, R.id.submit_text_view);

        // The screen closes only after the save reply, and by then the confirmation toast has been
        // shown.
        app.await(account::isFinishing);
        assertEquals("Your changes were saved", ShadowToast.getTextOfLatestToast());
        JSONObject saved = user.getJSONObject("dealer_info");
        assertEquals("Sara's Cards", saved.getString("name"));
        assertTrue(saved.getBoolean("secound_step_verification_code"));
        assertEquals("Sara's Cards", AppPreferences.preferences.getString("user_dealer_name", ""));
        assertEquals("cards@example.com", AppPreferences.preferences.getString("user_dealer_email", ""));
        assertTrue(AppPreferences.preferences.getBoolean("user_second_step_verification_enabled", false));
    }

    // Job 8
    @Test
    public void settingsAreSavedToTheServerAndThePreferences() throws Exception {
        JSONObject user = sara();
        SettingsActivity settings = AppRule.launch(SettingsActivity.class, null).get();
        // The offers switch starts checked for this user.
        assertTrue(settings.offersSwitch.isChecked());
        settings.offersSwitch.setChecked(false);
        settings.soundSwitch.setChecked(false);
        click(settings, R.id.submit_text_view);

        app.await(settings::isFinishing);
        // Switches are sent as 0 or 1; the untouched news switch is sent as 1.
        assertEquals(0, user.getJSONObject("notification_settings").getInt("offers"));
        assertEquals(1, user.getJSONObject("notification_settings").getInt("news"));
        assertFalse(AppPreferences.preferences.getBoolean("offers_enabled", true));
        // The sound switch is checked only in preferences, not on the server.
        assertFalse(AppPreferences.preferences.getBoolean("sound_enabled", true));
        // A switch the test did not touch keeps its checked value in preferences.
        assertTrue(AppPreferences.preferences.getBoolean("orders_enabled", false));
        assertEquals("Your changes were saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The main screen is launched once per test and reused, so each profile() call opens the sheet
     * on the same activity; JUnit makes a new test instance per test, so it starts null.
     */
    private MainActivity main;

    /**
     * Opens the profile sheet and returns its fragment, launching the main screen the first time.
     */
    private ProfileFragment profile() {
        if (main == null) {
            main = AppRule.launch(MainActivity.class, null).get();
        }
        // The profile tab opens the profile sheet.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.main_profile_text).performClick();
        // The sheet is added by a transaction and laid out by posted work, so both must run before
        // it can be found under the "profile" tag.
        main.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
    }

    // Job 9
    @Test
    public void theProfileShowsTheUserAndOpensItsEntries() throws Exception {
        sara();
        // These preferences are what the header reads; a charge_balance of 1 is what shows the
        // charge entry.
        AppPreferences.editor.putString("user_name", "Sara").putString("user_balance", "12.5").putInt("user_point", 7)
                .putString("user_currency_symbol", "SR").putInt("charge_balance", 1).commit();
        ProfileFragment profile = profile();
        assertEquals("Hello Sara", profile.binding.userNameText.getText().toString());
        // The stored "12.5" is formatted with two decimals and followed by the symbol: "12.50 SR".
        assertEquals("12.50 SR", profile.binding.userWalletText.getText().toString());
        assertEquals("7", profile.binding.userStarsText.getText().toString());
        assertEquals(View.VISIBLE, profile.accountText.getVisibility());
        assertEquals(View.VISIBLE, profile.chargeBalanceText.getVisibility());
        assertEquals(View.GONE, profile.loginText.getVisibility());

        // Opening settings starts that screen and dismisses the sheet, which is why later entries
        // reopen it through profile().
        profile.settingsText.performClick();
        assertEquals(SettingsActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(profile.isAdded());

        // A new sheet is opened because the one before was dismissed when settings opened.
        profile().shareText.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share is a chooser that wraps a send intent, and that intent's text starts with the
        // store page address followed by a space.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("https://play.google.com/store/apps/details?id=com.obmeno "));

        profile().rateText.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.obmeno",
                shadowOf(main).getNextStartedActivity().getDataString());

        profile().aboutText.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // The about dialog is not looked up by tag; it is found as the first fragment of its type.
        AboutDialog about = (AboutDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AboutDialog).findFirst().get();
        about.facebookImage.performClick();
        assertEquals("https://www.facebook.com/exampleshop", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Searches depth-first for a Button whose text equals the given text, returning the first
     * match in child order, or null if none is found.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Job 10
    @Test
    public void signingOutAsksFirstAndYesClearsTheSessionAndRestarts() throws Exception {
        sara();
        ProfileFragment profile = profile();
        profile.logoutText.performClick();
        assertTrue(Alerter.isShowing());
        // The alert is drawn in the profile dialog's window, so its buttons are searched from that
        // window's decor view. Answering No closes the alert and leaves the user signed in.
        button(profile.getDialog().getWindow().getDecorView(), "No").performClick();
        assertFalse(Alerter.isShowing());
        assertTrue(AppPreferences.preferences.getBoolean("user_logged_in", false));

        profile.logoutText.performClick();
        // The same question answered Yes signs out: the session flags and token are cleared and
        // the app restarts at the splash screen.
        button(profile.getDialog().getWindow().getDecorView(), "Yes").performClick();
        assertFalse(Alerter.isShowing());
        assertFalse(AppPreferences.preferences.getBoolean("user_logged_in", false));
        assertEquals("", AppPreferences.preferences.getString("user_token", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), screen(next));
        // The default is true, so this proves the restart was started with verified set to false.
        assertFalse(next.getBooleanExtra("verified", true));
    }

    // Rules and branches

    @Test
    public void wrongCredentialsShowTheServersMessageAndSignNobodyIn() throws Exception {
        app.server.accounts.addUser("tok", "Sara", EMAIL, "secret1");
        LoginActivity login = AppRule.launch(LoginActivity.class, null).get();
        type(login, R.id.email_edit_text, EMAIL);
        type(login, R.id.password_edit_text, "wrong");
        click(login, R.id.login_text_view);

        // The server's own message is shown as a toast.
        awaitToast("The e-mail or the password is wrong");
        assertFalse(AppPreferences.preferences.getBoolean("user_logged_in", false));
        // Nothing was started, so the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFailedOrRepeatedTwitterSignIn() {
        // No session is granted here, so Twitter authorization fails and shows its error toast.
        LoginActivity login = AppRule.launch(LoginActivity.class, null).get();
        click(login, R.id.twitter_image_view);
        assertEquals("Authorization failed, request was canceled.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.accounts.socialAccounts.isEmpty());

        // The same Twitter token signs in twice; nextStarted consumes each started intent, so the
        // second pass waits for a new one.
        for (int i = 0; i < 2; i++) {
            TwitterAuthClient.grant(new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), 7L, "sara"));
            click(login, R.id.twitter_image_view);
            app.nextStarted(login);
        }
        // The second sign-in reuses the account the first one created on the server.
        assertEquals(1, app.server.accounts.socialAccounts.size());
    }

    @Test
    public void registrationGoesOnByTheNewAccountsStatus() {
        // This number counts as already active, which is what sends the second case to the
        // activated screen.
        app.server.accounts.activeMobiles.add("+966500000003");
        // Each case is e-mail, mobile number and the screen expected after registering.
        String[][] cases = {{"a@example.com", "+966500000002", MobileActivationActivity.class.getName()},
                {"b@example.com", "+966500000003", MobileActivatedActivity.class.getName()}};
        for (String[] c : cases) {
            RegistrationActivity registration = AppRule.launch(RegistrationActivity.class, null).get();
            type(registration, R.id.name_edit_text, "Omar");
            type(registration, R.id.email_edit_text, c[0]);
            type(registration, R.id.mobile_edit_text, c[1]);
            type(registration, R.id.password_edit_text, "secret1");
            click(registration, R.id.submit_text_view);
            Intent next = app.nextStarted(registration);
            assertEquals(c[2], screen(next));
            // Only the activation screen is given the number, as the mobile_number extra.
            if (c[2].equals(MobileActivationActivity.class.getName())) {
                assertEquals(c[1], next.getStringExtra("mobile_number"));
            }
        }

        RegistrationActivity again = AppRule.launch(RegistrationActivity.class, null).get();
        type(again, R.id.email_edit_text, "a@example.com");
        // The e-mail is already taken by the first case and the password has only 3 characters, so
        // the server rejects both fields at once.
        type(again, R.id.password_edit_text, "123");
        click(again, R.id.submit_text_view);
        // The server's two messages are joined by a newline into one toast.
        awaitToast("The email has already been taken.\nThe password must be at least 6 characters.");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefusedAndAResendWithinTheWaitKeepsTheSentCode() throws Exception {
        sara();
        // The number the activation screen sends its code to comes from this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileActivationActivity.class)
                .putExtra("mobile_number", "+966500000004");
        MobileActivationActivity activation = AppRule.launch(MobileActivationActivity.class, intent).get();
        app.await(() -> activation.timerView.getVisibility() == View.VISIBLE);
        String code = app.server.accounts.mobileCodes.get("+966500000004");

        // Always types a code different from the one sent: "1111" if the server sent "0000",
        // otherwise "0000".
        type(activation, R.id.code_edit_text, code.equals("0000") ? "1111" : "0000");
        click(activation, R.id.submit_text_view);
        awaitToast("The activation code is wrong");
        assertFalse(activation.isFinishing());

        // After the full 60-second wait, the resend entry can be tapped.
        app.advance(60_000);
        click(activation, R.id.resend_text_view);
        // The server refuses to send again and says the code is already out; the timer shows again
        // and the stored code is unchanged.
        awaitToast("The code was already sent to +966500000004");
        assertEquals(View.VISIBLE, activation.timerView.getVisibility());
        assertEquals(code, app.server.accounts.mobileCodes.get("+966500000004"));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedWithTheServersWords() throws Exception {
        sara();
        AccountActivity account = AppRule.launch(AccountActivity.class, null).get();
        type(account, R.id.old_password_edit_text, "nope");
        type(account, R.id.new_password_edit_text, "secret22");
        click(account, R.id.password_submit_text_view);

        awaitToast("The current password is wrong.");
        // The server's record still holds the old password.
        assertEquals("secret1", app.server.accounts.passwords.get(EMAIL));
    }

    @Test
    public void aGuestsProfileOffersOnlySignIn() {
        // sara() is not called here, so no user is signed in and the sheet shows the guest view.
        ProfileFragment profile = profile();
        assertEquals(View.VISIBLE, profile.loginText.getVisibility());
        assertEquals(View.GONE, profile.logoutText.getVisibility());
        assertEquals(View.GONE, profile.binding.userInfoLayout.getVisibility());

        profile.loginText.performClick();
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void aPickedLogoIsUploadedWithTheDealerAccount() throws Exception {
        JSONObject user = dealer();
        AccountDealerActivity account = AppRule.launch(AccountDealerActivity.class, null).get();
        click(account, R.id.logo_image_view);
        // Tapping the logo asks for content with ACTION_GET_CONTENT for a result.
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        android.net.Uri logo = android.net.Uri.parse("content://media/logo.png");
        // Three bytes are registered at the content URI, so the app can open it as the picked
        // file.
        shadowOf(account.getContentResolver()).registerInputStream(logo,
                new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Returns the picked URI as a RESULT_OK result of the same intent, as the picker would.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(logo));
        click(account, R.id.submit_text_view);

        app.await(account::isFinishing);
        String url = user.getJSONObject("dealer_info").getString("logo");
        assertEquals(url, AppPreferences.preferences.getString("user_dealer_picture", ""));
        // The server stores each upload under the last path segment of its URL, so the stored file
        // must be the 3 bytes registered above.
        assertEquals(3, app.server.support.uploads.get(url.substring(url.lastIndexOf('/') + 1)).length);
    }
}

/*
 * Runs the splash screen against the stub server and checks where it routes. It goes to onboarding
 * on first launch, to the update screen when the server reports a newer version, to verification
 * while second-step verification is on and unverified, and otherwise to main. Before routing it
 * stores the signed-in user's profile and cart in preferences, and it passes the categories and
 * any deep-link or push target on to main. Each test sets preferences, calls route and inspects
 * the intent the splash started.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.obmeno.activities.MainActivity;
import com.obmeno.activities.OnboardingActivity;
import com.obmeno.activities.SplashActivity;
import com.obmeno.activities.UpdateActivity;
import com.obmeno.activities.VerificationActivity;
import com.obmeno.models.CategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public final AppRule app = new AppRule();

    private Intent splash(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (link != null) {
            // A given link becomes the intent data, the way a deep link arrives.
            intent.setData(Uri.parse(link));
        }
        return intent;
    }

    /** Runs the splash screen to its routing and returns the screen it opened. */
    private Intent route(Intent intent) {
        SplashActivity splash = AppRule.launch(SplashActivity.class, intent).get();
        // The splash queues itself on its handler as the routing callback once its view model
        // exists; waiting until it is queued and then advancing 1.5 s lets it run.
        app.await(() -> splash.viewModel != null && splash.handler.hasCallbacks(splash));
        app.advance(1500);
        Intent next = app.nextStarted(splash);
        // Every route finishes the splash after starting the next screen.
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void startCachesTheUserAndOpensMainWithTheLinkAndCategories() throws Exception {
        app.server.categories.put(new JSONObject().put("id", 3).put("name", "Games"));
        app.server.users.put("tok", new JSONObject().put("name", "Sara").put("email", "s@example.com")
                .put("phone", "500").put("user_status", "good_user").put("balance", 12.5).put("api_token", "tok")
                .put("user_settings", new JSONObject().put("language", "en").put("cards_to_phone", 1))
                .put("currency", new JSONObject().put("name", "Riyal").put("symbol", "SR")));
        app.server.carts.put("tok", new JSONArray().put(new JSONObject().put("card_id", 5).put("cart", new JSONObject().put("qty", 2))));
        // Not a first launch and signed in as "tok", so routing reaches main and fetches the
        // profile and cart stored under "tok".
        AppPreferences.editor.putBoolean("user_first_launch", false).putBoolean("user_logged_in", true)
                .putString("user_token", "tok").commit();

        Intent main = route(splash("https://obmeno.example/share?product=7"));

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main clears the whole task, so back never returns to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("product", main.getStringExtra("type"));
        assertEquals("7", main.getStringExtra("type_value"));
        List<CategoryModel> categories = (List<CategoryModel>) main.getSerializableExtra("array");
        assertEquals("Games", categories.get(0).getName());
        assertEquals("Sara", AppPreferences.preferences.getString("user_name", ""));
        // The cart count is the qty of the one cart entry, 2; the balance is stored as text, and
        // cards_to_phone 1 becomes the card_to_mobile flag.
        assertEquals(2, AppPreferences.preferences.getInt("user_cart_items", 0));
        assertEquals("500", AppPreferences.preferences.getString("user_phone", ""));
        assertEquals("12.5", AppPreferences.preferences.getString("user_balance", ""));
        assertEquals("en", AppPreferences.preferences.getString("user_language", ""));
        assertEquals("SR", AppPreferences.preferences.getString("user_currency_symbol", ""));
        assertTrue(AppPreferences.preferences.getBoolean("card_to_mobile", false));
    }

    @Test
    public void theFirstLinkParameterInOrderWinsAndAPushTypeStaysWithoutALink() {
        AppPreferences.editor.putBoolean("user_first_launch", false).commit();

        // Star wins even though product comes first in the link, so the splash checks parameter
        // names in its own fixed order, not the link's.
        Intent main = route(splash("https://obmeno.example/?product=7&star=2"));
        assertEquals("star", main.getStringExtra("type"));
        assertEquals("2", main.getStringExtra("type_value"));

        // With no link data, type and type_value from a push intent pass through to main
        // unchanged.
        Intent push = splash(null).putExtra("type", "occasion").putExtra("type_value", "4");
        main = route(push);
        assertEquals("occasion", main.getStringExtra("type"));
        assertEquals("4", main.getStringExtra("type_value"));
    }

    @Test
    public void firstLaunchOpensOnboarding() {
        // user_first_launch is not written here, and with it unset the splash routes to
        // onboarding.
        Intent next = route(splash(null));

        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOlderVersionOpensTheUpdateScreenWithTheServersWords() {
        // The stub's current version is set so the installed app counts as older; the update
        // screen gets the new_version status and the stub's own message.
        app.server.currentVersion = 90;
        AppPreferences.editor.putBoolean("user_first_launch", false).commit();

        Intent next = route(splash(null));

        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new_version", next.getStringExtra("version_status"));
        assertEquals(app.server.updateMessage, next.getStringExtra("message"));
    }

    @Test
    public void secondStepVerificationGatesMainUntilVerified() {
        AppPreferences.editor.putBoolean("user_first_launch", false)
                .putBoolean("user_second_step_verification_enabled", true).commit();

        // Without the verified extra, the enabled flag sends the user to verification.
        Intent next = route(splash(null));
        assertEquals(VerificationActivity.class.getName(), next.getComponent().getClassName());

        // The same preferences with verified set on the intent let routing pass through to main.
        next = route(splash(null).putExtra("verified", true));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

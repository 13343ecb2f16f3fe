/*
 * Checks the three start screens on their own, each launched straight through the shared rule
 * rather than reached from the launcher. Onboarding reads its pages from the rule's server, turns
 * them over time, and on done records the first launch and hands over to the splash screen. The
 * update and main screens are given their data in the intent and only show it.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obmeno.activities.MainActivity;
import com.obmeno.activities.OnboardingActivity;
import com.obmeno.activities.SplashActivity;
import com.obmeno.activities.UpdateActivity;
import com.obmeno.models.CategoryModel;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import com.google.gson.Gson;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartupScreensTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void onboardingShowsTheTutorialTurnsItsPagesAndDoneOpensTheApp() throws Exception {
        app.server.tutorials.put(new JSONObject().put("name", "Buy cards").put("description", "Pick a card"));
        app.server.tutorials.put(new JSONObject().put("name", "Pay").put("description", "Pay your way"));
        OnboardingActivity onboarding = AppRule.launch(OnboardingActivity.class, null).get();
        TextView title = onboarding.findViewById(R.id.title_text);

        // The first page comes from the server's reply, so the test waits for it before moving the
        // clock; 3 s of app time then brings the second page, "Pay".
        app.await(() -> "Buy cards".equals(title.getText().toString()));
        app.advance(3000);
        assertEquals("Pay", title.getText().toString());
        assertEquals("Pay your way", ((TextView) onboarding.findViewById(R.id.description_text)).getText().toString());

        onboarding.findViewById(R.id.done_button).performClick();
        // The read gives true if the key was never written, so false here proves that the done
        // button stored it.
        assertFalse(AppPreferences.preferences.getBoolean("user_first_launch", true));
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The default is true when the extra is missing, so the check passes only if the extra is
        // present and false.
        assertFalse(next.getBooleanExtra("verified", true));
        assertEquals(true, onboarding.isFinishing());
    }

    @Test
    public void updateShowsWhatItIsHanded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("version_status", "new_version").putExtra("message", "Please update");
        UpdateActivity update = AppRule.launch(UpdateActivity.class, intent).get();

        assertEquals("new_version", ((TextView) update.findViewById(R.id.status_text)).getText().toString());
        assertEquals("Please update", ((TextView) update.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void mainOpensWithTheCategoriesItIsHanded() {
        ArrayList<CategoryModel> categories = new ArrayList<>();
        // The categories are built through Gson from JSON, as the app would receive them, and then
        // sent in the intent as a serializable list.
        categories.add(new Gson().fromJson("{\"id\":1,\"name\":\"Games\"}", CategoryModel.class));
        categories.add(new Gson().fromJson("{\"id\":2,\"name\":\"Music\"}", CategoryModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "card").putExtra("type_value", "9").putExtra("array", categories);
        MainActivity main = AppRule.launch(MainActivity.class, intent).get();

        // The categories are the main screen's menu, in its drawer.
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.menu_categories_recycler);
        // A recycler view makes no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition below needs the second row to exist.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Music", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_text)).getText().toString());
        // The type value extra is kept exactly as given, as the string "9".
        assertEquals("9", main.typeValue);
    }
}

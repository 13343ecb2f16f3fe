/*
 * Walks the app from its launcher activity through every screen it opens by itself, printing each
 * one. The rule's server is filled first with two categories, two tutorial pages and one product
 * whose two cards sit in one store. Each intent is then built into an activity, which gets up to
 * 60 steps of app time to start another, and its visible texts are printed. The walk stops at the
 * first screen that starts nothing and has no done button.
 */
package com.obmeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (see README): the stand-in server with a small catalogue, then the manifest's
 * launcher activity, and each activity that it starts in turn, each screen printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void start() throws Exception {
        app.server.categories.put(new JSONObject().put("id", 1).put("name", "Game cards"));
        app.server.categories.put(new JSONObject().put("id", 2).put("name", "Shopping cards"));
        app.server.tutorials.put(new JSONObject().put("name", "Welcome").put("description", "Digital cards in a tap"));
        app.server.tutorials.put(new JSONObject().put("name", "Pay your way").put("description", "Cards, wallet or transfer"));
        // The catalogue that the main screen's home feed shows.
        app.server.catalogue.product(7, "PlayStation", 1, true);
        app.server.catalogue.store(1, "US store");
        // Both cards go under product 7 in store 1, the ids set up just above; card 102 is then
        // marked featured.
        app.server.catalogue.place(app.server.cart.card(101, "", "10 USD", 37.5), 7, 1);
        app.server.catalogue.place(app.server.cart.card(102, "", "20 USD", 75), 7, 1);
        app.server.catalogue.featured.add(102);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            // The intent names its target only by class name, so the class is loaded by that name
            // and checked to be an Activity before it is built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its window can be read below.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so that the polling below stops only at an intent this activity starts; if
            // none comes and there is no done button, the outer loop ends.
            intent = null;
            // Up to 6 s of the app's time, as replies come in.
            for (int step = 0; step < 60 && intent == null; step++) {
                app.advance(100);
                // A short wait in real time as well as on the app's clock between polls.
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            StringBuilder texts = new StringBuilder();
            // Walks the whole window from the decor view, so texts outside the content area, such
            // as a toolbar's, are printed too.
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + type.getSimpleName() + texts);
            // Onboarding waits for its done button: tap it, as a new user would, to go on.
            if (intent == null && activity.findViewById(R.id.done_button) != null) {
                activity.findViewById(R.id.done_button).performClick();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /**
     * Appends the text of each visible text view under view, depth first in child order, one per
     * indented line. A view that isn't visible is skipped along with all its children, and empty
     * texts are left out.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

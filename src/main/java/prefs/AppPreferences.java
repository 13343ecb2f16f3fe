/*
 * Holds the app-wide SharedPreferences file and one shared editor in static fields. Both stay null
 * until init runs.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of settings. The application opens it when the app starts, before any
 * AppModel call.
 */
public final class AppPreferences {

    public static SharedPreferences preferences;

    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        // Using the application context keeps the store from holding on to whichever activity or
        // service called init.
        preferences = context.getApplicationContext().getSharedPreferences("obmeno", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}

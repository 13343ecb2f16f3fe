/*
 * Runs once per process at start-up: super.onCreate goes first, then AppPreferences.init with the
 * application.
 */
package com.obmeno;

import android.app.Application;

import prefs.AppPreferences;

/**
 * Opens the app's preferences once, when the app starts, before any screen or service reads them.
 */
public class ObmenoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Done in onCreate because it runs before any activity or service of the app is created.
        AppPreferences.init(this);
    }
}

/*
 * Starts the app. onCreate stores ANDROID_ID as the device id if none is saved yet, and keeps the
 * type, type_value and verified extras from a push. It prepares a main-thread handler and
 * MainModule, then asks Firebase Dynamic Links to resolve the intent, and SplashDataListener takes
 * the result. run, when it fires, sets ready and requests the main data. onDestroy removes any
 * pending run, so no request goes out after the screen is gone.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.obmeno.R;

import app.listeners.SplashDataListener;
import app.network.api.MainModule;
import app.base.BaseActivity;
import prefs.AppPreferences;

/**
 * The launcher. It reads the link or push that opened the app, waits 1500 ms, asks for the main
 * data, and SplashDataListener routes on the reply.
 */
public class SplashActivity extends BaseActivity implements Runnable {

    public static final int REQUEST_CODE = 1;

    public String type;
    public String typeValue;
    public Handler handler;
    /**
     * Becomes true only in run, once the main data has been requested.
     */
    public boolean ready;
    public boolean verified;
    public MainModule viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only when the stored id is empty; after that it is kept.
        if (appModel.getUserDeviceId().isEmpty()) {
            AppPreferences.editor.putString("user_device_id",
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // commit writes synchronously, so later reads of the preferences see the id.
            AppPreferences.editor.commit();
        }
        // A push notification opens the app with its type and value; a link may replace them.
        type = getIntent().getStringExtra("type");
        typeValue = getIntent().getStringExtra("type_value");
        verified = getIntent().getBooleanExtra("verified", false);
        handler = new Handler(Looper.getMainLooper());
        viewModel = new ViewModelProvider(this).get(MainModule.class);
        // Only a success listener is attached here.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(new SplashDataListener(this));
    }

    @Override
    public void run() {
        ready = true;
        viewModel.showMain(dataRequest);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending post of this Runnable, so run cannot fire after destruction.
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}

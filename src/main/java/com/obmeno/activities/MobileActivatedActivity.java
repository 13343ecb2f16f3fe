/*
 * Shows one confirmation screen whose submit button calls navigator.openSplash with false.
 */
package com.obmeno.activities;

import android.os.Bundle;

import com.obmeno.R;

import app.base.BaseActivity;

/**
 * Tells a newly registered user that the account's mobile is activated; going on restarts the app
 * signed in.
 */
public class MobileActivatedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_activated);
        findViewById(R.id.submit_text_view).setOnClickListener(v -> navigator.openSplash(false));
    }
}

/*
 * Shows the out-of-date notice by putting the version_status and message extras into two text
 * views as they are. A missing extra leaves its view blank.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.obmeno.R;

import app.base.BaseActivity;

/**
 * Tells the user that the app is out of date, with the server's status and message.
 */
public class UpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ((TextView) findViewById(R.id.status_text)).setText(getIntent().getStringExtra("version_status"));
        ((TextView) findViewById(R.id.message_text)).setText(getIntent().getStringExtra("message"));
    }
}

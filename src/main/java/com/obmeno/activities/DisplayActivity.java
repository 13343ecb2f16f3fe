/*
 * Loads a single image with Picasso into a full-screen ImageView, taking the URL from the intent.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.obmeno.R;
import com.squareup.picasso.Picasso;

import app.base.BaseActivity;

/**
 * Shows the image at the URL of extra "img" over the whole screen.
 */
public class DisplayActivity extends BaseActivity {

    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        imageView = findViewById(R.id.display_image);
        String url = getIntent().getStringExtra("img");
        // A missing or empty "img" extra leaves the view blank, because Picasso is never asked to
        // load anything.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
    }
}

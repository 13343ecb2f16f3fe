/*
 * Shows one card. The title starts as the "name" extra, request 13 asks for the card by card_id,
 * and ListenerAdapter 3 fills the public view fields and usingLink from the reply. The using-link
 * button hands usingLink to the navigator, and the toolbar's home item closes the screen.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.ProductInfoModule;
import helpers.ToolbarHelper;

/**
 * A card's details (extras "card_id" and "name", Navigator.openDetails): the card request (13)
 * answers with the card, which ListenerAdapter 3 puts on the screen. The using-link button opens
 * the card's how-to-use link.
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick passes this to navigator.openBrowser as it stands when the button is clicked.
     */
    public String usingLink;
    public ToolbarHelper titleBar;
    public View contentLayout, headerLayout, storeLayout, starsLayout, usingLinkButton;
    public ImageView cardImage, storeLogo;
    public TextView amountText, storeNameText, subtitleText, descriptionText, starsText, starsDescriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        contentLayout = findViewById(R.id.content_layout);
        headerLayout = findViewById(R.id.header_layout);
        storeLayout = findViewById(R.id.store_layout);
        starsLayout = findViewById(R.id.stars_layout);
        usingLinkButton = findViewById(R.id.using_link_button);
        cardImage = findViewById(R.id.card_image);
        storeLogo = findViewById(R.id.store_logo_image);
        amountText = findViewById(R.id.amount_text);
        storeNameText = findViewById(R.id.store_name_text);
        subtitleText = findViewById(R.id.subtitle_text);
        descriptionText = findViewById(R.id.description_text);
        starsText = findViewById(R.id.stars_text);
        starsDescriptionText = findViewById(R.id.stars_description_text);

        // The card's name shows until its details come.
        titleBar = new ToolbarHelper(this, true);
        titleBar.setup(getIntent().getStringExtra("name"), true, true);
        titleBar.init();
        usingLinkButton.setOnClickListener(this);

        ProductInfoModule viewModel = new ViewModelProvider(this).get(ProductInfoModule.class);
        viewModel.productInfoService.productCard.observe(this, new ListenerAdapter(this, 3));
        // The callback is set before the request, so the reply reaches productInfoService and its
        // productCard observer.
        dataRequest.request.callback = viewModel.productInfoService;
        // A missing card_id extra becomes 0 and is sent as "0".
        dataRequest.sendRequest(13, true, "card/details", "card_id", String.valueOf(getIntent().getIntExtra("card_id", 0)));
    }

    @Override
    public void onClick(View v) {
        // Only usingLinkButton has this listener, so the clicked view is not checked.
        navigator.openBrowser(usingLink);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow just finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

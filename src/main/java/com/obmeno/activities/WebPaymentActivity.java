/*
 * Opens the gateway page with a POST. onCreate turns every field of the payment model, as Gson
 * serializes it, into a URL-encoded form body and posts it to submit_url. JavaScript and the
 * HTMLOUT bridge must be set before the post, because WebPaymentClient reaches processHTML from
 * the loaded page. Bridge calls do not arrive on the UI thread, so processHTML hops to the UI
 * thread to set the result and finish.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obmeno.R;
import com.obmeno.models.StsPaymentMethodModel;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.base.BaseActivity;
import app.listeners.WebPaymentClient;

/**
 * The card gateway's page (extra submit_url), to which the payment in extra model is posted as a
 * form of its fields under their gateway names (form). When the page comes back to the model's
 * return URL, WebPaymentClient reads the page through the HTMLOUT bridge and the page's text goes
 * back to the card screen as extra "html".
 */
public class WebPaymentActivity extends BaseActivity {

    public StsPaymentMethodModel paymentInfo;
    public WebView webView;
    public byte[] form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);
        paymentInfo = (StsPaymentMethodModel) getIntent().getSerializableExtra("model");
        webView = findViewById(R.id.payment_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "HTMLOUT");
        webView.setWebViewClient(new WebPaymentClient(this));
        Uri.Builder fields = new Uri.Builder();
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(paymentInfo).getAsJsonObject().entrySet()) {
            // Uri.Builder percent-encodes each key and value, so the fields amount=100 and note "a
            // b" become the body amount=100&note=a%20b.
            fields.appendQueryParameter(field.getKey(), field.getValue().getAsString());
        }
        form = fields.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(getIntent().getStringExtra("submit_url"), form);
    }

    /** Called by the page's javascript with the return page's body. */
    @JavascriptInterface
    public void processHTML(String html) {
        runOnUiThread(() -> {
            setResult(RESULT_OK, new Intent().putExtra("html", html));
            finish();
        });
    }
}

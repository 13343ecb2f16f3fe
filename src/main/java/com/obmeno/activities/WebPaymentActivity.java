package com.obmeno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obmeno.R;
import com.obmeno.models.StsPaymentMethodModel;

import app.base.BaseActivity;
import app.listeners.WebPaymentClient;

/**
 * The card gateway's page (extra submit_url) for the payment in extra model. When the page comes
 * back to the model's return URL, WebPaymentClient reads the page through the HTMLOUT bridge and
 * the page's text goes back to the card screen as extra "html".
 */
public class WebPaymentActivity extends BaseActivity {

    public StsPaymentMethodModel paymentInfo;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);
        paymentInfo = (StsPaymentMethodModel) getIntent().getSerializableExtra("model");
        webView = findViewById(R.id.payment_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "HTMLOUT");
        webView.setWebViewClient(new WebPaymentClient(this));
        webView.loadUrl(getIntent().getStringExtra("submit_url"));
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

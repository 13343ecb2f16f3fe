/*
 * Watches payment pages in the web view. When a page whose URL contains the activity's return URL
 * finishes loading, it passes the page body's HTML to HTMLOUT.processHTML.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmeno.activities.WebPaymentActivity;

public class WebPaymentClient extends WebViewClient {

    public final WebPaymentActivity activity;

    public WebPaymentClient(WebPaymentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // get html if url matches return url
        if (url.contains(this.activity.paymentInfo.getResponseBackURL())) {
            // Because contains is used, a URL with extra query text after the return URL still
            // matches. The call needs a JavaScript interface named HTMLOUT on this web view.
            view.loadUrl("javascript:HTMLOUT.processHTML(document.body.innerHTML);");
        }
    }

}

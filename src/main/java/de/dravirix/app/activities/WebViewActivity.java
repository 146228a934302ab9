package de.dravirix.app.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;

/**
 * A plain web page: the URL of the intent's INTENT_WEB_URL in the app's web view, with the
 * page's title in the toolbar.
 */
public class WebViewActivity extends BasicWebViewActivity {

    @Override
    protected void initView() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_webview, null, false);
        View emptyBasket = view.findViewById(R.id.empty_basket_layout);
        if (emptyBasket != null) {
            emptyBasket.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadContent(Intent intent) {
        String url = intent.getStringExtra(INTENT_WEB_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The plain page opens all links itself; link patterns from the page are not used. */
    @Override
    public void setJavaScriptCustomEvent(JavaScriptCustomEvent event) {
    }

    @Override
    public void closeCustomerDataWebView(JavaScriptCustomEvent event) {
        finish();
    }

    /** A login the page asks for goes through the app's login. */
    @Override
    public void handleLogin(JavaScriptCustomEvent event) {
        oAuthLogin(false, event.getProvider(), null, false);
    }
}

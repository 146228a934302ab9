package de.dravirix.app.activities.add;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker;

import de.dravirix.app.utils.Log;

/**
 * The app's web view client: logs page loads under the owner's tag and, with a span tracker set,
 * measures the first page load from start to finish or error.
 */
public class BasicWebViewClient extends WebViewClient {

    protected final String tag;
    /** Measures the page load; null for no measurement. */
    public WebViewLoadSpanTracker spanTracker;
    /** The domain of the page the web view was opened with. */
    public String webViewUrlDomain = "";

    public BasicWebViewClient(String tag) {
        this.tag = tag;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d(tag, "page started " + url);
        if (spanTracker != null) {
            spanTracker.startLoadSpan(null, webViewUrlDomain);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (spanTracker != null) {
            spanTracker.endLoadSpan("success", null, null);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (spanTracker != null && request != null && request.isForMainFrame()) {
            spanTracker.endLoadSpan("http_error", String.valueOf(errorResponse.getStatusCode()), null);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (spanTracker != null && request != null && request.isForMainFrame()) {
            spanTracker.endLoadSpan("error", null, String.valueOf(error.getErrorCode()));
        }
    }
}

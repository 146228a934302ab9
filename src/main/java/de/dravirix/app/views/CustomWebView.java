package de.dravirix.app.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.add.WebViewInterface;

/** A web view that reports its scrolling and can drive a progress bar while pages load. */
public class CustomWebView extends WebView {

    /** Called with the new and old scroll offsets. */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedCallback onScrollChangedCallback;
    private ProgressBar progressBar;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The web view activities' pages call back into the app as window.Android (back, TriggerAppEvent, AppTracking).
        if (context instanceof Activity && context instanceof WebViewInterface) {
            addJavascriptInterface(new JavaScriptHelper((Activity) context, (WebViewInterface) context), "Android");
        }
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /** Shows the progress bar until a page reaches 100 percent. */
    public void showProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }
}

/*
 * Abstract base for screens that show a page in a CustomWebView inside the app frame; subclasses
 * supply initView and loadContent. onCreate injects services, builds the view and reads the basket
 * type, update URL and title from the intent. It then wires a WebViewClient that drives the
 * progress bar and loading overlay and routes URL decisions to shouldOverrideUrlLoading. It also
 * wires a WebChromeClient that turns new-window requests into loads in the main web view.
 * Main-frame HTTP errors and finished pages are reported to a block monitor. A back-press callback
 * walks the web history before handing back to the frame, and the lifecycle methods pause, resume,
 * save and destroy the web view along with the activity.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.dravirix.moa.android.core.connect.navigation.BasketType;
import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.AkamaiWebViewBlockMonitor;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.backpresshandling.DravirixOnBackPressCallback;
import de.dravirix.app.views.CustomWebView;

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;

/**
 *
 * Die abstrakte Acitvity.
 * Geerbt von {@link AppFrameActivity}
 * Implementiert das {@link WebViewInterface} für die Realisierung von standardmäßig zu verwendenden Methoden
 */
public abstract class BasicWebViewActivity extends AppFrameActivity implements WebViewInterface {
    
    public static final String INTENT_WEB_URL = "INTENT_WEB_URL";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_UPDATE_SEQUENCE_URL = "INTENT_UPDATE_SEQUENCE_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";

    /**
     * Shared by all instances in the process, so each activity gets its own log tag: the first
     * gets suffix _0, the next _1, and so on.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    private final String TAG = "BasicWebViewActivity_" + (instanceCounter.getAndIncrement());
    protected final String WEB_VIEW_CLIENT_TAG = TAG + ".WebViewClient";
    protected CustomWebView webView;
    private ProgressBar progressBar;
    private FrameLayout lottieLoadingOverlay;
    protected View view;
    /**
     * Empty by default, so the action bar title stays empty when the intent carries no title.
     */
    protected String title = "";

    @Inject
    CookieService cookieService;

    @Inject
    NativeViewBuildService nativeViewBuildService;

    private AkamaiWebViewBlockMonitor akamaiMonitor;

    protected BasketType type = null;
    protected String updateSequenceUrl = null;
    /**
     * Set when the overlay is shown and cleared when a fade starts; the fade's end action checks
     * it so the overlay stays visible if a new load began in the meantime.
     */
    private boolean lottieOverlayVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The injected fields are null until this call, so code run from super.onCreate cannot use
        // them.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        akamaiMonitor = new AkamaiWebViewBlockMonitor(CoreSDK.INSTANCE.grafanaLogger(), Dispatchers.getDefault());

        // initView must assign view, because every following step uses it.
        initView();
        // Lays the content out behind the status bar, and fitsSystemWindows on the root then pads
        // it back below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        view.setFitsSystemWindows(true);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.backgroundAbyss));

        setContentView(view);
        l10NService.replaceResourceStrings(view);
        //Holt den Typ aus dem Intent --> kann null sein
        type = (BasketType) getIntent().getSerializableExtra(INTENT_TYPE);
        //Wenn type == null, dann ist von normal integrierten Online-Shop auszugehen
        if (type == null) {
            type = BasketType.BASKET;
        }
        // Null when the intent has no update URL; handleTicketReturn then does nothing.
        updateSequenceUrl = getIntent().getStringExtra(INTENT_UPDATE_SEQUENCE_URL);
        
        initAppBar();

        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.webViewProgressBar);
        lottieLoadingOverlay = view.findViewById(R.id.lottie_loading_overlay);

        // Hands the progress bar to the web view; the client below also shows and hides it on page
        // start and finish.
        webView.setProgressBar(progressBar);
        
        // Added after AppFrameActivity's callback, so the dispatcher asks this one first and the
        // drawer handling runs only once this one passes the press on.
        registerWebViewBackPressedCallback();

        BasicWebViewClient webViewClient = new BasicWebViewClient(TAG) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reports the page start to the instrumentation library before the base client
                // handles it.
                WebViewClientBytecodeEntrypoint.onPageStarted(url);
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                showLottieLoadingOverlay();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The subclass hook runs before the progress bar and overlay are hidden, and it
                // receives the activity's web view rather than the callback's view.
                BasicWebViewActivity.this.onPageFinished(webView, url);
                progressBar.setVisibility(View.GONE);
                hideLottieLoadingOverlay();
                super.onPageFinished(view, url);
            }
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The activity decides first; the base client is asked only when the activity
                // declines.
                boolean result = BasicWebViewActivity.this.shouldOverrideUrlLoading(view, url);
                if (!result) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null) {
                    request.getUrl().toString();
                }
                
                // For the request variant, a declined URL returns false, so the web view loads it
                // itself without asking the base client.
                boolean result = BasicWebViewActivity.this.shouldOverrideUrlLoading(view, request);
                if (!result) {
                    return false;
                }
                return result;
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                BasicWebViewActivity.this.onReceivedHttpError(view, request, errorResponse);
                super.onReceivedHttpError(view, request, errorResponse);
            }
        };

        // When the intent has a URL, its host becomes the client's domain; a URL without a host
        // gives an empty domain, and with no URL the field is not set.
        webViewClient.spanTracker = CoreSDK.INSTANCE.webViewLoadSpanTracker();
        String webViewUrl = getIntent().getStringExtra(INTENT_WEB_URL);
        if (webViewUrl != null) {
            android.net.Uri parsed = android.net.Uri.parse(webViewUrl);
            webViewClient.webViewUrlDomain = parsed.getHost() != null ? parsed.getHost() : "";
        }
        webView.setWebViewClient(webViewClient);
        // New-window requests never get a visible window. A throwaway WebView is handed back, its
        // first navigation is either handled natively or replayed in the main web view, and the
        // throwaway view is destroyed afterwards.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView parentView, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
                WebView newWebView = new WebView(BasicWebViewActivity.this);
                newWebView.getSettings().setJavaScriptEnabled(true);

                newWebView.setWebViewClient(new BasicWebViewClient(TAG + "_chrome") {
                    // Set once the string-URL variant has redirected, so onPageStarted does not
                    // post the same URL a second time.
                    private boolean handled = false;
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String destUrl = request.getUrl().toString();
                        // Natively handled URLs (tel, mailto, PDF) are checked against the parent
                        // view; in both branches the popup is stopped and destroyed.
                        if (BasicWebViewActivity.this.shouldOverrideUrlLoading(parentView, request)) {
                            view.stopLoading();
                            // Destruction goes through a 50 ms post, so it happens after this
                            // callback has returned rather than inside it.
                            view.postDelayed(view::destroy, 50);
                            return true;
                        }
                        
                        // Queued on the main web view, so the target loads there instead of in the
                        // popup.
                        webView.post(() -> webView.loadUrl(destUrl));
                        view.stopLoading();
                        view.postDelayed(view::destroy, 50);
                        return true;
                    }
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (BasicWebViewActivity.this.shouldOverrideUrlLoading(parentView, url)) {
                            return true;
                        }
                        
                        webView.post(() -> webView.loadUrl(url));
                        handled = true;
                        view.stopLoading();
                        view.postDelayed(view::destroy, 50);
                        return true;
                    }
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        WebViewClientBytecodeEntrypoint.onPageStarted(url);
                        // Unless the string-URL variant already redirected this popup, the started
                        // URL is replayed in the main web view and the popup is stopped and
                        // destroyed.
                        if (!handled) {
                            webView.post(() -> webView.loadUrl(url));
                            view.stopLoading();
                            view.postDelayed(view::destroy, 50);
                        }
                        super.onPageStarted(view, url, favicon);
                    }
                });
                
                // The new view must be placed in the transport and the message sent, or the page's
                // window request gets no window.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Only a fresh start loads from the intent; after recreation the web view's state comes
        // back through onRestoreInstanceState.
        if (savedInstanceState == null) {
            loadContent(getIntent());
        }

        // Slide-Animation von unten beim Öffnen
        getWindow().setEnterTransition(new Slide(Gravity.BOTTOM).setDuration(300));
    }

    private void registerWebViewBackPressedCallback() {
        final BasicWebViewActivity activity = BasicWebViewActivity.this;
        final DravirixOnBackPressCallback onBackPressedCallback = new DravirixOnBackPressCallback(
            true,
            () -> activity.getOnBackPressedDispatcher()
        ) {
            @Override
            public void handleOnBackPressed() {
                // With no web view or no history, the callback disables itself so
                // onBackPressedInvoked reaches the next callback, such as the frame's drawer
                // handling. It re-enables in finally, so later presses come here again even if
                // that call throws.
                if (webView == null || !webView.canGoBack()) {
                    setEnabled(false);
                    try {
                        onBackPressedInvoked();
                    } finally {
                        setEnabled(true);
                    }

                    return;
                }

                // A subclass returning true passes back to the frame even when the page could
                // still go back.
                if (shouldInterceptGoBack()) {
                    setEnabled(false);
                    try {
                        onBackPressedInvoked();
                    } finally {
                        setEnabled(true);
                    }
                } else {
                    webView.goBack();
                }
            }
        };

        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // at least started and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    protected boolean shouldInterceptGoBack() {
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false prevents the options menu panel from opening.
        return false;
    }

    /**
     * Baut die Actionbar entweder mit Zurück-Pfeil oder X auf, je nach Typ des Aufrufs
     */
    protected void initAppBar() {
        if(getIntent().getStringExtra(INTENT_TITLE) != null) {
            title = getIntent().getStringExtra(INTENT_TITLE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Only DETAIL_WEBVIEW gets the back arrow; every other type, including the BASKET
            // default, gets the close icon.
            actionBar.setHomeAsUpIndicator(type == BasketType.DETAIL_WEBVIEW ? R.drawable.ic_arrow_back_white_24dp : R.drawable.ic_close_24dp);
            actionBar.setTitle(title);
        }
    }

    protected boolean shouldOverrideUrlLoading(WebView webView, String parsedUrl) {
        if (parsedUrl == null) return false;

        // tel: links are posted on the bus as an ACTION_VIEW intent instead of loading in the
        // page.
        if (parsedUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(parsedUrl));
            bus.post(new StartActivityEvent(intent));
            return true;
        }
        if (parsedUrl.startsWith("mailto:")) {
            String mailto = parsedUrl;
            // Only the prefix and surrounding spaces are removed; for example, 'mailto:
            // a@b?subject=Hi' becomes 'a@b?subject=Hi', which is passed whole as the single
            // recipient.
            mailto = mailto.replaceFirst("mailto:", "");
            mailto = mailto.trim();
            String[] emailReceiver = new String[] { mailto };
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text").putExtra(Intent.EXTRA_EMAIL, emailReceiver);
            startActivity(emailIntent);
            return true;
        }
        // Matches a URL ending in .pdf or containing .pdf followed by a query; for example,
        // '/doc.pdf' and '/doc.pdf?v=2' match, while '/doc.pdf#page=2' does not.
        if (parsedUrl.endsWith(".pdf") || parsedUrl.contains(".pdf?")) {
            Intent intentPdf = new Intent(Intent.ACTION_VIEW, Uri.parse(parsedUrl));
            intentPdf.setDataAndType(Uri.parse(parsedUrl), "application/pdf");
            try {
                startActivity(intentPdf);
            } catch (Exception e) {
                Log.e(TAG, "Problem to show PDF", e);
                Map<String, Object> alertData = new HashMap<>();
                alertData.put("text", l10NService.getString(R.string.ux_no_pdf_viewer));
                ShowAlertEvent alertEvent = new ShowAlertEvent(alertData, true);
                bus.post(alertEvent);
            }
            return true;
        }
        return false;
    }

    protected boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    protected void openBrowser(String url) {
        // Goes through the view-building service using the base context, with no second event
        // argument.
        nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
    }

    protected void onReceivedHttpError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceResponse errorResponse) {
        // Errors for sub-resources are ignored; only the main document is reported, and an empty
        // map replaces null headers.
        if (!request.isForMainFrame()) return;

        java.util.Map<String, String> headers = errorResponse.getResponseHeaders();
        akamaiMonitor.checkHttpError(
            request.getUrl().toString(),
            errorResponse.getStatusCode(),
            headers != null ? headers : new java.util.HashMap<>()
        );
    }


    /**
     * Führt JavaScript in der WebView aus
     * Extrahiert Titel und Body-Vorschau aus der geladenen Seite und markiert window.close()-Links.
     */
    protected void onPageFinished(WebView view, String url) {
        // Rewrites each link whose onclick contains window.close(): the onclick is cleared and the
        // href set to call window.Android.back(). repl counts the rewrites but is not read back.
        webView.loadUrl("javascript:    links = document.getElementsByTagName('a');" +
                "    repl=0;" +
                "    for (i=0; i<links.length; i++) {" +
                "      if (links[i].getAttribute('onclick')) {" +
                "         var linkVal = links[i].getAttribute('onclick');" +
                "         if (linkVal.indexOf('window.close()') > -1) {" +
                "            links[i].setAttribute('onclick', null);" +
                "           links[i].setAttribute('href', 'javascript:window.Android.back()');" +
                "           repl++;" +
                "         }" +
                "     }" +
                "   };");

        // The body text is cut to its first 500 characters before it crosses the bridge to the
        // monitor.
        webView.evaluateJavascript(
            "(function(){" +
            "var t=document.title||'';" +
            "var b=document.body?document.body.innerText:'';" +
            "return JSON.stringify({title:t,body:b.substring(0,500)});" +
            "})()",
            result -> {
                // A missing result or a literal null result, which is what a page without a value
                // yields, is skipped.
                if (result == null || "null".equals(result)) return;
                try {
                    // evaluateJavascript returns a JSON-encoded string — two levels of encoding are present:
                    //   Level 1 (JS engine): JSON.stringify produces {"title":"...","body":"..."}
                    //   Level 2 (WebView bridge): evaluateJavascript wraps that in another string layer
                    // So the outer result is itself a JSON string literal: "{\"title\":\"...\"}"
                    // nextValue() unwraps level 2 → gives us the raw inner JSON string
                    // new JSONObject(str) parses level 1 → gives us the actual JSONObject with .optString()
                    Object decoded = new org.json.JSONTokener(result).nextValue();
                    // Only a decoded string is parsed further; any other JSON value is dropped.
                    if (decoded instanceof String) {
                        org.json.JSONObject data = new org.json.JSONObject((String) decoded);
                        String pageTitle = data.optString("title", "");
                        String pageBody = data.optString("body", "");
                        akamaiMonitor.checkPage(url, pageTitle, pageBody);
                    }
                } catch (org.json.JSONException ignored) {
                    // Nicht parsebares Ergebnis wird ignoriert
                }
            }
        );

    }

    /**
     * Zeigt den Lottie-Ladeindikator während die WebView Inhalt lädt
     */
    private void showLottieLoadingOverlay() {
        if (lottieLoadingOverlay != null) {
            lottieOverlayVisible = true;
            // Cancels a running fade from hideLottieLoadingOverlay and restores full opacity, so a
            // load that starts during the fade shows the overlay at once.
            lottieLoadingOverlay.clearAnimation();
            lottieLoadingOverlay.animate().cancel();
            lottieLoadingOverlay.setAlpha(1f);
            lottieLoadingOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Versteckt den Lottie-Ladeindikator mit sanftem Allpha-Übergang
     */
    private void hideLottieLoadingOverlay() {
        // Only a visible overlay fades out, over 300 ms.
        if (lottieLoadingOverlay != null && lottieLoadingOverlay.getVisibility() == View.VISIBLE) {
            lottieOverlayVisible = false;
            lottieLoadingOverlay.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> {
                    // A page start during the fade sets the flag again, so the end action leaves
                    // the overlay visible; otherwise it becomes GONE.
                    if (!lottieOverlayVisible) {
                        lottieLoadingOverlay.setVisibility(View.GONE);
                    }
                })
                .start();
        }
    }

    /**
     * Initialisiert die View der Activity (Feld view)
     */
    protected abstract void initView();

    /**
     * Lädt den Content der WebView    
     */
    protected abstract void loadContent(Intent intent);

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // resumeTimers applies to the JavaScript timers of every WebView in the process, not
            // just this one.
            webView.resumeTimers();
        }
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Loading is stopped before the pause. The cookie-based basket count is rechecked and
            // app-backgrounded tracking is sent on every pause.
            webView.stopLoading();
            webView.onPause();
        }
        cookieService.checkBasketCountFromCookie();
        trackingService.trackAppBackgrounded();
    }

    @Override
    protected void onStop() {
        // The basket count is checked again before the superclass stops the activity.
        cookieService.checkBasketCountFromCookie();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy destroys the side menu first. The monitor follows, and the web view is
        // last; errors during its teardown are only logged.
        super.onDestroy();

        akamaiMonitor.destroy();

        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "destroy webview", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on onCreate having assigned webView before any save can occur.
        webView.saveState(outState);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    @Override
    public void trackOrderConfirmation(int userId, int orderId, String orderValue) {

    }


    @Override
    public void handleShare(JavaScriptCustomEvent event) {

    }

    @Override
    public void handleTicketReturn(JavaScriptCustomEvent event) {
        // The update URL is called at most once: only for a ticketReturnRequestCreated action
        // while a non-empty URL is set. It is then cleared, so later events of the same kind do
        // nothing.
        if (StringUtil.isNotEmpty(updateSequenceUrl)) {
            if ("ticketReturnRequestCreated".equals(event.getAction())) {
                viewModel.callUpdateUrl(updateSequenceUrl);
                updateSequenceUrl = null;
            }
        }
    }
}

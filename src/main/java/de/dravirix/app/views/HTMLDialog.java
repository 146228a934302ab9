/*
 * Shows HTML in a dialog with OK and Cancel buttons, either by loading a URL or by rendering a
 * string of markup. Both constructors inject dependencies and then build the window through
 * createView; the URL constructor passes null title and content and loads the URL only after the
 * WebView exists. Taps on links inside the page never navigate the WebView: PDFs are downloaded
 * through DataLoader, tel: links are posted on the bus as an activity start, and everything else
 * as an open-browser event. The confirm and cancel callbacks run only from the two buttons, after
 * the dialog has been dismissed.
 */
package de.dravirix.app.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class HTMLDialog extends Dialog implements WebViewInterface {

    private static final String TAG = "HTMLDialog";

    @Inject
    L10NService l10NService;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    HtmlUtils htmlUtils;
    @Inject
    DataLoader dataLoader;
    @Inject
    RxBus bus;

    private CustomWebView webView;
    private final FragmentActivity parentActivity;

    /**
     * Optional callbacks read when a button is tapped, so they may be set any time after
     * construction; closing the dialog by other means runs neither.
     */
    private Runnable onConfirm;
    private Runnable onCancel;

    public void setOnConfirm(final Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(final Runnable onCancel) {
        this.onCancel = onCancel;
    }

    /**
     * Looks the button up in the content view, so it only has an effect after createView has run,
     * which both constructors do; a missing button is ignored.
     */
    public void setShowCancelButton(final boolean show) {
        final Button cancelButton = findViewById(R.id.html_cancel_button);
        if (cancelButton != null) {
            cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The activity is kept for PDF downloads, while the separate context supplies the theme;
     * content is null here, so the height stays at the 350 dp default.
     */
    public HTMLDialog(final FragmentActivity activity, final Context context, final String url) {
        super(context, R.style.Theme_OptionsDialog);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.parentActivity = activity;
        createView(null, null);
        webView.loadUrl(url);
    }

    public HTMLDialog(final String title, final String content, final Context context) {
        super(context, R.style.Theme_DialogWithTitle);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // Casts the context, so this constructor requires a FragmentActivity as context or it
        // throws ClassCastException.
        this.parentActivity = (FragmentActivity) context;
        createView(title, content);
    }

    private void createView(final String title, final String content) {
        if (StringUtil.isEmpty(title)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }
        setContentView(R.layout.dialog_html_box_popup);
        // This full-size layout is replaced below by the computed width and height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Default height is 350 dp in pixels, e.g. 1050 px at density 3.0; only content longer
        // than 600 characters gets a screen-relative height.
        int windowHeight = (int) (350 * density);
        if (content != null && content.length() > 600) {
            // Tablets use 90% of the screen height in landscape and 80% in portrait, phones 75%,
            // e.g. 1500 px on a 2000 px tall phone screen.
            if (deviceInfo.isTablet()) {
                windowHeight = deviceInfo.isLandscape() ? (int) (0.9 * getContext().getResources().getDisplayMetrics().heightPixels)
                        : (int) (0.8 * getContext().getResources().getDisplayMetrics().heightPixels);
            } else {
                windowHeight = (int) (0.75 * getContext().getResources().getDisplayMetrics().heightPixels);
            }
        }
        int windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
        // Tablets get 75% of the screen width, e.g. 1200 px of 1600; phones keep the full width.
        if (deviceInfo.isTablet()) {
            windowWidth = (int) (0.75 * getContext().getResources().getDisplayMetrics().widthPixels);
        }
        getWindow().setLayout(windowWidth, windowHeight);
        // Any failure while wiring the views is logged and closes the dialog instead of
        // propagating out of the constructor.
        try {
            webView = findViewById(R.id.html_html_view);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebViewClient(new BasicWebViewClient(TAG) {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
                    final String url = request.getUrl().toString();
                    // Matches links ending in .pdf and those with a query after it, such as
                    // a.pdf?x=1.
                    if (url.endsWith(".pdf") || url.contains(".pdf?")) {
                        // Runs the download on a new thread; the returned file is ignored and
                        // errors are only logged.
                        dataLoader.downloadPDF(parentActivity, url, "").
                                subscribeOn(Schedulers.newThread()).
                                subscribe(file -> {
                                }, e -> Log.e(TAG, "Download pdf : " + url + ", " + e));
                    } else if (url.startsWith("tel:")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        bus.post(new StartActivityEvent(intent));
                    } else {
                        bus.post(new OpenBrowserEvent(url, null));
                    }
                    // Returning true for every URL keeps the WebView itself from ever navigating
                    // away from the shown page.
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                    WebViewClientBytecodeEntrypoint.onPageStarted(url);
                }
            });
            final Button okButton = findViewById(R.id.html_ok_button);
            okButton.setText(l10NService.getString(R.string.ux_button_ok));
            // Dismisses first, so the callback runs once the dialog is already closing.
            okButton.setOnClickListener(view -> {
                dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            });
            final Button cancelButton = findViewById(R.id.html_cancel_button);
            cancelButton.setText(l10NService.getString(R.string.ux_button_cancel));
            cancelButton.setOnClickListener(view -> {
                dismiss();
                if (onCancel != null) {
                    onCancel.run();
                }
            });
            // A colour value of 0 is fully transparent, so the dialog's own background shows
            // through the page.
            webView.setBackgroundColor(0);
            // Only fragments are wrapped in a page with the app colours. Content that already
            // contains "<html>" is loaded as it is, and null content (the URL constructor) skips
            // this block.
            if (content != null && !content.contains("<html>")) {
                final int foregroundAbyss = getContext().getColor(R.color.foregroundAbyss);
                final int backgroundWhite = getContext().getColor(R.color.backgroundWhite);
                final int foregroundUltramarine = getContext().getColor(R.color.foregroundUltramarine);
                // CSS sets body text, body background and link colours from the app's colour
                // resources and removes body margin and padding.
                String style = "body{padding: 0; margin: 0; color: #" + htmlUtils.colorIntToRGBA(foregroundAbyss) + "; background-color: #" + htmlUtils.colorIntToRGBA(backgroundWhite) + ";}"
                        + "\na{ color: #" + htmlUtils.colorIntToRGBA(foregroundUltramarine) + ";}";
                String styleTag = "<style type=\"text/css\">" + style + "</style>";
                String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />" + styleTag + "</head><body style=\"word-break;\">";
                String value = head + content + "</body></html>";
                // Turns every &quot; entity in the assembled page, head included, into a literal
                // quote character.
                value = value.replace("&quot;", "\"");
                // No base URL, so relative links and resources in the content have nothing to
                // resolve against.
                webView.loadDataWithBaseURL(null, value, "text/html; charset=utf-8", "utf-8", null);
            } else if (content != null) {
                webView.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "utf-8", null);
            }
        } catch (Exception e) {
            Log.w(TAG, "init HtmlDialog", e);
            dismiss();
        }
    }

    /**
     * The JavaScript bridge methods below are required by WebViewInterface but do nothing for this
     * dialog.
     */
    @Override
    public void setJavaScriptCustomEvent(JavaScriptCustomEvent event) {
    }

    @Override
    public void trackOrderConfirmation(int numberOfBookings, int numberOfTickets, String category) {
    }

    @Override
    public void handleLogin(JavaScriptCustomEvent javaScriptCustomEvent) {
    }

    @Override
    public void handleTicketReturn(JavaScriptCustomEvent event) {
    }

    @Override
    public void closeCustomerDataWebView(JavaScriptCustomEvent event) {
    }

    @Override
    public void onBackPressedInvoked() {
        onBackPressed();
    }

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * Clearing the WebView's child views is guarded so a failure there is logged and never stops
     * the dialog from closing.
     */
    @Override
    public void dismiss() {
        try {
            if (webView != null)
                webView.removeAllViews();
        } catch (Exception e) {
            Log.e(TAG, "destroy webview", e);
        }
        super.dismiss();
    }
}

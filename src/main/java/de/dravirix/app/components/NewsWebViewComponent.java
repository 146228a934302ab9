/*
 * Shows news content in a web view and, when the targetUrl binding yields a value, drives a bottom
 * sheet from the hosting activity with a button and an optional add-to-favorites row. createView
 * installs a web view client that sends link loads through shouldOverrideUrlLoading. It then fills
 * the sheet with inflated content and shows or hides the sheet as the page scrolls. The button and
 * the like row post ActionEvents on the bus, using the actions stored by setupActions. The like
 * click also sends click tracking from a map parsed out of the clickTracking binding.
 */
package de.dravirix.app.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.CustomWebView;

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint;

import java.util.List;
import java.util.Map;

@TemplateName("news webview")
public class NewsWebViewComponent extends WebViewComponent {
    private static String TAG = "NewsWebViewComponent";

    private final static PropertyDefinition TARGET_URL_BINDING = PropertyDefinition.binding(
            "targetUrl",
            PropertyType.STRING,
            "the target url for bottom sheet"
    );

    private final static PropertyDefinition BUTTON_LABEL_BINDING = PropertyDefinition.binding(
            "buttonLabel",
            PropertyType.STRING,
            "label for button in BottomSheet"
    );

    private final static PropertyDefinition ADD_LIKE_URL_BINDING = PropertyDefinition.binding(
            "canLike",
            PropertyType.BOOLEAN,
            "if the like layout should be displayed"
    );

    private static final PropertyDefinition ACTION_BUTTON_CLICK = PropertyDefinition.action(
            "click",
            "triggered when this component is ready to be displayed"
    );

    private static final PropertyDefinition ACTION_ADD_ARTIST = PropertyDefinition.action(
            "addLike",
            "triggered when this component is done displaying"
    );

    private static final PropertyDefinition BINDING_CLICK_TRACKING = PropertyDefinition.binding(
            "clickTracking",
            PropertyType.STRING,
            "clickTracking"
    );

    /**
     * Parsed in createView from the clickTracking binding; it stays null if parsing fails, and the
     * like click then sends no tracking.
     */
    Map<String, Object> tracking = null;

    private Binding targetUrlBinding;

    private Binding buttonLabelBinding;

    private Binding canLikeBinding;

    private Binding clickTrackingBinding;

    private Action addArtistAction;

    private Action buttonClickAction;

    public NewsWebViewComponent(Context context, Section section, Component component) {
        super(context, section, component);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        this.targetUrlBinding = section.binding(TARGET_URL_BINDING.getName());
        this.buttonLabelBinding = section.binding(BUTTON_LABEL_BINDING.getName());
        this.canLikeBinding = section.binding(ADD_LIKE_URL_BINDING.getName());
        this.clickTrackingBinding = section.binding(BINDING_CLICK_TRACKING.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        this.buttonClickAction = section.getAction(ACTION_BUTTON_CLICK.getName());
        this.addArtistAction = section.getAction(ACTION_ADD_ARTIST.getName());
    }

    @Override
    public View createView() {
        final Environment env = createEnvironment();

        final CustomWebView webView = createWebView(getContext());

        // Both overloads delegate to the same method; the request variant passes the string "null"
        // when the request is absent.
        webView.setWebViewClient(new BasicWebViewClient(TAG) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlS) {
                return NewsWebViewComponent.this.shouldOverrideUrlLoading(webView, urlS);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                final String urlS = webResourceRequest != null ? webResourceRequest.getUrl().toString() : "null";
                return NewsWebViewComponent.this.shouldOverrideUrlLoading(webView, urlS);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                // The base behaviour runs first, then the URL is forwarded to the instrumentation
                // entrypoint.
                WebViewClientBytecodeEntrypoint.onPageStarted(url);
            }
        });

        // The sheet lives in the hosting activity's layout, so the context is cast to Activity to
        // find it.
        final CardView bottomSheet = (CardView) ((Activity) getContext()).findViewById(R.id.bottom_sheet);
        String targetUrl = targetUrlBinding.getString(env);

        if (targetUrl != null) {
            final var bsb = BottomSheetBehavior.from(bottomSheet);

            final LinearLayout content = (LinearLayout) ((Activity) getContext()).findViewById(R.id.bottom_sheet_content);
            ((Activity) getContext()).findViewById(R.id.bottom_sheet_header).setVisibility(View.GONE);

            // The expansion is posted to the sheet's queue instead of being set during view
            // creation.
            bottomSheet.post(() -> showBottomSheet(bsb));

            try {
                // A fresh environment is used here, and a ScriptingException leaves tracking as
                // null.
                tracking = Type.asMap(clickTrackingBinding.getValue(createEnvironment()));
            } catch (ScriptingException e) {
                Log.e("NewsWebViewComponent", "clickTracking can't be parsed!", e);
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            content.addView(inflater.inflate(R.layout.news_detail_bottom_sheet_content, null));

            var button = (Button) content.findViewById(R.id.news_detail_bottom_sheet_button);
            button.setText(buttonLabelBinding.getString(env));
            button.setOnClickListener(v -> bus.post(new ActionEvent(buttonClickAction, this)));

            // Pads the content bottom by the navigation bar inset so the button is not covered;
            // the insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(content, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());

                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insets.bottom);

                return windowInsets;
            });

            LinearLayout likeLayout = (LinearLayout) content.findViewById(R.id.news_detail_bottom_sheet_like_layout);
            final Boolean canLike = canLikeBinding.getBoolean(env);
            // A null result counts as allowed, so the like row is hidden only when the binding
            // yields false.
            if (canLike == null || canLike) {
                ((TextView) content.findViewById(R.id.news_detail_bottom_sheet_text)).setText(l10NService.getString(R.string.ux_newsdetail_add_to_favorit));
                // The click hides both the sheet and the row, so the row cannot be used twice in
                // this view.
                likeLayout.setOnClickListener(v -> {
                    hideBottomSheet(bsb);
                    likeLayout.setVisibility(View.GONE);
                    if (tracking != null) {
                        trackingService.track(tracking, List.of("click_add_like"));
                    }
                    bus.post(new ActionEvent(addArtistAction, this));
                });
            } else {
                likeLayout.setVisibility(View.GONE);
            }

            // t is the new vertical scroll offset. Scrolling up (e.g. 300 to 250) expands the
            // sheet and scrolling down hides it; the state checks skip setting a state the sheet
            // already has.
            webView.setOnScrollChangedCallback((l, t, oldl, oldt) -> {
                if (t < oldt) {
                    if (bsb.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        showBottomSheet(bsb);
                    }
                } else if (t > oldt) {
                    if (bsb.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                        hideBottomSheet(bsb);
                    }
                }
            });
        } else {
            bottomSheet.setVisibility(View.GONE);
        }

        return webView;
    }

    /**
     * Returns true when the URL is handled here and false to let the web view load it. Spotify
     * links open only if the app is installed and are otherwise swallowed. Market links open
     * through a StartActivityEvent. about:blank reloads htmlUrl.
     */
    protected boolean shouldOverrideUrlLoading(final WebView view, final String urlS) {
        final Uri uri = Uri.parse(urlS);
        final String scheme = uri.getScheme();
        if (scheme.equals("spotify")) {
            if (isSpotifyInstalled()) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlS));

                // The referrer names this app's package as an android-app URI.
                intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + appContext.getPackageName()));
                bus.post(new StartActivityEvent(intent));
            }
            return true;
        }

        if (scheme.equals("market")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlS));
            bus.post(new StartActivityEvent(intent));
            return true;
        }

        if (urlS.equals("about:blank")) {
            view.loadUrl(htmlUrl);
            return true;
        }

        return false;
    }

    private void showBottomSheet(final BottomSheetBehavior bsb) {
        bsb.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void hideBottomSheet(final BottomSheetBehavior bsb) {
        bsb.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Asks PackageManager for the package named in the call; NameNotFoundException means it is not
     * installed.
     */
    private boolean isSpotifyInstalled() {
        PackageManager pm = appContext.getPackageManager();
        try {
            pm.getPackageInfo("com.spotify.music", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}

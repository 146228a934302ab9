/*
 * Shows a web page from the section's "htmlUrl" binding in a CustomWebView that has JavaScript and
 * DOM storage enabled. setupBindings reads the URL once. updateView reads it again from the
 * binding on each refresh and loads it only when it differs from the last loaded URL, so repeated
 * updates keep the current page. Subclasses can override createWebView to change the web view.
 * onDestroy destroys the web view before the base cleanup.
 */
package de.dravirix.app.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.views.CustomWebView;

/** A web page inside a section: the "htmlUrl" binding loaded in a web view. */
@TemplateName("webview")
public class WebViewComponent extends AbstractComponent {

    /**
     * URL-typed binding; when the section has no such binding, htmlUrl stays null and no page is
     * ever loaded.
     */
    private static final PropertyDefinition BINDING_HTML_URL = PropertyDefinition.binding("htmlUrl", PropertyType.URL, "the url of the page");

    private Binding htmlUrlBinding;
    /** The URL of the page, from the "htmlUrl" binding. */
    protected String htmlUrl;
    /**
     * Last URL passed to loadUrl, compared in updateView to skip reloading. It starts null, so the
     * first non-null URL always loads.
     */
    private String loadedUrl;

    public WebViewComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        htmlUrlBinding = section.binding(BINDING_HTML_URL.getName());
        // A missing binding leaves htmlUrl null rather than failing.
        htmlUrl = htmlUrlBinding != null ? htmlUrlBinding.getString(createEnvironment()) : null;
    }

    /** A web view with scripts and DOM storage on, sized to its parent. */
    @SuppressLint("SetJavaScriptEnabled")
    protected CustomWebView createWebView(Context context) {
        CustomWebView webView = new CustomWebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    protected View createView() {
        CustomWebView webView = createWebView(getContext());
        // The client gets this component's TAG.
        webView.setWebViewClient(new BasicWebViewClient(TAG));
        styles.applyViewStyles(this, webView);
        return webView;
    }

    /** Loads the page when its URL is new. */
    @Override
    public void updateView() {
        super.updateView();
        View view = getView();
        updateViewDisplay(view);
        if (htmlUrlBinding != null) {
            // Read again on every update, so a changed binding value is picked up.
            htmlUrl = htmlUrlBinding.getString(createEnvironment());
        }
        // Example: an update with "a" loads and records "a", a second "a" skips loading, and a
        // later "b" loads. A null URL loads nothing and leaves the shown page as it is.
        if (view instanceof CustomWebView && htmlUrl != null && !htmlUrl.equals(loadedUrl)) {
            loadedUrl = htmlUrl;
            ((CustomWebView) view).loadUrl(htmlUrl);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed here, before the base onDestroy runs.
        if (hasView() && getView() instanceof CustomWebView) {
            ((CustomWebView) getView()).destroy();
        }
        super.onDestroy();
    }
}

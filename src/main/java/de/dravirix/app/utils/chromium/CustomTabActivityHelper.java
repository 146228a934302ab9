package de.dravirix.app.utils.chromium;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

/** Opens urls in a custom tab, or through the fallback when no browser supports custom tabs. */
public class CustomTabActivityHelper {

    /** Opens the url when no custom tab can. */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    private CustomTabsClient client;
    private CustomTabsSession session;

    public static void openCustomTab(Activity activity, CustomTabsIntent intent, Uri uri, CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        intent.intent.setPackage(packageName);
        intent.launchUrl(activity, uri);
    }

    /** The session of the connected browser, or null (the tab then opens without one). */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }
}

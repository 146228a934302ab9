package de.dravirix.app.utils.chromium;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the url in whichever app handles it when no custom tab is available. */
public class WebViewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

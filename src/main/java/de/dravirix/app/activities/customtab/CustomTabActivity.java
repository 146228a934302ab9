/*
 * Opens the URL from its intent in a Chrome custom tab and finishes either when the user returns
 * to it or when a redirect is reported. onCreate opens the tab and registers a local receiver for
 * the redirect action. That receiver restarts this activity with REFRESH_ACTION, which reaches
 * onNewIntent; onNewIntent broadcasts DESTROY_ACTION and finishes. Every finish goes through
 * unregisterAndFinish. It returns a RefreshPage result, with the update sequence URL, only when
 * the launching intent asked for one.
 */
package de.dravirix.app.activities.customtab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.dravirix.app.R;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.chromium.CustomTabActivityHelper;
import de.dravirix.app.utils.chromium.WebViewFallback;

/**
 * This activity handles the navigation for the prepared custom tab. It is responsible for receiving custom tab
 * closure.
 */
public class CustomTabActivity extends AppCompatActivity
{
    /**
     * Action of the self-restart intent the redirect receiver sends; onNewIntent matches it.
     */
    public static final String REFRESH_ACTION = CustomTabActivity.class.getSimpleName() + ".action_refresh";
    /**
     * Extra key for the URL to open; an empty or missing value finishes at once.
     */
    public static final String CUSTOM_TAB_WEB_URL = "CUSTOM_TAB_WEB_URL";
    public static final boolean DEBUG_CUSTOM_TAB = false;

    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = CustomTabActivity.class.getSimpleName();

    private String updateSequenceUrl;
    private boolean shouldCloseCustomTab = true;
    private BroadcastReceiver redirectReceiver;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A new instance started directly with the redirect action finishes without opening a tab.
        if(RedirectActivity.CUSTOM_TAB_REDIRECT_ACTION.equals(getIntent().getAction()))
        {
            finish();
            return;
        }

        // open the custom tab only on first creation; onNewIntent does the cleanup and refresh
        if (savedInstanceState == null)
        {
            final String customTabWebUrl = getIntent().getStringExtra(CUSTOM_TAB_WEB_URL);
            // Set only on first creation, so it stays null after recreation or when the extra is
            // absent. onResume and the returned result both read it.
            updateSequenceUrl = getIntent().getStringExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL");

            // With no URL no receiver is registered, so redirectReceiver stays null.
            if (StringUtil.isEmpty(customTabWebUrl))
            {
                Log.e(TAG, "url from intent " + CUSTOM_TAB_WEB_URL + " is null");
                finish();
            }
            else
            {
                final CustomTabActivityHelper customTabActivityHelper = new CustomTabActivityHelper();
                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabActivityHelper.getSession());
                builder.setCloseButtonIcon(ImageUtils.vectorToBitmap(this.getBaseContext(), R.drawable.ic_arrow_out_black));

                final CustomTabsIntent customTabsIntent = builder.build();
                CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(customTabWebUrl), new WebViewFallback());
                // False so that the onResume right after this onCreate does not finish; the first
                // resume after leaving the tab does.
                shouldCloseCustomTab = false;

                redirectReceiver = new BroadcastReceiver()
                {
                    @Override
                    public void onReceive(final Context context, final Intent intent)
                    {
                        // got redirect from RedirectActivity
                        final Intent newIntent = new Intent(CustomTabActivity.this, CustomTabActivity.class);
                        newIntent.setAction(REFRESH_ACTION);
                        // CLEAR_TOP with SINGLE_TOP brings back the existing instance and delivers
                        // the intent to onNewIntent instead of creating a second activity.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(newIntent);
                    }
                };
                // Registered with LocalBroadcastManager, so it only hears redirect broadcasts sent
                // within this app process.
                LocalBroadcastManager.getInstance(this).registerReceiver(redirectReceiver, new IntentFilter(RedirectActivity.CUSTOM_TAB_REDIRECT_ACTION));
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent newIntent)
    {
        super.onNewIntent(newIntent);
        if(REFRESH_ACTION.equals(newIntent.getAction()))
        {
            final Intent intent = new Intent(RedirectActivity.DESTROY_ACTION);
            // Sent locally before this activity finishes, for receivers of DESTROY_ACTION.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            unregisterAndFinish();
        }
        else if (RedirectActivity.CUSTOM_TAB_REDIRECT_ACTION.equals(newIntent.getAction()))
        {
            unregisterAndFinish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // shouldCloseCustomTab is false right after the custom tab was opened in onCreate;
        // on any later resume the custom tab was left, so finish
        if (shouldCloseCustomTab )
        {
            // if no update sequence url will be set (for normal webpages) remove the 'RefreshPage'
            if(updateSequenceUrl == null)
            {
                // Without this extra, unregisterAndFinish sets no RESULT_OK result.
                getIntent().removeExtra("RefreshPage");
            }
            unregisterAndFinish();
        }
        // Reset so that every later resume finishes the activity.
        shouldCloseCustomTab = true;
    }

    private void unregisterAndFinish()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(redirectReceiver);
        // A result is set only when the launching intent carried RefreshPage="RefreshPage". For
        // example, that extra plus update URL u returns RESULT_OK with RefreshPage and u;
        // otherwise the caller gets the default result.
        if("RefreshPage".equals(getIntent().getStringExtra("RefreshPage")))
        {
            final Intent intent = new Intent();
            intent.putExtra("RefreshPage","RefreshPage");
            intent.putExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL",updateSequenceUrl);
            setResult(RESULT_OK,intent);
        }
        finish();
    }
}

/*
 * In onCreate it copies its intent's data URI into a local broadcast, registers for the destroy
 * broadcast and then sends the redirect; it then stays until the destroy broadcast finishes it,
 * and onDestroy unregisters that receiver.
 */
package de.dravirix.app.activities.customtab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the redirect a custom tab's page makes back into the app: it tells the waiting
 * CustomTabActivity (CUSTOM_TAB_REDIRECT_ACTION) and stays until that one asks it to close
 * (DESTROY_ACTION).
 */
public class RedirectActivity extends AppCompatActivity {

    /**
     * Both actions are prefixed with the simple class name; local broadcasts reach only receivers
     * in this app's process.
     */
    public static final String CUSTOM_TAB_REDIRECT_ACTION = RedirectActivity.class.getSimpleName() + ".action_customtabs_redirect";
    public static final String DESTROY_ACTION = RedirectActivity.class.getSimpleName() + ".action_destroy";

    private BroadcastReceiver destroyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent redirect = new Intent(CUSTOM_TAB_REDIRECT_ACTION);
        // If the launching intent has no data, the redirect is sent without a URI.
        redirect.setData(getIntent().getData());
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        destroyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Registering before sending matters: a destroy broadcast sent as soon as the redirect is
        // handled would otherwise be missed and the activity would stay open.
        manager.registerReceiver(destroyReceiver, new IntentFilter(DESTROY_ACTION));
        manager.sendBroadcast(redirect);
    }

    @Override
    protected void onDestroy() {
        // Unregistered here because the manager is a process-wide instance that would keep the
        // receiver, and the activity it finishes, alive.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(destroyReceiver);
        super.onDestroy();
    }
}

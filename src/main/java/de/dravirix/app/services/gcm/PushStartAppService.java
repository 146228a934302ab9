/*
 * Each start of this service launches StartActivity with any extras of the starting intent, then
 * the service stops itself; it cannot be bound.
 */
package de.dravirix.app.services.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.utils.Log;

/** Opens the app from a push notification: StartActivity with the notification's extras. */
public class PushStartAppService extends Service {

    private static final String TAG = "PushStartAppService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent start = new Intent(this, StartActivity.class);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        // An activity started from a service needs NEW_TASK. CLEAR_TOP drops any activities above
        // an existing StartActivity.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(start);
        } catch (RuntimeException e) {
            Log.e(TAG, "start app from push", e);
        }
        // Stops only if no later start request has arrived. START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

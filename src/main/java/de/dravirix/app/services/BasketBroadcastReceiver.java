package de.dravirix.app.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.utils.Log;

/**
 * Reminds the user before the basket reservation runs out: an alarm at the alert time shows the
 * basket reminder notification with the time that is left.
 */
public class BasketBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BasketBroadcastReceiver";
    static final String EXTRA_RESERVATION_TIME = "reservationTime";
    private static final int REQUEST_CODE = 4711;

    private static PendingIntent pendingIntent(Context context, long reservationTime) {
        Intent intent = new Intent(context, BasketBroadcastReceiver.class).putExtra(EXTRA_RESERVATION_TIME, reservationTime);
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the alarm for the alert time (ms since the epoch) of the reservation ending then. */
    public static void startJob(Context context, IntentBuilder intentBuilder, long alertTime, long reservationTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, alertTime, pendingIntent(context, reservationTime));
        Log.d(TAG, "basket reminder at " + alertTime);
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(context, 0));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long reservationTime = intent.getLongExtra(EXTRA_RESERVATION_TIME, 0);
        long left = reservationTime - System.currentTimeMillis();
        if (left <= 0) {
            return;
        }
        new DravirixNotification.Builder(context.getApplicationContext())
                .durationMessage(left)
                .reminderDuration(left / 1000)
                .build();
    }
}

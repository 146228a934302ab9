/*
 * Builds and posts a high-priority basket reminder notification. Builder receives an injected
 * IntentBuilder and L10NService and collects the reminder text and durations. build() then creates
 * the tap intent, takes a fresh ID from getNextNotifId, ensures the channel via
 * createNotificationChannel and posts through NotificationManager. The ID is also the
 * PendingIntent request code, so each posted notification keeps its own extras. durationMessage
 * must run before build, or title and text stay null.
 */
package de.dravirix.app.services.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.NotificationTrampolineActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.Log;

import java.util.Arrays;
import java.util.Random;

import javax.inject.Inject;

public class DravirixNotification {


    private static String TAG = DravirixNotification.class.getSimpleName();
    private static final String PREFERENCE_LAST_NOTIF_ID = "PREFERENCE_LAST_NOTIF_ID";
    private static final long[] VIBRATE_PATTERN = new long[]{100, 100};


    /**
     * Persistent counter in default shared preferences: reads the stored value and adds one. A
     * stored 5 gives 6, which is written back and returned; a stored MAX_VALUE-1 becomes MAX_VALUE
     * and wraps to 0. apply() writes asynchronously, so two calls in quick succession could read
     * the same value. On any exception a random int is returned instead, which may be negative.
     */
    public static int getNextNotifId(Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            int lastNotifId = sp.getInt(PREFERENCE_LAST_NOTIF_ID, 0) + 1;
            if (lastNotifId == Integer.MAX_VALUE) {
                lastNotifId = 0;
            }
            sp.edit().putInt(PREFERENCE_LAST_NOTIF_ID, lastNotifId).apply();
            return lastNotifId;
        } catch (Exception ex) {
            Log.e(TAG, "create notifaction id", ex);
            return new Random().nextInt();
        }
    }

    /**
     * Returns the channel ID read from resources, or the empty string if any step throws, since
     * the catch leaves channelId at its initial value.
     */
    private static String createNotificationChannel(Context context, L10NService l10NService) {
        String channelId = "";
        try {
            // If the dependency graph is missing, the application is initialised first so later
            // lookups have their dependencies; with a null context this only logs, and the later
            // getResources call throws into the catch.
            if (Injector.INSTANCE.getApplicationComponent() == null) {
                android.util.Log.e(TAG, "No ApplicationComponent init..!");
                if (context != null) {
                    ApplicationInitializationHelper.initApplication(context);
                } else {
                    android.util.Log.e(TAG, "No getApplicationContext");
                }
            }
            String name = l10NService.getString(R.string.ux_basket_channel);
            channelId = context.getResources().getString(R.string.basket_notification_channel_id);
            PushRegistrationService.createNotificationChannel(context, channelId, name, VIBRATE_PATTERN);
        } catch (Exception ex) {
            Log.e(TAG, "create notification channel", ex);
        }
        return channelId;
    }



    public static class Builder {
        private String messageLong;
        private String title, imageUrl;
        /**
         * -1 marks "not set"; build acts on these only when they are positive.
         */
        private long duration = -1;
        private long reminderDuration = -1;
        private Context context;

        @Inject
        IntentBuilder intentBuilder;
        @Inject
        L10NService l10NService;

        /**
         * Injection runs on the application component, so it must already exist or this
         * constructor throws.
         */
        public Builder(Context applicationContext) {
            Injector.INSTANCE.getApplicationComponent().inject(this);
            this.context = applicationContext;
        }

        /**
         * Besides storing the duration, this is the only place title and messageLong are filled.
         */
        public Builder durationMessage(long duration) {
            this.duration = duration;
            title = l10NService.getString(R.string.ux_basket_reminder_title);
            messageLong = l10NService.getString(R.string.ux_basket_reminder_message);
            return this;
        }

        public Builder reminderDuration(long reminderDuration) {
            this.reminderDuration = reminderDuration;
            return this;
        }

        public int build() {
            Intent basketIntent;
            // On Android 12 and later the tap opens a trampoline activity; earlier versions route
            // the tap to a service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                basketIntent = new Intent(context, NotificationTrampolineActivity.class);
                basketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                basketIntent = new Intent(context, PushStartAppService.class);
                basketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // Reminder extras are attached only for a positive reminder duration.
            if (reminderDuration > 0) {
                IntentBuilder.addBasketReminder(basketIntent, reminderDuration);
            }

            int notificationId = DravirixNotification.getNextNotifId(context);

            final PendingIntent basketSrvIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PackageManager pm = context.getPackageManager();
                // The launcher intent goes first in the array so it sits below basketIntent in the
                // started task; getActivities puts the last intent on top.
                Intent appStartIntent = pm.getLaunchIntentForPackage(context.getPackageName());
                if (appStartIntent != null) {
                    appStartIntent.setPackage(null);
                    appStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Intent[] intents = Arrays.asList(appStartIntent, basketIntent).toArray(new Intent[]{appStartIntent, basketIntent});
                    basketSrvIntent = PendingIntent.getActivities(context, notificationId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    // Without a launch intent for this package, only the trampoline activity is
                    // started.
                    basketSrvIntent = PendingIntent.getActivity(context, notificationId, basketIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            } else {
                // Unlike the activity paths, this has no FLAG_UPDATE_CURRENT, so an existing
                // matching PendingIntent with the same request code keeps its old extras.
                basketSrvIntent = PendingIntent.getService(context, notificationId, basketIntent, PendingIntent.FLAG_IMMUTABLE);
            }

            final String channelId = DravirixNotification.createNotificationChannel(context, l10NService);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_order_notification);
            // Public lock-screen visibility and vibration apply only when durationMessage set a
            // positive duration.
            if (duration > 0) {
                notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setVibrate(VIBRATE_PATTERN);
            }
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageLong));
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.dravirix_icon));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            notificationBuilder.setContentTitle(title).setContentText(messageLong).setColor(context.getResources().getColor(R.color.foregroundAbyss)).setContentIntent(basketSrvIntent);

            Notification notification = notificationBuilder.build();

            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);

            // The ID lets callers update or cancel this notification later.
            return notificationId;
        }
    }
}

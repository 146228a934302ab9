/*
 * Invisible activity that a notification tap opens: it decides where to send the user and then
 * finishes. For a push intent it reorders a paused StartActivity to the front, or otherwise starts
 * PushStartAppService, and falls back to StartActivity if the service cannot start. For a basket
 * reminder it brings a paused StartActivity forward with basket extras. When the app is in the
 * background it opens BasketWebViewActivity instead, unless the top activity's name contains
 * StartActivity.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.dravirix.app.DravirixApplication;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.ObservabilityUtils;

public class NotificationTrampolineActivity extends AppCompatActivity {

   private static final String TAG = NotificationTrampolineActivity.class.getSimpleName();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Outside DravirixApplication nothing is routed; the activity just finishes.
      if (getApplicationContext() instanceof DravirixApplication) {
         // Without a lifecycle handler no routing happens and the activity only finishes.
         LifeCycleHandler handler = LifeCycleHandler.getInstanceAndRegister(getApplication());
         if (handler != null) {
            Intent i = getIntent();
            // The reminder duration is read up front; the push check comes first, so a push intent
            // never takes the reminder path.
            Long openWithBasketReminderInSeconds = IntentBuilder.getBasketReminderDuration(i);

            if (IntentBuilder.isIntentFromPush(i)) {
               // A paused StartActivity already exists, so it is brought forward with the push
               // extras instead of starting the service.
               if (handler.isStartActivityPaused()) {
                  startTheApp("existing StartActivity");
               } else {
                  try {
                     Intent pushLauncherService = new Intent(getApplicationContext(), PushStartAppService.class);
                     // Setting the package limits the service intent to this app.
                     pushLauncherService.setPackage(getPackageName());
                     IntentBuilder.copyPushIntentExtras(getIntent(), pushLauncherService);
                     getApplicationContext().startService(pushLauncherService);
                  } catch (Exception e) {
                     Log.e(TAG, "Can't start push service", e);
                     startTheApp("pushStartAppService fallback");

                  }
               }
            } else if (openWithBasketReminderInSeconds > 0) {


               if (handler.isStartActivityPaused()) {
                  // REORDER_TO_FRONT brings the existing StartActivity forward; the resume,
                  // open-basket, reminder and no-content extras are added for it to read.
                  Intent intent = new Intent(getBaseContext(), StartActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                  intent.putExtra("ResumeStart", "ResumeStart");
                  IntentBuilder.addOpenBasket(intent);
                  IntentBuilder.addBasketReminder(intent, openWithBasketReminderInSeconds);
                  intent.putExtra("NoSectionContent", "NoSectionContent");
                  startActivity(intent);
               } else {
                  try {
                     // Routing happens only while the app is not in the foreground; in the
                     // foreground nothing is started here.
                     if (handler != null && !handler.isForeground()) {
                        // When the basket screen is already on top, REORDER_TO_FRONT brings that
                        // instance forward.
                        if (handler.isBasketOnTop()) {
                           Intent intent = new Intent(getBaseContext(), BasketWebViewActivity.class);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                           intent.putExtra("NoSectionContent", "NoSectionContent");
                           startActivity(intent);
                        } else {
                           String activityName = handler.getTopActivity();
                           // A null top activity, or one whose name contains StartActivity, gets
                           // no basket screen; SINGLE_TOP keeps a basket already on top from being
                           // stacked twice.
                           if (activityName != null && !activityName.contains("StartActivity")) {
                              try {
                                 Intent intent = new Intent(getBaseContext(), BasketWebViewActivity.class);
                                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                 intent.putExtra("NoSectionContent", "NoSectionContent");
                                 startActivity(intent);
                              } catch (Exception e) {
                                 Log.e(TAG, " start for " + activityName, e);
                              }
                           }
                        }
                     }
                  } catch (Exception e) {
                     Log.e(TAG, " start for ", e);
                     // A failure anywhere in this background branch falls back to starting
                     // StartActivity.
                     startTheApp("start for PushStartAppService :" + e.getMessage());
                  }
               }
            }
         }
      }

      // After routing, the activity finishes so it does not stay on screen.
      finish();
   }

   /**
    * Reorders StartActivity to the front with the resume extra and the copied push extras; on
    * failure it logs the scenario to logcat and observability.
    */
   private void startTheApp(String scenario) {
      try {
         Intent intent = new Intent(getBaseContext(), StartActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
         intent.putExtra("ResumeStart", "ResumeStart");
         IntentBuilder.copyPushIntentExtras(getIntent(), intent);
         startActivity(intent);
      } catch (Exception e) {
         String msg = "Can't start app :" + scenario;
         Log.e(TAG, msg, e);
         ObservabilityUtils utils = ObservabilityUtils.getInstance(this);
         if (utils != null) {
            utils.log(msg);
            utils.logException(e);
         }
      }
   }

   @Override
   protected void onNewIntent(Intent intent) {
      // An intent delivered to a running instance is not routed; the activity just finishes.
      super.onNewIntent(intent);
      finish();
   }

   @Override
   public void finish() {
      super.finish();
   }

}

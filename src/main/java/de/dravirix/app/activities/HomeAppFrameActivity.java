/*
 * Home-page variant of the app frame: it uses HomeAppFrameViewModel and reports itself as the home
 * page. Its restartApp logs diagnostic state and then relaunches StartActivity in a fresh task.
 */
package de.dravirix.app.activities;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import de.dravirix.app.activities.viewmodel.HomeAppFrameViewModel;
import de.dravirix.app.utils.Log;

import java.util.Date;

public class HomeAppFrameActivity extends AppFrameActivity {


   @Override
   protected void createViewModel() {
      viewModel = new ViewModelProvider(this).get(HomeAppFrameViewModel.class);
   }

   @Override
   public boolean isHomePage() {
      return true;
   }

   @Override
   public void restartApp() {
      try {

         // msg gains the start time and the current time when a state service exists; a start time
         // below 0 prints as "-1".
         String msg = "";

         if (stateService != null) {

            long startTime = stateService.getStartTime();
            msg = ",Start :" + ((startTime > -1) ? new Date(startTime) : "-1") +
               ", now :" + new Date(System.currentTimeMillis());
         } else {
            msg = ", No stateService";
         }

         // Combines macro reload state, macro count, context status and the times into one line,
         // which goes to logcat and to the observability log.
         String logMessage = "RestartApp HMFA : macro state :" + ((registryService == null) ? "registryService null" : registryService.getMacroReloadState()) +
            ", Macro size:" + macroRegistry.getMacroSize() +
            ", " + contextService.getStatus() + msg;

         Log.e(TAG, "** restartApp : START StartActivity, " + logMessage);
         if (observabilityUtils != null) {
            observabilityUtils.log(logMessage);
         }
         Intent intent = new Intent(this, StartActivity.class);
         // NEW_TASK with CLEAR_TASK clears the existing task, so StartActivity starts in a new
         // task.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         startActivity(intent);
      } catch (Exception e) {
         if (observabilityUtils != null) {
            observabilityUtils.logException(e);
         } else {
            Log.e(TAG, "restart App", e);
         }
      }
   }

}

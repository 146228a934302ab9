/*
 * Shows a dialog-style screen with no title bar in fullscreen, picking a tablet or phone layout
 * from the device info. A tap on the transparent area around the dialog is treated as a back
 * press, which closes the screen.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import de.dravirix.app.R;
import de.dravirix.app.utils.Log;

public class DialogNoToolbarActivity extends ComponentContentActivity {

   private final static String TAG = DialogNoToolbarActivity.class.getSimpleName();


      @Override
      protected void onCreate(Bundle savedInstanceState) {

         // Window features have to be requested before any content view is set, so the title and
         // fullscreen settings come before super.onCreate.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
         super.onCreate(savedInstanceState);
         // The tap goes through the back dispatcher, so it runs the same back handling as the
         // system back key.
         findViewById(R.id.transparent_layout).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
         viewModel.logCrashlytics(TAG);
      }

   @Override
   protected int getLayoutResourceId() {
      Log.d(TAG, "--> getLayoutResourceId " );

      if (deviceInfo.isTablet()) {
         return R.layout.activity_app_frame_dialog_no_toolbar_tablet;
      }
      return R.layout.activity_app_frame_dialog_no_toolbar;

   }

   @Override
   public void onBackPressedInvoked() {
      getOnBackPressedDispatcher().onBackPressed();
   }
}

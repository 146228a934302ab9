/*
 * Shows the no-connection error screen in the shared app frame layout, drawn edge to edge under a
 * transparent status bar with the frame's bottom sheet hidden. It reports the missing connection
 * to tracking and uses its own view model. Restarting the app is overridden to do nothing. A
 * registered back callback hands the press on and then finishes the screen.
 */
package de.dravirix.app.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;
import de.dravirix.app.activities.viewmodel.ErrorscreenViewModel;
import de.dravirix.app.utils.backpresshandling.DravirixOnBackPressCallback;

public class ErrorscreenPageActivity extends ComponentContentActivity {


   @Override
   protected int getLayoutResourceId() {
      return R.layout.activity_app_frame;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);


      // Layout-stable and layout-fullscreen let the content reach under the status bar, which the
      // next line makes transparent.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      getWindow().setStatusBarColor(Color.TRANSPARENT);



      // Only on versions above Q is the status bar icon appearance set, here to the non-light
      // style.
      if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
         final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());

         windowInsetsController.setAppearanceLightStatusBars(false);
      }


      // The frame layout holds a bottom sheet that this screen keeps hidden from the start.
      BottomSheetBehavior<View> bsb = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
      bsb.setState(BottomSheetBehavior.STATE_HIDDEN);


      trackingService.trackNoConnection();
      viewModel.logCrashlytics(TAG);
      registerOnBackPressedCallback();
   }

   private void registerOnBackPressedCallback() {
      OnBackPressedCallback callback = new DravirixOnBackPressCallback(true, ()->getOnBackPressedDispatcher()) {
         @Override
         public void handleOnBackPressed() {
            // Calls invokeNextBackPressedCallback first, then closes this screen whatever that
            // call did.
            invokeNextBackPressedCallback();
            finish();
         }
      };
      getOnBackPressedDispatcher().addCallback(callback);
   }


   @Override
   public void restartApp() {

   }

   @Override
   public void onBackPressedInvoked() {
      getOnBackPressedDispatcher().onBackPressed();
   }

   @Override
   protected void createViewModel() {
      viewModel = new ViewModelProvider(this).get(ErrorscreenViewModel.class);
   }
}

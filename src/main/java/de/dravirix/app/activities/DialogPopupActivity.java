/*
 * Shows a popup dialog layout whose OK button finishes the activity; back presses go through the
 * normal back dispatcher.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.widget.Button;

import de.dravirix.app.R;

public class DialogPopupActivity extends ComponentContentActivity {


   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      viewModel.logCrashlytics(TAG);

   }

   @Override
   protected int getLayoutResourceId() {

      return R.layout.activity_app_frame_dialog_popup;

   }

   @Override
   public void onBackPressedInvoked() {
      getOnBackPressedDispatcher().onBackPressed();
   }


   @Override
   public void onResume() {


      super.onResume();


      // The listener is attached in onResume, so it is set again each time the activity returns to
      // the foreground.
      Button okButton = findViewById(R.id.okButton);

      okButton.setText(okButton.getText());

      okButton.setOnClickListener(view -> finish());
   }

}

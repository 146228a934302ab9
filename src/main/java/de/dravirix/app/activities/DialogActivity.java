/*
 * Shows component content in the dialog frame layout with the bottom sheet hidden at start. It
 * logs its tag to the crash reporter on create and passes back presses to the dispatcher.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;

public class DialogActivity extends ComponentContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View viewById = findViewById(R.id.bottom_sheet);
        // The dialog layout may lack a bottom sheet, so the sheet is hidden only when it is found.
        if (viewById != null) {
            final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(viewById);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        
        viewModel.logCrashlytics(TAG);
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame_dialog;
    }

    @Override
    public void onBackPressedInvoked() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}

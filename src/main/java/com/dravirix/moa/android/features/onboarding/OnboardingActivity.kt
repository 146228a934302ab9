/*
 * Activity that shows the onboarding workflow inside the app theme and, once the workflow reports
 * completion, returns RESULT_OK to its caller and closes.
 */
package com.dravirix.moa.android.features.onboarding

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflow

/**
 * Hosts the onboarding workflow; it finishes with RESULT_OK once the workflow is complete.
 */
class OnboardingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // encoreTheme is true for the whole workflow; setResult runs before finish() so the
            // caller receives RESULT_OK.
            EDSAppTheme(encoreTheme = true) {
                OnboardingWorkflow(
                    onOnboardingComplete = {
                        setResult(Activity.RESULT_OK)
                        finish()
                    },
                )
            }
        }
    }
}

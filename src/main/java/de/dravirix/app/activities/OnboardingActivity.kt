package de.dravirix.app.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflow

/** The onboarding flow after the first start; finishes with RESULT_OK when it is complete. */
class OnboardingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EDSAppTheme {
                OnboardingWorkflow(onOnboardingComplete = {
                    setResult(Activity.RESULT_OK)
                    finish()
                })
            }
        }
    }
}

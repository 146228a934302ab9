/*
 * Shows the pattern library Compose screen in an edge-to-edge activity, and finishes the activity
 * when the screen asks to close.
 */
package de.dravirix.app.core.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.dravirix.moa.android.core.ui.patternlibrary.EDSPatternLibraryScreen

class PatternLibraryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // Keyed on the activity, so recompositions reuse one close lambda instead of handing
            // the screen a new one each time.
            val onCloseRequest = remember(this@PatternLibraryActivity) {
                { this@PatternLibraryActivity.finish() }
            }

            EDSPatternLibraryScreen(
                onCloseRequest
            )
        }
    }

}

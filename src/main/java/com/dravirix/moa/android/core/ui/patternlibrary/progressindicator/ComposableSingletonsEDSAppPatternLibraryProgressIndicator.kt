package com.dravirix.moa.android.core.ui.patternlibrary.progressindicator

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance, reused instead of rebuilt per use.
 */
object `ComposableSingletons$EDSAppPatternLibraryProgressIndicatorKt` {
    internal val `lambda$-1261429399`: @Composable () -> Unit = {
        EDSAppPatternLibraryProgressIndicator()
    }
}

/*
 * Holds one composable lambda, built once with the object, that draws
 * EDSAppPatternLibraryProgressIndicator with default arguments.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.progressindicator

import androidx.compose.runtime.Composable

object `ComposableSingletons$EDSAppPatternLibraryProgressIndicatorKt` {
    internal val progressIndicatorPreview: @Composable () -> Unit = {
        EDSAppPatternLibraryProgressIndicator()
    }
}

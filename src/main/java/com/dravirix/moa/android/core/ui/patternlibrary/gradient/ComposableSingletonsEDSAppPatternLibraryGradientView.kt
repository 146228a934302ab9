package com.dravirix.moa.android.core.ui.patternlibrary.gradient

import androidx.compose.runtime.Composable

/**
 * Holds one lambda instance so every use shares the same content.
 */
internal object ComposableSingletonsEDSAppPatternLibraryGradientViewKt {
    // Shared preview content: the gradient pattern view with its default modifier
    val previewContent: @Composable () -> Unit = {
        EDSAppPatternLibraryGradientView()
    }
}

package com.dravirix.moa.android.core.ui.patternlibrary.divider

import androidx.compose.runtime.Composable

/**
 * Holds one lambda instance so every use shares the same content.
 */
internal object ComposableSingletonsEDSAppPatternLibraryDividerViewKt {
    // Shared preview content: the divider pattern view with its default modifier
    val previewContent: @Composable () -> Unit = {
        EDSAppPatternLibraryDividerView()
    }
}

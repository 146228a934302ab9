/*
 * Holds one composable lambda, built once with the object, that draws
 * EDSAppPatternLibrarySnackbarView with default arguments.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.snackbar

import androidx.compose.runtime.Composable

object `ComposableSingletons$EDSAppPatternLibrarySnackbarViewKt` {
    internal val snackbarViewPreview: @Composable () -> Unit = {
        EDSAppPatternLibrarySnackbarView()
    }
}

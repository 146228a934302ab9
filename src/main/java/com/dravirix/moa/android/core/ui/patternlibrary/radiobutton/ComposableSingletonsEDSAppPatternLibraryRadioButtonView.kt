/*
 * Holds one composable lambda, built once with the object, that draws
 * EDSAppPatternLibraryRadioButtonView with default arguments.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.radiobutton

import androidx.compose.runtime.Composable

object `ComposableSingletons$EDSAppPatternLibraryRadioButtonViewKt` {
    internal val radioButtonViewPreview: @Composable () -> Unit = {
        EDSAppPatternLibraryRadioButtonView()
    }
}

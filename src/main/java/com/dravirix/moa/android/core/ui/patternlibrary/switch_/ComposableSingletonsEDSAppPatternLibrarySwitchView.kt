/*
 * Stores a composable lambda that renders EDSAppPatternLibrarySwitchView with no arguments.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.switch_

import androidx.compose.runtime.Composable

internal val switchViewPreview: @Composable () -> Unit =
    {
        EDSAppPatternLibrarySwitchView()
    }

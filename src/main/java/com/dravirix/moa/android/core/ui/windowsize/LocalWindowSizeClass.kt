package com.dravirix.moa.android.core.ui.windowsize

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.window.core.layout.WindowSizeClass

/**
 * CompositionLocal providing the window size class.
 *
 * Defaults to the first entry of [WindowSizeClass.BREAKPOINTS_V1]. Use [LocalWindowSizeClass.current] to
 * access the current window size class in a composable.
 */
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSizeClass> =
    staticCompositionLocalOf {
        // Used only where no provider exists. Being static, a newly provided value recomposes the
        // whole provided subtree.
        WindowSizeClass.BREAKPOINTS_V1.first()
    }

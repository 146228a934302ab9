package com.dravirix.moa.android.core.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided value recomposes all of its content, not just the readers.
 */
val LocalShapes = staticCompositionLocalOf { Shapes() }

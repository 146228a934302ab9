package com.dravirix.moa.android.core.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes of the design system, from the smallest radius to fully rounded.
 */
@Immutable
data class Shapes(
    val xs: CornerBasedShape = RoundedCornerShape(4.dp),
    val sm: CornerBasedShape = RoundedCornerShape(8.dp),
    val md: CornerBasedShape = RoundedCornerShape(12.dp),
    val lg: CornerBasedShape = RoundedCornerShape(16.dp),
    val full: CornerBasedShape = CircleShape,
    /** Rounded at the top only, where a sheet meets the screen edge at the bottom. */
    val bottomSheet: CornerBasedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
)

/**
 * Static local: changing the provided value recomposes all of its content, not just the readers.
 */
val LocalShapes = staticCompositionLocalOf { Shapes() }

package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes of the timeslots design, from the smallest radius ([one]) to the largest
 * ([five]); [round] is fully rounded. The theme hands one to five to Material as its shapes.
 */
@Immutable
data class Shapes(
    val one: RoundedCornerShape = RoundedCornerShape(4.dp),
    val two: RoundedCornerShape = RoundedCornerShape(8.dp),
    val three: RoundedCornerShape = RoundedCornerShape(12.dp),
    val four: RoundedCornerShape = RoundedCornerShape(16.dp),
    val five: RoundedCornerShape = RoundedCornerShape(24.dp),
    val round: Shape = CircleShape,
)

val LocalShapes = staticCompositionLocalOf { Shapes() }

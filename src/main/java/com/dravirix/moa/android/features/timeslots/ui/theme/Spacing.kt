package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing steps of the timeslots design; each is named after its size in dp.
 */
@Immutable
data class Spacing(
    val s1: Dp = 1.dp,
    val s2: Dp = 2.dp,
    val s4: Dp = 4.dp,
    val s6: Dp = 6.dp,
    val s8: Dp = 8.dp,
    val s12: Dp = 12.dp,
    val s16: Dp = 16.dp,
    val s20: Dp = 20.dp,
    val s24: Dp = 24.dp,
    val s36: Dp = 36.dp,
    val s48: Dp = 48.dp,
)

val LocalSpacing = staticCompositionLocalOf { Spacing() }

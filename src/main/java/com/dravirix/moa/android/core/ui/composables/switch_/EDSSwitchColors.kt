package com.dravirix.moa.android.core.ui.composables.switch_

import androidx.compose.ui.graphics.Color

/** Thumb, track and border colours of a switch, on, off and disabled. */
data class EDSSwitchColors(
    val checkedThumbColor: Color,
    val checkedTrackColor: Color,
    val checkedBorderColor: Color,
    val uncheckedThumbColor: Color,
    val uncheckedTrackColor: Color,
    val uncheckedBorderColor: Color,
    val disabledThumbColor: Color,
    val disabledTrackColor: Color,
    val disabledBorderColor: Color,
)

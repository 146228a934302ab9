package com.dravirix.moa.android.core.ui.composables.checkbox

import androidx.compose.ui.graphics.Color

/** Box fill, box border, check mark and label colour of a checkbox in its current state. */
data class EDSAppCheckboxColors(
    val backgroundColor: Color,
    val borderColor: Color,
    val indicatorColor: Color,
    val labelColor: Color,
)

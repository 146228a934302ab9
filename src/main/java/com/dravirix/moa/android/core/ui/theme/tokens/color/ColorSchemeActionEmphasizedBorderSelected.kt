/*
 * Holds the same six border color states as the selectable set, for the selected variant.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionEmphasizedBorderSelected(
    val inactive: Color,
    val default: Color,
    val focus: Color,
    val hover: Color,
    val inverted: Color,
    val pressed: Color
)

/*
 * Holds one immutable border color for each of six states in the selectable variant.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionEmphasizedBorderSelectable(
    val inactive: Color,
    val default: Color,
    val focus: Color,
    val hover: Color,
    val inverted: Color,
    val pressed: Color
)

/*
 * The same five interaction states as the selectable type, here for a selected emphasized
 * background.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionEmphasizedBackgroundSelected(
    val inactive: Color,
    val default: Color,
    val focus: Color,
    val hover: Color,
    val pressed: Color
)

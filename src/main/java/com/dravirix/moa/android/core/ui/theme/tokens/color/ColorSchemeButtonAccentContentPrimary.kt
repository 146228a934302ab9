/*
 * Groups five immutable Compose colors, one per state: default, focused, hover, inactive and
 * pressed.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentContentPrimary(
    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color
)

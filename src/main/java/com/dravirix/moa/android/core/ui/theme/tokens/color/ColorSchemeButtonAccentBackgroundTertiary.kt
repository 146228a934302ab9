/*
 * Groups five Color values, one per state name; as a data class it compares and copies by value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentBackgroundTertiary(
    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color,
)

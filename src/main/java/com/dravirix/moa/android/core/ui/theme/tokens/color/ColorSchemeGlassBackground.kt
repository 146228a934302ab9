/*
 * Holds one default Color for glass backgrounds; equality compares only that color.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeGlassBackground(
    val default: Color,
)

/*
 * Holds one default Color, reached as glass.primary.content.default from ColorSchemeGlass.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeGlassPrimaryContent(
    val default: Color,
)

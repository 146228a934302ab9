/*
 * Mirrors the input background states with four border Colors: default, error, focus, inactive.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeInputBorder(
    val default: Color,
    val error: Color,
    val focus: Color,
    val inactive: Color,
)

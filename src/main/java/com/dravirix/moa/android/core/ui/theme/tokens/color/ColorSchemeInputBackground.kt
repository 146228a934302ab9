/*
 * Holds four input background Colors, one per state: default, error, focus, inactive.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeInputBackground(
    val default: Color,
    val error: Color,
    val focus: Color,
    val inactive: Color,
)

package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Background color scheme for progress indicators.
 *
 * @property default The default background color for progress indicators.
 * @property success The background color for progress indicators that are in a success state.
 * */
data class ColorSchemeProgressBackground(
    val default: Color,
    val success: Color,
)

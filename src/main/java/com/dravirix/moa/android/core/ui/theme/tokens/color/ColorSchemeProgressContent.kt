package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Color scheme for progress indicators content.
 *
 * @property default The default content color for progress indicators.
 * @property success The content color for progress indicators that are in a success state.
 * */
data class ColorSchemeProgressContent(
    val default: Color,
    val success: Color,
)

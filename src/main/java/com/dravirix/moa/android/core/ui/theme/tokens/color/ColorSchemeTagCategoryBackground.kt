package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Background color scheme for tag categories.
 *
 * @property default The default background color for tag categories.
 */
data class ColorSchemeTagCategoryBackground(
    val default: Color,
)

package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Border color scheme for tag categories.
 *
 * @property default The default border color for tag categories.
 */
data class ColorSchemeTagCategoryBorder(
    val default: Color,
)

package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Icon color scheme for tag categories.
 *
 * @property default The default icon color for tag categories.
 */
data class ColorSchemeTagCategoryIcon(
    val default: Color,
)

package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Background color scheme for content pages.
 * 
 * @property primary The primary background color.
 * @property scrimPrimary The primary color for scrim.
 * @property scrimSecondary The secondary color for scrim.
 * @property secondary The secondary background color.
 * */
data class ColorSchemePageBackground(
    val primary: Color,
    val scrimPrimary: Color,
    val scrimSecondary: Color,
    val secondary: Color,
)

/*
 * Holds three corporate gradient Colors; constructor order is fifty, hundred, zero, not ascending.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeGradientCorporate(
    val fifty: Color,
    val hundred: Color,
    val zero: Color,
)

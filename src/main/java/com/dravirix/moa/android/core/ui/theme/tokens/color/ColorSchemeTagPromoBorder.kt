/*
 * Holds four promo tag border colors, one for each style from one to four.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeTagPromoBorder(
    val styleFour: Color,
    val styleOne: Color,
    val styleThree: Color,
    val styleTwo: Color
)

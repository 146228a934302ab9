/*
 * Holds four promo tag background colors, one for each style from one to four.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeTagPromoBackground(
    val styleFour: Color,
    val styleOne: Color,
    val styleThree: Color,
    val styleTwo: Color
)

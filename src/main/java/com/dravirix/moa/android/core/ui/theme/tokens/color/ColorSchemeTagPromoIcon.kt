/*
 * Holds the four promo tag icon colors, one per style, immutably.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeTagPromoIcon(

    val styleFour: Color,

    val styleOne: Color,

    val styleThree: Color,

    val styleTwo: Color
)

package com.dravirix.moa.android.core.ui.composables.tag

import androidx.compose.ui.graphics.Color

/** The colour variants of the promotion tag. */
enum class EDSAppTagPromotionColorVariant {
    RED,
    ORANGE,
    GREEN,
    BLACK,
}

/** Background, border and content colour of a promotion tag. */
data class EDSAppTagPromotionColors(
    val background: Color,
    val border: Color,
    val content: Color,
)

package com.dravirix.moa.android.core.ui.theme.tokens.color

/**
 * Colour sets of the three tag families.
 */
data class ColorSchemeTag(
    val category: ColorSchemeTagCategory,
    val meta: ColorSchemeTagMeta,
    val promo: ColorSchemeTagPromo,
)

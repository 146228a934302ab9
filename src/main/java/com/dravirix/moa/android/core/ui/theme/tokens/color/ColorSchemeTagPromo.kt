/*
 * Bundles the background, border, icon and text color groups for promo tags, compared by value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeTagPromo(
    val background: ColorSchemeTagPromoBackground,
    val border: ColorSchemeTagPromoBorder,
    val icon: ColorSchemeTagPromoIcon,
    val text: ColorSchemeTagPromoText
)

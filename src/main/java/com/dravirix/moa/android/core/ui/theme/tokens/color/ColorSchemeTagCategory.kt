package com.dravirix.moa.android.core.ui.theme.tokens.color

/**
 * Color scheme for tag categories, which will encapsulate background, border, icon and text colors.
 *
 * @property background The background colors for tag categories.
 * @property border The border colors for tag categories.
 * @property icon The icon color scheme for tag categories.
 * @property text The text colors for tag categories.
 * */
data class ColorSchemeTagCategory(
    val background: ColorSchemeTagCategoryBackground,
    val border: ColorSchemeTagCategoryBorder,
    val icon: ColorSchemeTagCategoryIcon,
    val text: ColorSchemeTagCategoryText,
)

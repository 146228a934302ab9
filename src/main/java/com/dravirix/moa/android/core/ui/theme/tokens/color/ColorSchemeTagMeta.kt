/*
 * Bundles the background, border, icon and text color groups for meta tags, compared by value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeTagMeta(
    val background: ColorSchemeTagMetaBackground,
    val border: ColorSchemeTagMetaBorder,
    val icon: ColorSchemeTagMetaIcon,
    val text: ColorSchemeTagMetaText
)

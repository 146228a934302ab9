/*
 * Splits accent button colors into separate background, border and content groups, each its own
 * type.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonAccent(

    val background: ColorSchemeButtonAccentBackground,
    val border: ColorSchemeButtonAccentBorder,
    val content: ColorSchemeButtonAccentContent

)

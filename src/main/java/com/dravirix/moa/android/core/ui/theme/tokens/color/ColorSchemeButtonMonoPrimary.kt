/*
 * Splits primary mono button colors into separately typed background, border and content groups.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonMonoPrimary(
    val background: ColorSchemeButtonMonoPrimaryBackground,
    val border: ColorSchemeButtonMonoPrimaryBorder,
    val content: ColorSchemeButtonMonoPrimaryContent
)

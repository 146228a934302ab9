/*
 * Nests three state-color groups, primary, secondary and tertiary, into one immutable data class
 * value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonAccentBorder(
    val primary: ColorSchemeButtonAccentBorderPrimary,
    val secondary: ColorSchemeButtonAccentBorderSecondary,
    val tertiary: ColorSchemeButtonAccentBorderTertiary,
)

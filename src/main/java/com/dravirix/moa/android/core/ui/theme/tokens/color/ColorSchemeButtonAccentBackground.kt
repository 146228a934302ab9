/*
 * Holds accent button background colors for primary, secondary and tertiary buttons, each a
 * separate per-state color set.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonAccentBackground(

    val primary: ColorSchemeButtonAccentBackgroundPrimary,
    val secondary: ColorSchemeButtonAccentBackgroundSecondary,
    val tertiary: ColorSchemeButtonAccentBackgroundTertiary
)

/*
 * Combines three content-color groups, primary, secondary and tertiary, into one value that
 * compares field by field.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonAccentContent(
    val primary: ColorSchemeButtonAccentContentPrimary,
    val secondary: ColorSchemeButtonAccentContentSecondary,
    val tertiary: ColorSchemeButtonAccentContentTertiary,
)

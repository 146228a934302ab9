/*
 * Bundles the background, border and content state-color sets into one tertiary scheme.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonMonoTertiary(
    val background: ColorSchemeButtonMonoTertiaryBackground,
    val border: ColorSchemeButtonMonoTertiaryBorder,
    val content: ColorSchemeButtonMonoTertiaryContent
)

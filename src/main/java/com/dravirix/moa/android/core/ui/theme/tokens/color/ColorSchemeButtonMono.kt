/*
 * Nests the primary and tertiary mono button color groups into one value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButtonMono(
    val primary: ColorSchemeButtonMonoPrimary,
    val tertiary: ColorSchemeButtonMonoTertiary
)

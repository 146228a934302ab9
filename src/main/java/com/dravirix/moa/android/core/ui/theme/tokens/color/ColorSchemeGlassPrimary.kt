/*
 * Nests the glass primary content colors one level under ColorSchemeGlass.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeGlassPrimary(
    val content: ColorSchemeGlassPrimaryContent,
)

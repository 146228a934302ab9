/*
 * Bundles the glass background and primary tokens into one immutable data-class value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeGlass(
    val background: ColorSchemeGlassBackground,
    val primary: ColorSchemeGlassPrimary,
)

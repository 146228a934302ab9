/*
 * Wraps the corporate gradient colors under a single gradient scheme field.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeGradient(
    val corporate: ColorSchemeGradientCorporate,
)

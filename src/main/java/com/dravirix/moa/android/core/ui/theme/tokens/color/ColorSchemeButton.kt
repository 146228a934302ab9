/*
 * Root of the button color tokens, pairing an accent group with a mono group.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeButton(

    val accent: ColorSchemeButtonAccent,
    val mono: ColorSchemeButtonMono
)

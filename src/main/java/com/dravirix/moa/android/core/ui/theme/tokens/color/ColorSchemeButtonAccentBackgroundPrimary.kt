/*
 * Holds primary accent button background colors as one Color each for default, focused, hover,
 * inactive and pressed.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentBackgroundPrimary(

    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color,

)

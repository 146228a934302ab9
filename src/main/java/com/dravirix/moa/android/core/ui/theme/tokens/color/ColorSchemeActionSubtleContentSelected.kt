/*
 * Holds five Compose colors for selected subtle action content, keyed default, focus, hover,
 * inverted and pressed.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleContentSelected(

    val default: Color,
    val focus: Color,
    val hover: Color,
    val inverted: Color,
    val pressed: Color
)

/*
 * Holds the primary, secondary and secondary80 focus colours as one immutable value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeFocus(
    val primary: Color,
    val secondary: Color,
    val secondary80: Color,
)

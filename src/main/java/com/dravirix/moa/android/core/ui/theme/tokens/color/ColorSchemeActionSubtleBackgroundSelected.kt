/*
 * Selected subtle action background colors; as a data class, two instances are equal only when all
 * four colors match.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleBackgroundSelected(
    val default: Color,
    val focus: Color,
    val hover: Color,
    val pressed: Color,
)

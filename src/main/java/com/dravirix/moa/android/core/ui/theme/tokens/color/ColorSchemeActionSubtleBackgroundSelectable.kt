/*
 * Selectable subtle action background colors, one Compose Color for each of the default, focus,
 * hover and pressed interactions.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleBackgroundSelectable(
    val default: Color,
    val focus: Color,
    val hover: Color,
    val pressed: Color,
)

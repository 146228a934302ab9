/*
 * One Compose Color for each interaction state of a selectable emphasized background, from
 * inactive through pressed.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionEmphasizedBackgroundSelectable(
    val inactive: Color,
    val default: Color,
    val focus: Color,
    val hover: Color,
    val pressed: Color
)

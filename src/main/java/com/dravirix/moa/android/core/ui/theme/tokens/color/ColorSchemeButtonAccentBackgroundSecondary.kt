/*
 * Has the same five states as the primary set but is a distinct type, so the compiler rejects
 * swapping them.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentBackgroundSecondary(

    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color,
)

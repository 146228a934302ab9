/*
 * Holds the primary tier's five state colors; equality and copy come from the data class.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentBorderPrimary(
    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color,
)

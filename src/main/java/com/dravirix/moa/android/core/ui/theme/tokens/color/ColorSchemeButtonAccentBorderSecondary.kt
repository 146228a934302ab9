/*
 * Holds the secondary tier's five state colors, with the same fields as the primary tier.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentBorderSecondary(
    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color,
)

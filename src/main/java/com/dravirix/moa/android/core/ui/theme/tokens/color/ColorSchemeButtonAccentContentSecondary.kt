/*
 * Same five state colors as the primary variant, but as its own type, so the compiler rejects
 * passing one set where the other is expected.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeButtonAccentContentSecondary(
    val default: Color,
    val focused: Color,
    val hover: Color,
    val inactive: Color,
    val pressed: Color
)

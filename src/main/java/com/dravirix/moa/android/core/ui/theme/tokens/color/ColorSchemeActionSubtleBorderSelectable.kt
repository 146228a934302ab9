/*
 * Has the same five-color shape as the inactive border set, and data class equality compares all
 * five colors.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleBorderSelectable(
    public val default: Color,
    public val focus: Color,
    public val hover: Color,
    public val inverted: Color,
    public val pressed: Color,
)

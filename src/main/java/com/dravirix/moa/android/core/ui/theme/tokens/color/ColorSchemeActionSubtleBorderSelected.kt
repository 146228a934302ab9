/*
 * Holds five read-only colors, one per state plus inverted, and copy() lets a theme override
 * single entries.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleBorderSelected(
    public val default: Color,
    public val focus: Color,
    public val hover: Color,
    public val inverted: Color,
    public val pressed: Color,
)

/*
 * Uses the same five-color layout, and as a data class it gets equals, hashCode and copy over all
 * fields.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleContentSelectable(
    public val default: Color,
    public val focus: Color,
    public val hover: Color,
    public val inverted: Color,
    public val pressed: Color,
)

/*
 * Holds five read-only colors for content in the default, focus, hover, pressed and inverted
 * cases.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleContentInactive(
    public val default: Color,
    public val focus: Color,
    public val hover: Color,
    public val inverted: Color,
    public val pressed: Color,
)

/*
 * Groups five Compose colors for default, focus, hover, pressed and inverted rendering into one
 * immutable value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeActionSubtleBorderInactive(
    public val default: Color,
    public val focus: Color,
    public val hover: Color,
    public val inverted: Color,
    public val pressed: Color,
)

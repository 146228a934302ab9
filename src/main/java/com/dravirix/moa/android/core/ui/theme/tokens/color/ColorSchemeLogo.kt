package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * The two logo colours of a scheme.
 */
data class ColorSchemeLogo(
    val primary: Color,
    val secondary: Color,
)

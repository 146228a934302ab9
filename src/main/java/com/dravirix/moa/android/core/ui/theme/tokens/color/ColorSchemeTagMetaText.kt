/*
 * Holds the one default Compose color used for meta tag text.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeTagMetaText(
    val default: Color,
)

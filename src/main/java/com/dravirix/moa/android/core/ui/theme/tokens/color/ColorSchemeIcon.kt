/*
 * Holds the inverted icon Color; a data-class copy call can replace it.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeIcon(
    val inverted: Color,
)

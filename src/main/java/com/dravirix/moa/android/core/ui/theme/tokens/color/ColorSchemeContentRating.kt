/*
 * Pairs an emphasized and a subtle colour for rating content.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeContentRating(
    val emphasized: Color,
    val subtle: Color,
)

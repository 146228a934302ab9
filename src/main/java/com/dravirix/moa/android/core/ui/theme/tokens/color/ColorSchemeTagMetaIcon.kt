/*
 * Holds the one default Compose color used for meta tag icons.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeTagMetaIcon(
    val default: Color,
)

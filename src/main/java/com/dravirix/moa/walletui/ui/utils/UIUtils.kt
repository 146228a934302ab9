/*
 * Formats a Compose color as #aarrggbb hex, truncating each 0–1 channel to 0–255.
 */
package com.dravirix.moa.walletui.ui.utils

import androidx.compose.ui.graphics.Color

fun Color.toHexCodeWithAlpha(): String {
    val alpha = (alpha * 255).toInt()
    val red = (red * 255).toInt()
    val green = (green * 255).toInt()
    val blue = (blue * 255).toInt()
    return String.format("#%02x%02x%02x%02x", alpha, red, green, blue)
}

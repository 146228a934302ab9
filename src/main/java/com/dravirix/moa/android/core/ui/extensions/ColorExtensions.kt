package com.dravirix.moa.android.core.ui.extensions

import androidx.compose.ui.graphics.Color

/** A colour from "#RRGGBB" or "#AARRGGBB" (the "#" is optional). */
fun Color.Companion.fromHex(hex: String): Color {
    val digits = hex.removePrefix("#")
    val argb = digits.toLong(16)
    return when (digits.length) {
        6 -> Color(0xFF000000 or argb)
        8 -> Color(argb)
        else -> throw IllegalArgumentException("Not a hex colour: $hex")
    }
}

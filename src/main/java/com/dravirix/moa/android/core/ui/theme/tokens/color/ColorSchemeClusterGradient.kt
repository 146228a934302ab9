package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Represents color gradients for various clusters (e.g., cosmos, echo, zen).
 *
 * @param cosmosEnd Ending color of the "cosmos" gradient variant.
 * @param cosmosStart Starting color of the "cosmos" gradient variant.
 * @param echoEnd Ending color of the "echo" gradient variant.
 * @param echoStart Starting color of the "echo" gradient variant.
 * @param zenEnd Ending color of the "zen" gradient variant.
 * @param zenStart Starting color of the "zen" gradient variant.
 */
data class ColorSchemeClusterGradient(
    val cosmosEnd: Color,
    val cosmosStart: Color,
    val echoEnd: Color,
    val echoStart: Color,
    val zenEnd: Color,
    val zenStart: Color,
)

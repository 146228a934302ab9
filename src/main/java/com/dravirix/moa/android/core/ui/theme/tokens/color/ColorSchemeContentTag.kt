/*
 * Holds seven numbered tag content colours as one immutable value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Parameters are declared alphabetically rather than numerically, so pass them by name.
 */
data class ColorSchemeContentTag(
    val five: Color,
    val four: Color,
    val one: Color,
    val seven: Color,
    val six: Color,
    val three: Color,
    val two: Color,
)

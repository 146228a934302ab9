package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Represents the background color schemes for a container.
 *
 * @param accent Accent color for emphasizing certain elements in the container.
 * @param active Background color for active elements.
 * @param danger Color indicating danger or error.
 * @param inactive Color indicating inactive/disabled state.
 * @param info Color for informational messages or highlights.
 * @param opaque Opaque background color.
 * @param primary Color for primary emphasis.
 * @param scarcity Color indicating limited availability or scarcity.
 * @param secondary Color for secondary emphasis.
 * @param success Color signifying a successful or positive state.
 * @param tertiary Color for tertiary emphasis.
 * @param warning Color for warning or caution states.
 */
data class ColorSchemeContainerBackground(
    val accent: Color,
    val active: Color,
    val danger: Color,
    val inactive: Color,
    val info: Color,
    val opaque: Color,
    val primary: Color,
    val scarcity: Color,
    val secondary: Color,
    val success: Color,
    val tertiary: Color,
    val warning: Color,
)

package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Represents the border color schemes for a container.
 *
 * @param accent Border color for accent emphasis.
 * @param danger Border color indicating danger or error.
 * @param inactive Border color indicating inactive/disabled state.
 * @param info Border color for informational messages or highlights.
 * @param primary Border color for primary emphasis.
 * @param scarcity Border color indicating limited availability or scarcity.
 * @param secondary Border color for secondary emphasis.
 * @param success Border color signifying a successful or positive state.
 * @param tertiary Border color for tertiary emphasis.
 * @param warning Border color for warning or caution states.
 */
data class ColorSchemeContainerBorder(
    val accent: Color,
    val danger: Color,
    val inactive: Color,
    val info: Color,
    val primary: Color,
    val scarcity: Color,
    val secondary: Color,
    val success: Color,
    val tertiary: Color,
    val warning: Color,
)

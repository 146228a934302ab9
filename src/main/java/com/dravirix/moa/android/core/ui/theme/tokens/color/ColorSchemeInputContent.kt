package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * Defines the content colors to be used for input fields.
 *
 * @property default The content color for inputs in their default state.
 * @property error The content color for inputs in an error state.
 * @property filled The content color for inputs that contain a value.
 * @property focus The content color for inputs when focused.
 * @property inactive The content color for inputs that are disabled or inactive.
 * */
data class ColorSchemeInputContent(
    val default: Color,
    val error: Color,
    val filled: Color,
    val focus: Color,
    val inactive: Color,
)

/*
 * Collects a scheme's content colours in one immutable value: plain Color fields for single roles,
 * with the promotion, rating and tag sets grouped in nested token classes.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

data class ColorSchemeContent(
    val accent: Color,
    val accentSuccess: Color,
    val danger: Color,
    val inactive: Color,
    val info: Color,
    val inverted: Color,
    val mono: Color,
    val primary: Color,
    val promotion: ColorSchemeContentPromotion,
    val rating: ColorSchemeContentRating,
    val scarcity: Color,
    val secondary: Color,
    val success: Color,
    val tag: ColorSchemeContentTag,
    val warning: Color,
)

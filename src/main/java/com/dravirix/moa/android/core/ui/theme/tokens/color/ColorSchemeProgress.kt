package com.dravirix.moa.android.core.ui.theme.tokens.color

/**
 * Color scheme for progress indicators.
 *
 * @property background The background colors for progress indicators.
 * @property content The content colors for progress indicators.
 * */
data class ColorSchemeProgress(
    val background: ColorSchemeProgressBackground,
    val content: ColorSchemeProgressContent,
)

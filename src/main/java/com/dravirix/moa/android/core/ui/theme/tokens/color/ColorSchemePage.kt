package com.dravirix.moa.android.core.ui.theme.tokens.color

/**
 * Color scheme for content pages.
 *
 * @property background The background colors for the content page.
 */
data class ColorSchemePage(
    val background: ColorSchemePageBackground,
)

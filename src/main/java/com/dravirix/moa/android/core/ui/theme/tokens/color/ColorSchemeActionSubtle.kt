/*
 * Groups the background, border and content token sets that make up the subtle action color
 * scheme.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionSubtle(
    val background: ColorSchemeActionSubtleBackground,
    val border: ColorSchemeActionSubtleBorder,
    val content: ColorSchemeActionSubtleContent,
) {
}

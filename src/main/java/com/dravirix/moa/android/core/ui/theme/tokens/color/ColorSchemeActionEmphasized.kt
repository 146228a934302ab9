/*
 * Splits emphasized action colors into background, border and content groups.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionEmphasized(
    val background: ColorSchemeActionEmphasizedBackground,
    val border: ColorSchemeActionEmphasizedBorder,
    val content: ColorSchemeActionEmphasizedContent
)

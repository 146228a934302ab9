/*
 * Keeps emphasized background colors apart for the selectable and selected conditions.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionEmphasizedBackground(
    val selectable: ColorSchemeActionEmphasizedBackgroundSelectable,
    val selected: ColorSchemeActionEmphasizedBackgroundSelected
)

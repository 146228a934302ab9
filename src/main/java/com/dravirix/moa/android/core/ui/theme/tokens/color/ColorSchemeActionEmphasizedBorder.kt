/*
 * Pairs the border color sets for selectable and selected emphasized actions.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionEmphasizedBorder(
    val selectable: ColorSchemeActionEmphasizedBorderSelectable,
    val selected: ColorSchemeActionEmphasizedBorderSelected
)

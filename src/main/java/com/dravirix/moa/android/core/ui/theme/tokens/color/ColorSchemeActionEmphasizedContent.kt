/*
 * Pairs the content color sets for selectable and selected emphasized actions.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionEmphasizedContent(
    val selectable: ColorSchemeActionEmphasizedContentSelectable,
    val selected: ColorSchemeActionEmphasizedContentSelected
)

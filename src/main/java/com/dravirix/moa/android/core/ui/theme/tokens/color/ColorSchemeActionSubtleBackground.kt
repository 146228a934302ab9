/*
 * Splits the subtle action background colors into inactive, selectable and selected groups, each
 * held in its own data class.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionSubtleBackground(
    val inactive: ColorSchemeActionSubtleBackgroundInactive,
    val selectable: ColorSchemeActionSubtleBackgroundSelectable,
    val selected: ColorSchemeActionSubtleBackgroundSelected,
) {
}

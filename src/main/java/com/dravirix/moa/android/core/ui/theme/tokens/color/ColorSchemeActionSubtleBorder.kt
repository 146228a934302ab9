/*
 * Splits the subtle action border colors into the same inactive, selectable and selected groups
 * used for backgrounds.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionSubtleBorder(
    val inactive: ColorSchemeActionSubtleBorderInactive,
    val selectable: ColorSchemeActionSubtleBorderSelectable,
    val selected: ColorSchemeActionSubtleBorderSelected,
) {
}

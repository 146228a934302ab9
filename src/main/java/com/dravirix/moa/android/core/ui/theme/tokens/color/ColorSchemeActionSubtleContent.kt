/*
 * Nests the inactive, selectable and selected content color sets so that one object carries all
 * three.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeActionSubtleContent(
    val inactive: ColorSchemeActionSubtleContentInactive,
    val selectable: ColorSchemeActionSubtleContentSelectable,
    val selected: ColorSchemeActionSubtleContentSelected,
)

package com.dravirix.moa.android.core.ui.theme.tokens.icons

import androidx.compose.ui.graphics.painter.Painter

/**
 * The icons of a theme.
 */
data class EDSAppIcons(
    val action: Icons.Group.Action,
    val media: Icons.Group.Media,
    val checkMark: Painter,
)

/**
 * An icon with an off and an on state, such as an empty and a filled heart.
 */
data class IconToggle(
    val disabled: Painter,
    val enabled: Painter,
) {
    fun resolve(isEnabled: Boolean): Painter = if (isEnabled) enabled else disabled
}

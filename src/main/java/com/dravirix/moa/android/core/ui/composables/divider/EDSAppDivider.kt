/*
 * Draws a Material3 horizontal divider whose thickness and colour default to theme tokens.
 */
package com.dravirix.moa.android.core.ui.composables.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/** A horizontal rule in the border colour of the theme. */
@Composable
fun EDSAppDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = LocalDimens.current.container.border.xs,
    color: Color = LocalColors.current.container.border.primary,
) {
    // The defaults are read from the theme at each call, so a theme change restyles dividers;
    // passed values replace them.
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}

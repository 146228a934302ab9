/*
 * Draws design-system icons with Material3's Icon from a painter or an image vector; the vector
 * overload turns the vector into a painter and delegates, so both share sizing and tinting.
 */
package com.dravirix.moa.android.core.ui.composables.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Icon sizes of the design system. */
enum class EdsIconSize(val size: Dp) {
    /**
     * Sizes in dp, the only sizes the size parameter can set.
     */
    XS(12.dp),
    S(16.dp),
    M(24.dp),
    L(32.dp),
}

/**
 * A design-system icon, tinted with the content colour unless [tint] is given; decorative when
 * [contentDescription] is null.
 */
@Composable
fun EDSAppIcon(
    icon: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
    size: EdsIconSize? = null,
) {
    // A null size adds nothing; a size is appended after the caller's modifier, so a size the
    // caller already set takes precedence.
    Icon(
        painter = icon,
        contentDescription = contentDescription,
        modifier = if (size != null) modifier.size(size.size) else modifier,
        tint = tint,
    )
}

@Composable
fun EDSAppIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
    size: EdsIconSize? = null,
) {
    // rememberVectorPainter keeps one painter per vector across recompositions.
    EDSAppIcon(rememberVectorPainter(icon), modifier, contentDescription, tint, size)
}

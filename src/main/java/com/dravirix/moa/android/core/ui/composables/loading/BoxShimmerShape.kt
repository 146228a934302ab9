/*
 * Draws a light gray block that shimmers, for loading states. The caller sets its size through the
 * modifier, and the shape defaults to the small shape that LocalShapes provides from the theme.
 */
package com.dravirix.moa.android.core.ui.composables.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.valentinilk.shimmer.shimmer

@Composable
fun BoxShimmerShape(
    modifier: Modifier = Modifier,
    shape: Shape = LocalShapes.current.sm,
) {
    // Shimmer comes before background and clip in the chain, so it animates the gray fill. The Box
    // has no content, so without a size in the modifier it can measure to zero.
    Box(
        modifier
            .shimmer()
            .background(Color.LightGray, shape = shape)
            .clip(shape),
    )
}

@Composable
private fun BoxShimmerShape_Preview() {
    EDSAppTheme {
        BoxShimmerShape()
    }
}

/*
 * Renders the Braze banner for one placement inside a box clipped and bordered with the large
 * theme shape, hosting the SDK's BannerView through AndroidView. While composed, it pins itself in
 * the enclosing pinnable container so lazy lists keep it when scrolled away, and it releases the
 * pin on dispose.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.braze

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.viewinterop.AndroidView
import com.braze.ui.banners.BannerView
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

@Composable
fun BrazeBanner(
    modifier: Modifier = Modifier,
    placementId: String
) {
    // Keep the banner pinned while it is composed so lazy containers don't dispose the view
    val container = LocalPinnableContainer.current
    // Keyed on the current container, so a new container releases the old pin and pins again; with
    // no container, nothing is pinned or released.
    DisposableEffect(LocalPinnableContainer.current) {
        val handle = container?.pin()
        onDispose { handle?.release() }
    }

    Box(
        modifier = modifier
            .wrapContentHeight()
            .clip(LocalShapes.current.lg)
            .border(
                LocalDimens.current.container.border.xs,
                LocalColors.current.container.border.tertiary,
                LocalShapes.current.lg,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(
            factory = { parent ->
                BannerView(parent).apply {
                    // The factory runs only when the view is created, so a later placementId
                    // change does not reach an existing BannerView.
                    this.placementId = placementId
                    initBanner(placementId)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

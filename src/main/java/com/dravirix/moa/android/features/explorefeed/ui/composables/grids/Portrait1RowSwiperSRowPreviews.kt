/*
 * Shows Portrait1RowSwiperSRow in three Compose previews, each fed dummy items from
 * ExploreFeedPreviewDataProvider and empty click, appear and swipe-end callbacks, all with the
 * LIGHT swim group layout. The first uses the plain grid items on a themed Surface, while the
 * other two use the second grid set under the "Grid" preview group.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

@Composable
@Preview
private fun portrait1RowSwiperSRowSurfacePreview() {
    // The Surface paints the theme's primary page background behind the row; the other previews
    // render the row without one.
    Surface(color = LocalColors.current.page.background.primary) {
        Portrait1RowSwiperSRow(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            onItemClick = remember { { _, _ -> } },
            onItemAppear = remember { { _, _ -> } },
            onSwipeRightEnd = remember { {} },
            onSwipeLeftEnd = remember { {} },
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }
}

@Composable
@Preview(group = "Grid")
private fun portrait1RowSwiperSRowGrid2Preview() {
    Portrait1RowSwiperSRow(
        items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
        onItemClick = remember { { _, _ -> } },
        onItemAppear = remember { { _, _ -> } },
        onSwipeRightEnd = remember { {} },
        onSwipeLeftEnd = remember { {} },
        swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
    )
}

/**
 * Same content as the previous preview, but drawn over a fixed preview background colour.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B, group = "Grid")
private fun portrait1RowSwiperSRowGrid2Preview2() {
    Portrait1RowSwiperSRow(
        items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
        onItemClick = remember { { _, _ -> } },
        onItemAppear = remember { { _, _ -> } },
        onSwipeRightEnd = remember { {} },
        onSwipeLeftEnd = remember { {} },
        swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
    )
}

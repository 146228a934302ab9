/*
 * Holds ready-made composable lambdas that draw Portrait1RowSwiperMRow with dummy preview items,
 * the LIGHT layout and click handlers that do nothing. One variant wraps the plain row in a
 * Surface painted with the theme's primary page background, and two others feed the second dummy
 * item set.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

/**
 * Silences every compiler warning for the whole object.
 */
@Suppress("all")
internal object `ComposableSingletons$Portrait1RowSwiperMRowKt` {
    internal val row: @Composable () -> Unit = {
        Portrait1RowSwiperMRow(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onItemClick = { _, _ -> },
            onItemLongClick = { _, _ -> },
            onHeaderClick = {},
            onFooterClick = {},
        )
    }

    /**
     * LocalColors.current is read at composition time, so the background follows whatever color
     * set the enclosing composition provides.
     */
    internal val rowOnPageBackground: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = row
        )
    }

    /**
     * Uses the second dummy item set, with the other arguments matching row.
     */
    internal val rowWithItems2: @Composable () -> Unit = {
        Portrait1RowSwiperMRow(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onItemClick = { _, _ -> },
            onItemLongClick = { _, _ -> },
            onHeaderClick = {},
            onFooterClick = {},
        )
    }

    /**
     * Passes exactly the same arguments as rowWithItems2, so both render the same content.
     */
    internal val secondRowWithItems2: @Composable () -> Unit = {
        Portrait1RowSwiperMRow(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onItemClick = { _, _ -> },
            onItemLongClick = { _, _ -> },
            onHeaderClick = {},
            onFooterClick = {},
        )
    }
}

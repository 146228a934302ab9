/*
 * Holds ready-made composable lambdas that render Landscape3RowsSwiperXSGrid with dummy preview
 * items, no-op callbacks and the PETROLBLUE layout type. gridOnPageBackground reuses grid as the
 * content of a Surface. It works only because object properties initialise in declaration order,
 * so grid is already set when it is captured. The last two lambdas swap in the second dummy item
 * set.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$Landscape3RowsSwiperXSGridKt` {

    /**
     * Base preview using the first dummy item set. Every callback ignores its arguments, so taps,
     * chip taps, show-all and swipes do nothing.
     */
    internal val grid: @Composable () -> Unit =
        @Composable {
            Landscape3RowsSwiperXSGrid(
                items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
                onTap = { _, _ -> },
                onChipTapped = { _, _ -> },
                onShowAllTapped = {},
                onSwiped = {},
                layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            )
        }

    // Grid preview placed on the page background colour.
    internal val gridOnPageBackground: @Composable () -> Unit =
        @Composable {
            // The colour is read from LocalColors during composition, so the background follows
            // whatever colour set an enclosing provider supplies.
            Surface(
                color = LocalColors.current.page.background.primary,
                content = grid,
            )
        }

    /**
     * Same setup as grid, but fed the second dummy item set.
     */
    internal val gridWithItems2: @Composable () -> Unit =
        @Composable {
            Landscape3RowsSwiperXSGrid(
                items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
                onTap = { _, _ -> },
                onChipTapped = { _, _ -> },
                onShowAllTapped = {},
                onSwiped = {},
                layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            )
        }

    /**
     * Builds the same content as gridWithItems2, as a separate lambda instance.
     */
    internal val secondGridWithItems2: @Composable () -> Unit =
        @Composable {
            Landscape3RowsSwiperXSGrid(
                items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
                onTap = { _, _ -> },
                onChipTapped = { _, _ -> },
                onShowAllTapped = {},
                onSwiped = {},
                layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            )
        }
}

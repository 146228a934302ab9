/*
 * Lays out explore-feed items as a wrapping row of tiles, converting each item with
 * toQuickTileData and dropping any that convert to null. Each tile reports its first appearance
 * and its clicks to the caller, passing the item's position in the full list and the unconverted
 * item. Padding and spacing come from the LocalDimens dimension tokens. A preview renders sample
 * tiles under the dravirixEncore color scheme.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible

import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.ui.toQuickTileData
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun QuickAccessTiles(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
) {
    val dimensions = LocalDimens.current

    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.container.padding.lg),
        horizontalArrangement = Arrangement.spacedBy(dimensions.container.gap.xxs),
        verticalArrangement = Arrangement.spacedBy(dimensions.container.gap.xxs),
    ) {
        // The index comes from the full list, so skipped items still advance it; if item 1
        // converts to null, item 2 still reports index 2.
        items.forEachIndexed { index, item ->
            val viewItem = item.toQuickTileData() ?: return@forEachIndexed

            // Keying by heading ties each tile's remembered callbacks and first-visible tracking
            // to its heading rather than its slot in the row.
            key(viewItem.heading) {
                // Rebuilt only when the callback, index or item changes, so the modifier keeps the
                // same lambda across recompositions.
                val handleTileAppear = remember(onItemAppear, index, item) {
                    { onItemAppear(index, item) }
                }

                Tile(
                    modifier = Modifier.onFirstVisible(
                        minFractionVisible = MIN_FRACTION_VISIBLE,
                        callback = handleTileAppear,
                    ),
                    text = viewItem.heading,
                    onItemClick = remember(onItemClick, index, item) {
                        { onItemClick(index, item) }
                    },
                )
            }
        }
    }
}

@Composable
fun QuickAccessTiles_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        QuickAccessTiles(
            items = ExploreFeedPreviewDataProvider.provideDummyQuickAccessTiles(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
        )
    }
}

// Half of a tile must be visible before it counts as appeared
private const val MIN_FRACTION_VISIBLE = 0.5f

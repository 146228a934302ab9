/*
 * Shows explore-feed items as a horizontally scrolling grid of small event cards in one or two
 * rows, with a height taken from a measured sample card. Inside a SubcomposeLayout, it first
 * composes and measures a single card with a fixed long title and caches its height in state. It
 * then composes the LazyHorizontalGrid at a fixed height of rows times that height plus the gaps
 * between rows. The swipe listener and the grid share one LazyGridState, and callbacks report when
 * a card first becomes visible, card clicks and like clicks. Three screenshot previews render the
 * same grid under different color schemes.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppCardXS
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.formatEventDate
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import kotlinx.collections.immutable.ImmutableList
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

@Composable
internal fun Landscape2RowsSwiperXSGrid(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    hasLike: Boolean = false,
    isItemLiked: (ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0,
    indexForUITesting: Int = 0,
) {
    val deviceType = rememberDeviceType()
    val lazyGridState = rememberLazyGridState()
    val openDetails = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)

    // Fewer than MAX_ITEMS_1_ROW items give one row, otherwise two: 5 items give 1 row, 6 or more
    // give 2.
    val nrRows = when {
        items.size < MAX_ITEMS_1_ROW -> 1
        else -> 2
    }

    // The when has no else branch, so it compiles only while it covers every layout type, and each
    // type picks its own side padding.
    val gridPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(deviceType)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> LocalDimens.current.container.padding.lg
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> LocalDimens.current.container.padding.md
    }
    // The same value spaces cards horizontally and vertically and also adds the gap between rows
    // in the height sum below.
    val horizontalCardPadding = edsAppCardPadding(deviceType)

    // The listener must get the same lazyGridState passed to the grid, or it would watch a list
    // that never scrolls.
    LazyHorizontalGridSwipeDirectionListener(
        lazyGridState = lazyGridState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd
    )

    // Height of a single card, measured once from a sample card with a long title
    var calculatedHeight by remember(hasLike) { mutableIntStateOf(0) }

    // Because remember is keyed on hasLike, the cached height goes back to 0 when hasLike changes,
    // so the sample is measured again with or without the like control.
    SubcomposeLayout { constraints ->
        if (calculatedHeight == 0) {
            // The sample is measured with the parent's constraints as given, not with the width of
            // a grid cell.
            val measureConstraints = constraints

            // The "measure" and "grid" slot ids must differ, and the sample slot is composed only
            // on passes where the height is still 0.
            val measuredPlaceables = subcompose("measure") {
                // The first item that maps to swiper data supplies a real city and date. If no
                // item maps, nothing is composed, the height stays 0 and the next pass tries
                // again.
                items.firstNotNullOfOrNull { it.toSwiperData() }?.let { item ->
                    val formattedDate =
                        item.dateStart?.formatEventDate(item.dateEnd, item.timeZone)

                    // LONG_TITLE replaces the real title so the height allows for titles that
                    // wrap. The sample gets no-op callbacks and is never placed.
                    EDSAppCardXS(
                        title = LONG_TITLE,
                        city = item.cityName.orEmpty(),
                        date = formattedDate.orEmpty(),
                        onSwimLaneItemClick = {},
                        hasLike = hasLike,
                        isLiked = false,
                        onLikeClick = {},
                        imageReloadKey = imageReloadKey
                    )
                }
            }.map { it.measure(measureConstraints) }

            // Writing this state during measurement means later passes skip the sample, and an
            // empty result leaves it at 0.
            calculatedHeight = measuredPlaceables.firstOrNull()?.height ?: 0
        }

        // Worked example: a 300 px card at density 2 is 150 dp, so two rows with an 8 dp gap give
        // 150 * 2 + 8 * 1 = 308 dp, while one row gives 150 dp.
        val gridHeight = calculatedHeight.toDp() * nrRows + horizontalCardPadding * (nrRows - 1)

        // The grid slot is composed and measured on every pass, using the height worked out above.
        val finalPlaceables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(nrRows),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gridHeight)
                    .addExploreFeedSemantics(
                        swimGroupType, "LANDSCAPE_2_ROWS_SWIPER_XS_GRID_$indexForUITesting"
                    ),
                state = lazyGridState,
                contentPadding = PaddingValues(
                    horizontal = gridPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(horizontalCardPadding),
                verticalArrangement = Arrangement.spacedBy(horizontalCardPadding)
            ) {
                // Adding the index to the id keeps keys unique when ids repeat, but moving an item
                // changes its key.
                itemsIndexed(items, key = { index, item -> "${item.id}_$index" }) { index, item ->
                    val itemData = item.toSwiperData()

                    // An item without swiper data emits no card, yet it still counts in items.size
                    // for the position labels.
                    itemData?.let {
                        // The position label gets a 1-based index and the full list size: the
                        // third of 8 items passes 3 and 8.
                        val positionLabel = rememberLocalizedTextRes(
                            TextRes.ExploreFeed.ITEM_POSITION, index + 1, items.size, eventLabel
                        )
                        val formattedDate =
                            it.dateStart?.formatEventDate(it.dateEnd, it.timeZone)
                        EDSAppCardXS(
                            modifier = Modifier
                                .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                    onItemAppear(index, item)
                                }
                                .clearAndSetSemantics {
                                    // The parts are joined with newlines: title, then city unless
                                    // it is null, then the date unless it is null or empty, then
                                    // the position label.
                                    contentDescription = buildString {
                                        append(it.title)
                                        // Only a null city is skipped, so an empty city still adds
                                        // a line break.
                                        it.cityName?.let { s -> append("\n $s") }
                                        if (!formattedDate.isNullOrEmpty()) {
                                            append("\n $formattedDate")
                                        }
                                        append("\n$positionLabel")
                                    }

                                    // Sets the label that is announced for the click action
                                    // and opens the item when it is activated.
                                    onClick(label = openDetails, action = {
                                        onItemClick(index, item)
                                        true
                                    })
                                },
                            imageUrl = it.imageUrl,
                            title = it.title,
                            city = it.cityName.orEmpty(),
                            date = formattedDate.orEmpty(),
                            onSwimLaneItemClick = { onItemClick(index, item) },
                            hasLike = hasLike,
                            isLiked = isItemLiked(item),
                            onLikeClick = { onLikeClick(item) },
                            imageReloadKey = imageReloadKey
                        )
                    }
                }
            }
        }.map { it.measure(constraints) }

        // The layout takes the grid's measured height and falls back to the cached card height if
        // no grid was measured.
        layout(constraints.maxWidth, finalPlaceables.firstOrNull()?.height ?: calculatedHeight) {
            // The single grid placeable is placed at the origin, and the sample placeable is never
            // placed.
            finalPlaceables.forEach { it.place(0, 0) }
        }
    }

}

/**
 * The preview uses the default theme with likes shown and the LIGHT layout type.
 */
@ScreenshotTest
@Composable
fun Landscape2RowsSwiperXSBookmarkGrid_Preview() {
    EDSAppTheme {
        Landscape2RowsSwiperXSGrid(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }
}

@ScreenshotTest
@Composable
fun Landscape2RowsSwiperXSBookmarkGrid_Preview_DravirixEncore() {
    // Same preview as above, forced to the dravirixEncore color scheme.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Landscape2RowsSwiperXSGrid(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }
}

@ScreenshotTest
@Composable
fun Landscape2RowsSwiperXSBookmarkGrid_Preview_FnacEncore() {
    // Same preview as above, forced to the fnacEncore color scheme.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Landscape2RowsSwiperXSGrid(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }
}

/**
 * Half of a card must be visible before onItemAppear fires.
 */
private const val MIN_FRACTION_VISIBLE = .5f
/**
 * With this many items or more, the grid switches from one row to two.
 */
private const val MAX_ITEMS_1_ROW = 6
/**
 * This title is only used on the sample card that sets the height, never on a real item.
 */
private const val LONG_TITLE =
    "Very Long Title To Simulate Multi Line Titles In The Swiper XS Bookmark Item"

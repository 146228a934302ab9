/*
 * Shows explore-feed experience items as horizontally scrolling small cards in one or two rows,
 * with the row height taken from one sample card. A SubcomposeLayout first measures a card with a
 * long placeholder title, keeps that height in remembered state, and then gives a
 * LazyHorizontalGrid exactly enough height for the chosen rows plus the spacing between them. A
 * swipe listener shares the grid's scroll state and reports when a swipe reaches either end. Each
 * card reports its first appearance once half visible and exposes one merged accessibility label
 * with a click action.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppCardS
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.formatEventDate
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Used just for the sample measurement, so every row is tall enough for a title that wraps over
 * several lines.
 */
private const val LONG_TITLE = "Very Long Title To Simulate Multi Line Titles In The Swiper S Grid Item"
/**
 * Lists shorter than this get one row: 5 items give 1 row, while 6 or more give 2.
 */
private const val MIN_ITEM_NUMBER = 6
/**
 * A card has to be at least half on screen before onItemAppear fires for it.
 */
private const val MIN_FRACTION_VISIBLE = 0.5F

/**
 * Callers supply the item list, the appear, click and like callbacks, and the swipe-end callbacks.
 * Items whose toSwiperData() is null take a grid slot but draw nothing.
 */
@Composable
fun Portrait2RowsSwiperSGrid(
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
) {
    val deviceType = rememberDeviceType()
    val rows = if (items.size < MIN_ITEM_NUMBER) 1 else 2
    val lazyHorizontalGridState = rememberLazyGridState()
    val openDetails = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val events = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
    val numberOfItems = items.size
    // Horizontal content padding before the first and after the last card, chosen by the swim
    // group's style. Because the when is used as a value, every layout type needs a branch.
    val gutter = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.LIGHT ->
            gridContentPadding(deviceType)

        ExploreFeedSwimGroupLayoutType.PETROLBLUE ->
            LocalDimens.current.container.padding.lg

        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE ->
            LocalDimens.current.container.padding.md
    }
    // The same spacing is used between columns and between rows, and it is also added into
    // contentHeight.
    val gridPadding = edsAppCardPadding(deviceType)

    // Bound to the same state object as the grid below, so it sees the grid's scrolling.
    LazyHorizontalGridSwipeDirectionListener(
        lazyGridState = lazyHorizontalGridState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd
    )

    // Keyed on hasLike, so toggling the like option resets the value to 0 and forces a new sample
    // measurement. Changes to items or imageReloadKey keep the cached height.
    val itemHeightState = remember(hasLike) { mutableIntStateOf(0) }
    // The measure policy is rebuilt when any listed key changes. The keys include the callback
    // lambdas, so callers that pass new lambdas on every recomposition get a new policy each time.
    SubcomposeLayout(
        measurePolicy = remember(
            items,
            hasLike,
            imageReloadKey,
            rows,
            gridPadding,
            swimGroupType,
            gutter,
            lazyHorizontalGridState,
            numberOfItems,
            events,
            openDetails,
            onItemAppear,
            onItemClick,
            isItemLiked,
            onLikeClick,
            itemHeightState
        ) {
            { constraints ->

                // Measure a card with a long title once to derive the row height
                if (itemHeightState.intValue == 0) {
                    // The sample card uses the first item's city and date with LONG_TITLE, so
                    // every row is tall enough for a title that wraps over several lines. If no
                    // item has swiper data, nothing is emitted and sizes is empty.
                    val sizes = subcompose("measure") {
                        // Takes the first item that converts to swiper data. Only its city and
                        // date are used, never its real title or image.
                        items.firstNotNullOfOrNull { it.toSwiperData() }?.let { data ->
                            EDSAppCardS(
                                city = data.cityName ?: "",
                                title = LONG_TITLE,
                                date = data.dateStart?.let { it.formatEventDate(data.dateEnd, data.timeZone) },
                                onSwimLaneItemClick = {},
                                hasLike = hasLike,
                                isLiked = false,
                                onLikeClick = {},
                                imageReloadKey = imageReloadKey,
                            )
                        }
                    }.map { it.measure(constraints).height }
                    // If nothing was emitted, the value stays 0, so the next measure pass tries
                    // the sample card again.
                    itemHeightState.intValue = sizes.firstOrNull() ?: 0
                }

                // With a 300 px sample at density 2 (150.dp), 2 rows and an 8.dp gap, this gives
                // 150 * 2 + 8 = 308.dp. With one row, the gap term is zero.
                val contentHeight = (itemHeightState.intValue.toDp()) * rows + gridPadding * (rows - 1)

                // The grid is measured with the parent's constraints but fixed to contentHeight,
                // so every cell takes an equal share of that height.
                val placeable = subcompose("grid") {
                    LazyHorizontalGrid(
                        rows = GridCells.Fixed(rows),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(contentHeight)
                            .addExploreFeedSemantics(
                                swimGroupType = swimGroupType,
                                cardStyle = "PORTRAIT_2_ROWS_SWIPER_S_GRID",
                            ),
                        state = lazyHorizontalGridState,
                        contentPadding = PaddingValues(horizontal = gutter),
                        horizontalArrangement = Arrangement.spacedBy(gridPadding),
                        verticalArrangement = Arrangement.spacedBy(gridPadding)
                    ) {
                        // The index is added to the id so the keys stay unique even when ids
                        // repeat: two items with id "a" at positions 0 and 3 get "a_0" and "a_3".
                        itemsIndexed(items, key = { i, it -> "${it.id}_$i" }) { i, item ->
                            item.toSwiperData()?.let { data ->

                                val itemPosition =
                                    rememberLocalizedTextRes(TextRes.ExploreFeed.ITEM_POSITION, i + 1, numberOfItems, events)
                                // Computed once so the visible date and the spoken description use
                                // the same text.
                                val dateText = data.dateStart?.let { it.formatEventDate(data.dateEnd, data.timeZone) }
                                EDSAppCardS(
                                    modifier = Modifier
                                        .onFirstVisible(
                                            minFractionVisible = MIN_FRACTION_VISIBLE,
                                            callback = { onItemAppear(i, item) }
                                        )
                                        .clearAndSetSemantics {
                                            // Replaces the card's child semantics with one label:
                                            // title, then city and date on their own lines if
                                            // present, then the position text. An empty date is
                                            // skipped as well as a null one.
                                            contentDescription = buildString {
                                                append(data.title)
                                                data.cityName?.let { append("\n ").append(it) }
                                                if (!dateText.isNullOrEmpty()) append(
                                                    "\n "
                                                ).append(dateText)
                                                // The position text gets a 1-based index, the total
                                                // item count and the localized events word. For
                                                // example, the third of nine items passes 3 and 9.
                                                append("\n").append(itemPosition)
                                            }

                                            // This provides the spoken label for the click action
                                            // and opens the item when it is activated.
                                            onClick(label = openDetails, action = {
                                                onItemClick(i, item)
                                                true
                                            })
                                        },
                                    city = data.cityName ?: "",
                                    title = data.title,
                                    imageUrl = data.imageUrl,
                                    date = dateText,
                                    onSwimLaneItemClick = { onItemClick(i, item) },
                                    hasLike = hasLike,
                                    isLiked = isItemLiked(item),
                                    onLikeClick = { onLikeClick(item) },
                                    imageReloadKey = imageReloadKey,
                                )
                            }
                        }
                    }
                }.map { it.measure(constraints) }
                // There is at most one placeable, because only the single grid was subcomposed.
                val mainMeasurable = placeable.firstOrNull()
                // Fills the whole width. The height falls back to the cached card height if the
                // grid produced no placeable.
                layout(constraints.maxWidth, mainMeasurable?.height ?: itemHeightState.intValue) {
                    placeable.forEach { it.place(0, 0) }
                }
            }
        }
    )
}

/**
 * Nine copies of the first dummy card, each with its own id, so the previews show two rows without
 * liking.
 */
@ScreenshotTest
@Composable
fun Portrait2RowsSwiperSBookmarkGrid_Preview() {
    EDSAppTheme {
        Portrait2RowsSwiperSGrid(
            items = List(9) { ExploreFeedPreviewDataProvider.provideDummyItemsForCard().first().copy(id = it.toString()) }.toImmutableList(),
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = false,
            onLikeClick = { },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

/**
 * Same nine-item preview under the dravirixEncore color scheme with liking on.
 */
@ScreenshotTest
@Composable
fun Portrait2RowsSwiperSBookmarkGrid_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Portrait2RowsSwiperSGrid(
            items = List(9) { ExploreFeedPreviewDataProvider.provideDummyItemsForCard().first().copy(id = it.toString()) }.toImmutableList(),
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onLikeClick = { },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

/**
 * Same nine-item preview under the fnacEncore color scheme with liking on.
 */
@ScreenshotTest
@Composable
fun Portrait2RowsSwiperSBookmarkGrid_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Portrait2RowsSwiperSGrid(
            items = List(9) { ExploreFeedPreviewDataProvider.provideDummyItemsForCard().first().copy(id = it.toString()) }.toImmutableList(),
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onLikeClick = { },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

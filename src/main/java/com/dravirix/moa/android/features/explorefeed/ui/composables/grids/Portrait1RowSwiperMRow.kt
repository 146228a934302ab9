/*
 * Shows explore-feed items as one horizontally scrolling row of medium event cards, all given one
 * shared height. Inside a SubcomposeLayout it first composes and measures a probe card in a
 * "measure" slot. It keeps that height in remembered state, then composes the LazyHorizontalGrid
 * in a "grid" slot at that height. A swipe listener uses the same grid state to report swipe ends.
 * Each card reports when it first appears and when it is clicked, through both the card and a
 * custom accessibility action. Three screenshot previews draw the row under the default color
 * scheme and two forced ones.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppCardM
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

/**
 * Passed as minFractionVisible to onFirstVisible, so a card reports its appearance once half of it
 * is on screen.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f
/**
 * Used only as the probe card's title, so the measured height allows for a title that wraps over
 * several lines.
 */
private const val LONG_TITLE = "Very Long Title To Simulate Multi Line Titles In The Swiper M Row Item"

/**
 * Items whose toSwiperData() is null still take a grid slot and key, but draw no card; hasLike and
 * imageReloadKey go to every card, including the probe.
 */
@Composable
internal fun Portrait1RowSwiperMRow(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (index: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (index: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    hasLike: Boolean = false,
    isItemLiked: (ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0
) {
    // The device type sets the gap between cards and, for LIGHT groups, the horizontal content
    // padding.
    val deviceType = rememberDeviceType()
    // One state object is shared by the swipe listener and the grid, so swipe-end detection reads
    // the grid's own scroll position.
    val lazyListState = rememberLazyGridState()
    val openDetailsLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventsCountLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
    // Counts every item, including those with no swiper data, and is used as the total in each
    // card's position label.
    val itemCount = items.count()

    val edsAppCardPadding = edsAppCardPadding(deviceType)

    // This when is an expression with no else branch, so it must cover every layout type.
    val swiperRowPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(deviceType)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> LocalDimens.current.container.padding.lg
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> LocalDimens.current.container.padding.md
    }

    // Reads lazyListState to fire the left-end or right-end callback.
    LazyHorizontalGridSwipeDirectionListener(
        lazyGridState = lazyListState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd
    )

    // Keyed on hasLike, so turning likes on or off creates fresh state at 0 and the probe runs
    // again. Changes to items or imageReloadKey keep the stored height.
    val measuredRowHeight = remember(hasLike) { mutableIntStateOf(0) }

    SubcomposeLayout { constraints ->
        // Measures a card with a long title once so every card in the row gets the same height.
        if (measuredRowHeight.intValue == 0) {
            // Runs only while the height is 0. With no item whose toSwiperData() is non-null,
            // nothing is emitted, the height stays 0 and this probe runs again on the next pass.
            measuredRowHeight.intValue = subcompose("measure") {
                // Only the date and city of the first item with swiper data feed the probe; its
                // real title and image are not used.
                items.firstOrNull { it.toSwiperData() != null }?.let { firstItem ->
                    val data = firstItem.toSwiperData()
                    if (data != null) {
                        EDSAppCardM(
                            title = LONG_TITLE,
                            date = data.dateStart?.formatEventDate(data.dateEnd, data.timeZone).orEmpty(),
                            city = data.cityName.orEmpty(),
                            onSwimLaneItemClick = {},
                            hasLike = hasLike,
                            imageReloadKey = imageReloadKey
                        )
                    }
                }
            }.map { it.measure(constraints).height }
                .firstOrNull() ?: 0
        }

        // Converts the stored pixel height to dp for Modifier.height; while it is still 0, the
        // grid is given zero height.
        val fixedHeight = measuredRowHeight.intValue.toDp()

        // Composed in its own slot after the probe, and measured with the same incoming
        // constraints.
        val gridPlaceables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(1),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(fixedHeight)
                    .addExploreFeedSemantics(
                        swimGroupType = swimGroupType,
                        cardStyle = "PORTRAIT_1_ROW_SWIPER_M_ROW"
                    ),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = swiperRowPadding),
                horizontalArrangement = Arrangement.spacedBy(edsAppCardPadding),
            ) {
                // The key joins id and index, so duplicate ids still get distinct keys. An item
                // that moves to a new index gets a new key and loses its remembered state.
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" }
                ) { index, item ->
                    item.toSwiperData()?.let { data ->
                        val position = index + 1
                        // The position is one-based. For example, index 2 in a list of 5 gives a
                        // label built from 3, 5 and the events label.
                        val itemPositionLabel = rememberLocalizedTextRes(
                            TextRes.ExploreFeed.ITEM_POSITION,
                            position,
                            itemCount,
                            eventsCountLabel
                        )
                        // Null when the item has no start date; the card then gets an empty date
                        // through orEmpty().
                        val date = data.dateStart?.formatEventDate(data.dateEnd, data.timeZone)
                        // Reports the item's index, not its position, to onItemAppear.
                        val onAppearModifier = Modifier.onFirstVisible(
                            minFractionVisible = MIN_FRACTION_VISIBLE
                        ) { onItemAppear(index, item) }
                        // clearAndSetSemantics replaces the card's inner semantics with one
                        // description and one click action, so screen readers treat each card as a
                        // single element.
                        EDSAppCardM(
                            modifier = onAppearModifier.clearAndSetSemantics {
                                // For title "Concert", city "Lyon" and a date, the result is
                                // "Concert\n Lyon\n <date>\n<position label>". A null city is
                                // skipped, but an empty city still adds a line break.
                                contentDescription = buildString {
                                    append(data.title)
                                    data.cityName?.let { append("\n ${it}") }
                                    if (date.isNullOrEmpty().not()) {
                                        append("\n $date")
                                    }
                                    append("\n")
                                    append(itemPositionLabel)
                                }
                                // Returns true to mark the action as handled, and uses the same
                                // callback as a normal tap.
                                onClick(label = openDetailsLabel, action = {
                                    onItemClick(index, item)
                                    true
                                })
                            },
                            imageUrl = data.imageUrl,
                            title = data.title,
                            date = date.orEmpty(),
                            city = data.cityName.orEmpty(),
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

        // Takes the grid's measured height, or the stored probe height if the grid slot produced
        // no placeable.
        val totalHeight = gridPlaceables.firstOrNull()?.height
            ?: measuredRowHeight.intValue

        // Uses the full maximum width and places the grid at the origin.
        layout(constraints.maxWidth, totalHeight) {
            gridPlaceables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Draws the row with dummy event-series items, a LIGHT layout and no-op callbacks under the
 * default theme.
 */
@ScreenshotTest
@Composable
fun Portrait1RowSwiperMRow_Preview() {
    EDSAppTheme {
        Portrait1RowSwiperMRow(
            items = ExploreFeedPreviewDataProvider.provideDummyEventSeriesItems(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            imageReloadKey = 0
        )
    }
}

@ScreenshotTest
@Composable
fun Portrait1RowSwiperMRow_Preview_DravirixEncore() {
    // Same as the default preview, but forces the dravirixEncore color scheme.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Portrait1RowSwiperMRow(
            items = ExploreFeedPreviewDataProvider.provideDummyEventSeriesItems(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            imageReloadKey = 0
        )
    }
}

@ScreenshotTest
@Composable
fun Portrait1RowSwiperMRow_Preview_FnacEncore() {
    // Same as the default preview, but forces the fnacEncore color scheme.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Portrait1RowSwiperMRow(
            items = ExploreFeedPreviewDataProvider.provideDummyEventSeriesItems(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            imageReloadKey = 0
        )
    }
}

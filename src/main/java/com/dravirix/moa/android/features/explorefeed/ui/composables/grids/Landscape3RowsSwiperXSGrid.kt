/*
 * Lays out explore-feed experience items as a horizontally scrolling grid of XS cards whose row
 * count grows with the number of items. A SubcomposeLayout first composes and measures one sample
 * card that carries a long placeholder title. It caches that card's pixel height in state and
 * derives the grid's fixed height from it, the row count and the card spacing. It then composes
 * the LazyHorizontalGrid in the same layout pass, measures it with the incoming constraints and
 * places it at the origin. Visibility, click, like and swipe-end events go back through the
 * caller's lambdas.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.tooling.preview.Preview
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
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.unit.times

/**
 * Compared with the item count using a strict less-than, so exactly 8 items already gives two
 * rows.
 */
private const val MAX_ITEMS_1_ROW = 8
/**
 * Upper bound of the inclusive two-row range: 16 items still gives two rows, and 17 gives three.
 */
private const val MAX_ITEMS_2_ROWS = 16
/**
 * Passed to onFirstVisible, so an item counts as shown once half of it is on screen.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f
/**
 * Used only as the sample card's title, so the measured height leaves room for titles that wrap
 * over several lines.
 */
private const val LONG_TITLE = "Very Long Title To Simulate Multi Line Titles In The Swiper XS Bookmark Item"

/**
 * A grid display with up to 3 rows of EDSAppCardXS items.
 * Number of rows varies based on available data:
 * - < 8 items: 1 row only
 * - 8-16 items: 2 rows
 * - > 16 items: 3 rows
 *
 * @param items List of swimgroup content items to display in the grid
 * @param onItemAppear Callback when an item becomes visible
 * @param hasLike Whether to show like/bookmark buttons on the XS cards
 * @param isItemLiked Function to check if an item is liked (called per item)
 * @param onLikeClick Callback when like/bookmark button is clicked
 * @param onItemClick Callback when an item is clicked (opens detail view)
 * @param onSwipeRightEnd Callback when user swipes to right end
 * @param onSwipeLeftEnd Callback when user swipes to left end
 * @param swimGroupType Layout type for styling
 * @param imageReloadKey Passed to each card as its image reload key
 */
@Composable
fun Landscape3RowsSwiperXSGrid(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (index: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    hasLike: Boolean = false,
    isItemLiked: (item: ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onLikeClick: (item: ExploreFeedExperienceItemUiModel) -> Unit = {},
    onItemClick: (index: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0
) {
    val currentDeviceType = rememberDeviceType()
    val listState = rememberLazyGridState()
    val openDetailsText = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventsText = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
    // Total count that each card's position text is shown against, including items that later
    // render nothing because they have no swiper data.
    val itemCount = items.size

    // Determine number of rows based on item count
    val numberOfRows = when {
        // For example, 5 items give 1 row, 12 give 2 rows and 20 give 3 rows.
        items.size < MAX_ITEMS_1_ROW -> 1
        items.size in MAX_ITEMS_1_ROW..MAX_ITEMS_2_ROWS -> 2
        else -> 3
    }

    // This `when` has no else branch, so it must list every layout type; adding a type forces a
    // new case here.
    val cardPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.LIGHT ->
            gridContentPadding(currentDeviceType)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE ->
            LocalDimens.current.container.padding.lg
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE ->
            LocalDimens.current.container.padding.md
    }
    // Used both as the gap between cards on both axes and as the extra height added between rows
    // in calculatedHeight.
    val cardPlaceholderPadding = edsAppCardPadding(currentDeviceType)

    // Report swipes reaching either end of the grid
    LazyHorizontalGridSwipeDirectionListener(
        lazyGridState = listState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd
    )

    // Keyed on hasLike, so toggling the like button resets the height to 0 and forces a new
    // measurement of a card with or without that button. Zero means "not measured yet".
    var measuredCardHeight by remember(hasLike) { mutableIntStateOf(0) }

    // SubcomposeLayout lets the sample card be measured before the grid is composed, so the grid's
    // height can come from a real card.
    SubcomposeLayout { constraints ->
        if (measuredCardHeight == 0) {
            // If no item yields swiper data, nothing is emitted here, the height stays 0, and this
            // measurement is attempted again on every layout pass.
            val heightPlaceable = subcompose("measure") {
                // Measure one card with a long sample title to size the rows
                items.firstNotNullOfOrNull { it.toSwiperData() }?.let { swiperData ->
                    val sampleDate = swiperData.dateStart?.let { it.formatEventDate(swiperData.dateEnd, swiperData.timeZone) }

                    // The sample card is never placed; it exists only to be measured. It uses the
                    // first usable item's city and date so that those lines count toward its
                    // height.
                    EDSAppCardXS(
                        title = LONG_TITLE,
                        city = swiperData.cityName ?: "",
                        date = sampleDate.orEmpty(),
                        onSwimLaneItemClick = {},
                        hasLike = hasLike,
                        isLiked = false,
                        onLikeClick = {},
                        imageReloadKey = imageReloadKey
                    )
                }
            }.map { it.measure(constraints) }

            // Writing the state here stops later passes from measuring again, until hasLike
            // changes.
            measuredCardHeight = heightPlaceable.firstOrNull()?.height ?: 0
        }

        // Converts pixels to dp using the layout's density. For example, a 120 dp card, 3 rows and
        // 8 dp spacing give 120 × 3 + 2 × 8 = 376 dp.
        val calculatedHeight = measuredCardHeight.toDp() * numberOfRows + (numberOfRows - 1) * cardPlaceholderPadding

        val content = subcompose("grid") {
            // Apply height and test semantics to the grid directly
            LazyHorizontalGrid(
                rows = GridCells.Fixed(numberOfRows),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(calculatedHeight)
                    .addExploreFeedSemantics(
                        swimGroupType = swimGroupType,
                        cardStyle = "LANDSCAPE_3_ROWS_SWIPER_XS_GRID"
                    ),
                state = listState,
                contentPadding = PaddingValues(horizontal = cardPadding),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(cardPlaceholderPadding),
                horizontalArrangement = Arrangement.spacedBy(cardPlaceholderPadding)
            ) {
                // The index is added to the key so that keys stay unique even when two items share
                // an id.
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" }
                ) { index, item ->
                    val swiperData = item.toSwiperData() ?: return@itemsIndexed

                    // Pre-compute texts for the content description
                    val itemPositionText = rememberLocalizedTextRes(
                        TextRes.ExploreFeed.ITEM_POSITION,
                        index + 1, itemCount, eventsText
                    )
                    // Stays null when there is no start date, so the date is then left out of both
                    // the card and its description.
                    val formattedDate = swiperData.dateStart?.let {
                        it.formatEventDate(swiperData.dateEnd, swiperData.timeZone)
                    }

                    // The card receives formattedDate.orEmpty(), while the description checks for
                    // null or empty separately, so an empty date never adds a blank line.
                    EDSAppCardXS(
                        modifier = Modifier
                            .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                // onFirstVisible reports each item once, with the same index that
                                // is used for clicks and keys.
                                onItemAppear(index, item)
                            }
                            .clearAndSetSemantics {
                                // clearAndSetSemantics discards the card's own child semantics, so
                                // this string is all that accessibility services announce. An
                                // example is the title, a newline and the city, a newline and the
                                // date, then the position.
                                contentDescription = buildString {
                                    append(swiperData.title)
                                    swiperData.cityName?.let { append("\n $it") }
                                    if (formattedDate.isNullOrEmpty().not()) {
                                        append("\n $formattedDate")
                                    }
                                    val position = itemPositionText
                                    append("\n$position")
                                }
                                // The action returns true to report the click as handled, and it
                                // calls the same onItemClick as a normal tap.
                                onClick(
                                    label = openDetailsText,
                                    action = {
                                        onItemClick(index, item)
                                        true
                                    }
                                )
                            },
                        imageUrl = swiperData.imageUrl,
                        title = swiperData.title,
                        city = swiperData.cityName ?: "",
                        date = formattedDate.orEmpty(),
                        onSwimLaneItemClick = { onItemClick(index, item) },
                        hasLike = hasLike,
                        isLiked = isItemLiked(item),
                        onLikeClick = { onLikeClick(item) },
                        imageReloadKey = imageReloadKey
                    )
                }
            }
        }.map { it.measure(constraints) }

        // Falls back to the cached card height if the grid subcomposition produced no placeable.
        val gridActualHeight = content.firstOrNull()?.height ?: measuredCardHeight

        // Takes the full maximum width from the constraints, whatever the grid reports as its own
        // width.
        layout(width = constraints.maxWidth, height = gridActualHeight) {
            // The grid is the only child placed. The sample card from the "measure" slot is
            // measured but never placed.
            content.forEach { it.place(0, 0) }
        }
    }
}

@ScreenshotTest
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF0F1F41)
fun Landscape3RowsSwiperXSGrid_Preview() {
    // Renders the default theme with an empty Column, so this preview shows only the background.
    EDSAppTheme {
        Column { }
    }
}

@ScreenshotTest
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF320082)
fun Landscape3RowsSwiperXSGrid_Preview_DravirixEncore() {
    // Same empty content, with the dravirixEncore color scheme forced on.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Column { }
    }
}

/**
 * Unlike the two previews above, this one has no ScreenshotTest annotation.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
fun Landscape3RowsSwiperXSGrid_Preview_FnacEncore() {
    // Forces the fnacEncore color scheme and renders an empty Column, just like the other
    // previews.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Column { }
    }
}

/*
 * Draws a single-row, horizontally scrolling lane of experience cards. Its height is fixed by
 * first measuring a probe card that has a long title, then laying out a LazyHorizontalGrid at that
 * height. Items pass through toSwiperData into EDSAppCardS cards, and appearance, click, like and
 * swipe-end events go back out through the callbacks. The measured height is cached in state keyed
 * on hasLike, so the probe is subcomposed again on each pass until a nonzero height is recorded.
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
import androidx.compose.ui.unit.Dp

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
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Used only as the probe card's title, so the cached row height already has room for titles that
 * wrap onto several lines.
 */
private const val LONG_TITLE = "Very Long Title To Simulate Multi Line Titles In The Swiper S Row Item"
/**
 * Handed to onFirstVisible, so onItemAppear fires for a card once at least half of it is visible.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f

/**
 * onItemAppear and onItemClick receive the item's index in the full items list. isItemLiked and
 * onLikeClick are forwarded to every card, and imageReloadKey also reaches the probe card.
 */
@Composable
internal fun Portrait1RowSwiperSRow(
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
    val listState = rememberLazyGridState()
    // openDetailsButton is the spoken label of each card's accessibility click action, and
    // eventText is inserted into each card's position announcement.
    val openDetailsButton = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventText = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
    // Counts every item, including any whose toSwiperData is null, so announced positions are out
    // of the full list size.
    val itemCount = items.size
    val horizontalGap = edsAppCardPadding(deviceType)

    // The when is exhaustive, so a new layout type needs a branch here. The value goes into
    // horizontal content padding, which pads both ends of the lane.
    val leadingPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> LocalDimens.current.container.padding.lg
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> LocalDimens.current.container.padding.md
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(deviceType)
    }

    // Receives this grid's state, so the swipe-end callbacks follow this lane's scrolling.
    LazyHorizontalGridSwipeDirectionListener(listState, onSwipeLeftEnd, onSwipeRightEnd)

    // Zero means "not measured yet". Keying on hasLike throws away the cached height and reruns
    // the probe when the like control is switched.
    val estimatedHeightState = remember(hasLike) { mutableIntStateOf(0) }

    SubcomposeLayout { constraints ->
        // Measure a card with a long title once to fix the height of the row.
        val estimatedHeight = if (estimatedHeightState.intValue == 0) {
            // The probe copies the date and city of the first item that converts, so those lines
            // take space as they do in real cards. If no item converts, nothing is composed.
            val measurables = subcompose("measure") {
                val probe = items.firstNotNullOfOrNull { it.toSwiperData() }
                if (probe != null) {
                    val probeDate = probe.dateStart?.formatEventDate(probe.dateEnd, probe.timeZone)
                    EDSAppCardS(
                        title = LONG_TITLE,
                        date = probeDate.orEmpty(),
                        city = probe.cityName.orEmpty(),
                        hasLike = hasLike,
                        onSwimLaneItemClick = {},
                        imageReloadKey = imageReloadKey,
                    )
                }
            }

            // With an empty slot, firstOrNull yields 0. Zero is also the "unmeasured" marker, so
            // the probe branch runs again on the next measure pass.
            val itemHeight = measurables.map { it.measure(constraints).height }.firstOrNull() ?: 0
            estimatedHeightState.intValue = itemHeight
            itemHeight
        } else {
            estimatedHeightState.intValue
        }

        // Converts pixels to dp inside the measure scope's density. For example, 600 px at density
        // 2.0 gives 300.dp.
        val containerHeight: Dp = estimatedHeight.toDp()

        // Uses its own slot id, distinct from "measure", so the probe and the grid are composed
        // separately.
        val gridMeasurables = subcompose("grid") {
            LazyHorizontalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(containerHeight)
                    .addExploreFeedSemantics(
                        swimGroupType = swimGroupType,
                        cardStyle = "PORTRAIT_1_ROW_SWIPER_S_ROW",
                    ),
                state = listState,
                rows = GridCells.Fixed(1),
                horizontalArrangement = Arrangement.spacedBy(horizontalGap),
                contentPadding = PaddingValues(
                    horizontal = leadingPadding,
                ),
            ) {
                // Adding the index keeps keys unique when ids repeat. For example, two items with
                // id "a" at indexes 0 and 3 get the keys "a_0" and "a_3".
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" },
                ) { index, experienceItem ->
                    val swiperData = experienceItem.toSwiperData() ?: return@itemsIndexed

                    // The position is 1-based. For example, index 2 in a list of 10 passes 3, 10
                    // and eventText to the text resource.
                    val position = rememberLocalizedTextRes(
                        TextRes.ExploreFeed.ITEM_POSITION,
                        index + 1, itemCount, eventText,
                    )

                    // This is null when dateStart is null, and the card then gets a null date,
                    // while the probe passes an empty string instead.
                    val formattedDate = swiperData.dateStart?.formatEventDate(
                        endDate = swiperData.dateEnd,
                        timeZone = swiperData.timeZone,
                    )

                    EDSAppCardS(
                        modifier = Modifier
                            .onFirstVisible(
                                minFractionVisible = MIN_FRACTION_VISIBLE,
                                callback = {
                                    onItemAppear(index, experienceItem)
                                },
                            )
                            .clearAndSetSemantics {
                                // clearAndSetSemantics replaces the semantics of the card's
                                // children, so this single description stands for the whole card.
                                // It reads title, city, date and position, each on a new line.
                                contentDescription = buildString {
                                    append(swiperData.title)
                                    swiperData.cityName?.let { city -> append("\n $city") }
                                    // An empty or null date is skipped, but a city is appended
                                    // whenever it is non-null, even if it is empty.
                                    if (!formattedDate.isNullOrEmpty()) {
                                        append("\n $formattedDate")
                                    }
                                    append("\n$position")
                                }
                                // This sets the spoken label for the click and opens the item
                                // when it is activated.
                                onClick(label = openDetailsButton, action = {
                                    onItemClick(index, experienceItem)
                                    true
                                })
                            },
                        title = swiperData.title,
                        imageUrl = swiperData.imageUrl,
                        date = formattedDate,
                        city = swiperData.cityName.orEmpty(),
                        hasLike = hasLike,
                        isLiked = isItemLiked(experienceItem),
                        onLikeClick = { onLikeClick(experienceItem) },
                        onSwimLaneItemClick = { onItemClick(index, experienceItem) },
                        imageReloadKey = imageReloadKey,
                    )
                }
            }
        }

        // The grid is measured with the incoming constraints, so its height is containerHeight
        // unless those constraints clamp it.
        val gridPlaceables = gridMeasurables.map { it.measure(constraints) }
        // Falls back to the estimate if the grid slot produced no placeable.
        val layoutHeight = gridPlaceables.firstOrNull()?.height ?: estimatedHeight
        // The layout always takes the full maximum width offered and places the grid at the
        // top-left corner.
        layout(constraints.maxWidth, layoutHeight) {
            gridPlaceables.forEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }
}

/**
 * With an empty list the probe composes nothing, so the cached height stays 0 and the grid is
 * given zero height.
 */
@ScreenshotTest
@Composable
fun Portrait1RowSwiperSRow_Preview() {
    EDSAppTheme {
        Portrait1RowSwiperSRow(
            items = persistentListOf(),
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
 * Same empty lane as the first preview, but under the dravirixEncore color scheme with the
 * PETROLBLUE padding branch.
 */
@ScreenshotTest
@Composable
fun Portrait1RowSwiperSRow_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Portrait1RowSwiperSRow(
            items = persistentListOf(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
        )
    }
}

/**
 * Same empty LIGHT-layout lane as the first preview, rendered under the fnacEncore color scheme.
 */
@ScreenshotTest
@Composable
fun Portrait1RowSwiperSRow_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Portrait1RowSwiperSRow(
            items = persistentListOf(),
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            hasLike = true,
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }
}

package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesHeader
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import kotlinx.datetime.LocalTime

import unnamed.EventDateCalendarPicker

/**
 * Caps the date and timeslot sections at 600 dp. On wider screens the LazyColumn's horizontal
 * centering puts the capped section in the middle.
 */
private val CONTENT_MAX_WIDTH = 600.dp

// Scrollable content of the timeslots screen: header, non-timeslot banner,
// date calendar, timeslot selection and bottom spacer.
@Composable
private fun TimeslotsLazyContent(
    listState: LazyListState,
    data: TimeslotsEventSeriesState.Data,
    headerColorState: State<Color>,
    onHeaderAction: () -> Unit,
    onBannerAction: () -> Unit,
    eventSelectionState: TimeslotEventSelectionState,
    onEventDateSelected: (TimeslotSeriesEventUiModel) -> Unit,
    eventState: TimeslotEventState,
    ticketSelectionState: TicketSelectionState,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onSeatingSelectionChanged: (TimeslotSeatingOptionUiModel) -> Unit,
    onStartTimeSelected: (LocalTime) -> Unit,
    onDurationSelected: (String) -> Unit,
    onTimeslotSelected: (String) -> Unit,
    onIncreaseTicketCount: (String, Int) -> Unit,
    onDecreaseTicketCount: (String, Int) -> Unit,
    onPriceCategorySelected: (String) -> Unit,
    onPriceCategoryInfoClick: (String) -> Unit,
    onRemoveSelectedSlot: () -> Unit,
    onRetryLoadPriceCategories: () -> Unit,
    isCheckoutEnabled: Boolean,
    isCheckoutLoading: Boolean,
    onCheckoutClick: (String) -> Unit,
    expandProgress: State<Float>,
    headerHeightState: MutableIntState,
    spacerHeightState: MutableState<Dp>,
    innerPadding: PaddingValues,
) {
    // The list uses the caller's listState, so the header collapse and anything else reading that
    // state follow this list's scroll position.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixed keys let each item keep its remembered state and scroll anchor across
        // recompositions. Every key in this list must be unique.
        item(key = "TimeslotsHeader") {
            TimeslotsHeaderItem(
                data = data,
                innerPadding = innerPadding,
                onHeaderAction = onHeaderAction,
                listState = listState,
                expandProgress = expandProgress,
                headerHeightState = headerHeightState,
                headerColorState = headerColorState,
            )
        }

        // This item is always emitted, even when the banner is hidden, so the items after it keep
        // the same positions. When containsNonTimeslotEvents is false it draws nothing.
        item(key = "MixedEventsBanner") {
            if (data.containsNonTimeslotEvents) {
                NonTimeslotEventsBanner(
                    modifier =
                        Modifier.padding(
                            horizontal = LocalSpacing.current.s16,
                            vertical = LocalSpacing.current.s16,
                        ),
                    title = rememberLocalizedTextRes(TextRes.NonTimeslotEvents.BANNER_TITLE),
                    message = rememberLocalizedTextRes(TextRes.NonTimeslotEvents.BANNER_DESCRIPTION),
                    ctaText = rememberLocalizedTextRes(TextRes.NonTimeslotEvents.BANNER_CTA),
                    onCtaClick = onBannerAction,
                )
            }
        }

        item(key = "TimeslotsSection") {
            TimeslotsSection(
                title = TextRes.Timeslots.DATE_SELECTION_TITLE,
                modifier = Modifier.widthIn(max = CONTENT_MAX_WIDTH),
            ) {
                // The fee hint shows for every fee hint except COMMISSION. It also shows when
                // feeInfo is null, because null never equals COMMISSION.
                EventDateCalendarPicker(
                    modifier = Modifier.fillMaxWidth(),
                    eventSeriesId = data.eventSeriesId,
                    timeZone = data.timeZoneId,
                    selectedEvent = eventSelectionState.selectedEventDate,
                    onEventDateSelected = { onEventDateSelected(it) },
                    timeSlotEvents = data.monthsWithAvailableTimeslotEvents,
                    isFeeHintVisible = data.feeInfo?.feeHint != FeeHintUiModel.COMMISSION,
                )
            }
        }

        item("Timeslot Selection") {
            timeslotSelectionItem(
                eventState = eventState,
                eventSelectionState = eventSelectionState,
                data = data,
                ticketSelectionState = ticketSelectionState,
                timeslotSelectionState = timeslotSelectionState,
                priceCategoryState = priceCategoryState,
                onSeatingSelectionChanged = onSeatingSelectionChanged,
                onStartTimeSelected = onStartTimeSelected,
                onDurationSelected = onDurationSelected,
                onTimeslotSelected = onTimeslotSelected,
                onIncreaseTicketCount = onIncreaseTicketCount,
                onDecreaseTicketCount = onDecreaseTicketCount,
                onPriceCategorySelected = onPriceCategorySelected,
                onPriceCategoryInfoClick = onPriceCategoryInfoClick,
                onRemoveSelectedSlot = onRemoveSelectedSlot,
                onRetryLoadPriceCategories = onRetryLoadPriceCategories,
                isCheckoutEnabled = isCheckoutEnabled,
                isCheckoutLoading = isCheckoutLoading,
                onCheckoutClick = onCheckoutClick,
            )
        }

        // The height is read from spacerHeightState inside this item. A change to it therefore
        // recomposes only the spacer, not the other items. It is filled with the page background
        // colour, so the extra height looks like page.
        item("bottomSpacer") {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(spacerHeightState.value)
                        .background(LocalColors.current.background.page.main),
            )
        }
    }
}

/**
 * Full-width series header. It reports its measured height to headerHeightState and collapses in
 * step with expandProgress.
 */
@Composable
private fun TimeslotsHeaderItem(
    data: TimeslotsEventSeriesState.Data,
    innerPadding: PaddingValues,
    onHeaderAction: () -> Unit,
    listState: LazyListState,
    expandProgress: State<Float>,
    headerHeightState: MutableIntState,
    headerColorState: State<Color>,
) {
    // This is the inverse of expandProgress. For example, an expand progress of 0.25 gives an
    // anchor fraction of 0.75. derivedStateOf only notifies readers when the subtracted value
    // actually changes.
    val collapseProgress by
        remember {
            derivedStateOf { 1f - expandProgress.value }
        }
    TimeslotsEventSeriesHeader(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    headerHeightState.intValue = coordinates.size.height
                },
        imageUrl = data.eventImageUrl,
        headerColor = headerColorState.value,
        marketingLabels = data.marketingLabels,
        title = data.eventName,
        locationName = data.locationName,
        firstEventDate = data.firstDate,
        lastEventDate = data.lastDate,
        timeZone = data.timeZoneId,
        showMoreInfoButton = data.showMoreInfoButton,
        onMoreInfoClick = onHeaderAction,
        listState = listState,
        topInset = innerPadding.calculateTopPadding(),
        anchorFraction = collapseProgress,
    )
}

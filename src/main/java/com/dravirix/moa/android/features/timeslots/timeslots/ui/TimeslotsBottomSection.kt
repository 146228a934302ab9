/*
 * Builds the bottom call-to-action bar of the timeslot booking flow from the date, timeslot,
 * price-category and checkout states. TimeslotsBottomSection derives a label and a done flag for
 * each step, passes them with a button label to TimeslotsBottomButton, and reports its own
 * measured height in Dp through a callback. rememberCTAButtonText chooses the button text from the
 * first unfinished step, in the order date, time, tickets, and shows the ticket count with a
 * formatted price once all three are done. The button is enabled only when every step is done, and
 * a click forwards the selected price category id.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.formatting.currency.rememberCurrencyFormatter
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.bottomsection.TimeslotsBottomButton
import com.dravirix.moa.android.features.timeslots.timeslots.ui.bottomsection.TimeslotsProcessIndicator
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState

/**
 * Recomposes on every state change it receives and holds one piece of its own state, the last
 * usable date label, so that text survives a reload of the event data.
 */
@Composable
internal fun TimeslotsBottomSection(
    eventSelectionState: TimeslotEventSelectionState,
    eventState: TimeslotEventState,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    orderFeeUiModel: TimeslotsOrderFeeUiModel?,
    checkoutState: TimeslotsCheckoutState,
    onProceedToCheckout: (TimeslotsPriceCategoryId) -> Unit,
    onBottomSectionHeightChanged: (Dp) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val dateFormatter = rememberDateFormatter()
    val timeFormatter = rememberTimeFormatter()
    val currencyFormatter = rememberCurrencyFormatter()

    // Null until a date is selected, and then ticket and cart prices are formatted without a
    // currency.
    val currencySymbol = eventSelectionState.selectedEventDate?.currency
    // Keyed on the selected model, so a new model instance rebuilds the derived value. A null
    // model and a model with zero tickets both give false, while a model with 2 tickets gives
    // true.
    val hasTicketsSelected by remember(priceCategoryState.selectedPriceCategoryUiModel) {
        derivedStateOf {
            (priceCategoryState.selectedPriceCategoryUiModel?.totalAmountOfTickets ?: 0) > 0
        }
    }

    // These indicators reach only rememberCTAButtonText, which reads just isFullFilled. The labels
    // fall back to empty text when nothing is selected.
    val dateSelectedIndicator = TimeslotsProcessIndicator(
        labelDefault = TextRes.Timeslots.CTA_SELECT_DATE.asTranslatable(),
        labelFullFilled = eventSelectionState.selectedEventDate
            ?.let { event ->
                dateFormatter.formatEventSeries(event.date, null, event.timeZone)
            }?.asTranslatable()
            ?: "".asTranslatable(),
        isFullFilled = eventSelectionState.selectedEventDate != null,
    )
    val timeSelectedIndicator = TimeslotsProcessIndicator(
        labelDefault = TextRes.Timeslots.CTA_SELECT_TIME.asTranslatable(),
        labelFullFilled = timeslotSelectionState.selectedTimeslot
            ?.let { timeSlot ->
                timeFormatter.formatTimeRange(
                    startTime = timeSlot.fromDateTime,
                    endTime = timeSlot.toDateTime,
                    timezoneIana = timeSlot.timeZone,
                )
            }?.asTranslatable()
            ?: "".asTranslatable(),
        isFullFilled = timeslotSelectionState.selectedTimeslot != null,
    )
    // takeIf lets a price through only when currencySymbol is non-null, so requireNotNull cannot
    // throw here.
    val ticketSelectedIndicator = TimeslotsProcessIndicator(
        labelDefault = TextRes.Timeslots.CTA_SELECT_TICKETS.asTranslatable(),
        labelFullFilled = priceCategoryState.selectedPriceCategoryUiModel
            ?.let { priceCategory ->
                priceCategory.totalPrice.takeIf { currencySymbol != null }?.let { price ->
                    currencyFormatter.currencyShort(price, requireNotNull(currencySymbol))
                }
            }?.asTranslatable()
            ?: "".asTranslatable(),
        isFullFilled = hasTicketsSelected,
    )

    val isTimeslotDataLoading = eventState is TimeslotEventState.Loading
    // A selected timeslot counts only while the event data is not loading. During Loading the time
    // step shows its generic label and the button stays disabled.
    val isTimeslotDataValid = !isTimeslotDataLoading && timeslotSelectionState.selectedTimeslot != null
    // With no date selected the step shows the generic label. With a date selected it formats the
    // date and zone of the loaded Data state, not of the selection, and gives empty text for any
    // other state.
    val dateStep = rememberLocalizedTextRes(
        when (eventSelectionState.selectedEventDate) {
            null -> {
                TextRes.Timeslots.CTA_STEP_LABEL_DATE.asTranslatable()
            }
            else -> {
                // while the event data is loading the date text may be empty, so only the latest known text is shown.
                (eventState as? TimeslotEventState.Data)?.let { dataState ->
                    dateFormatter.formatEventSeries(
                        dataState.eventDate,
                        null,
                        dataState.timeZoneId,
                    )
                }?.asTranslatable() ?: "".asTranslatable()
            }
        }
    )
    // Starts from the first computed label and keeps it across recompositions.
    var latestCalculatedDateText by remember { mutableStateOf(dateStep) }
    // Replaces the stored text when the new text is non-empty or loading has ended. If Data showed
    // a date and a reload moves to Loading with empty text, the old date stays visible until Data
    // returns.
    if (dateStep.isNotEmpty() || !isTimeslotDataLoading) {
        latestCalculatedDateText = dateStep
    }

    val timeslotStep = rememberLocalizedTextRes(
        when {
            isTimeslotDataValid -> {
                // Non-null here, because isTimeslotDataValid already checked selectedTimeslot.
                val selectedTimeslot = timeslotSelectionState.selectedTimeslot!!
                timeFormatter.formatTimeRange(
                    startTime = selectedTimeslot.fromDateTime,
                    endTime = selectedTimeslot.toDateTime,
                    timezoneIana = selectedTimeslot.timeZone,
                ).asTranslatable()
            }
            else -> {
                TextRes.Timeslots.CTA_STEP_LABEL_TIMESLOT.asTranslatable()
            }
        }
    )
    val ticketStep = rememberLocalizedTextRes(TextRes.Timeslots.CTA_STEP_LABEL_TICKETS)

    // Remembered so the same lambda is reused until the callback or density changes. The pixel
    // height is converted with the current density: 300 px at density 2.0 is reported as 150 dp.
    val onGloballyPositioned: (LayoutCoordinates) -> Unit = remember(onBottomSectionHeightChanged, density) {
        { coordinates ->
            val dpHeight = with(density) { coordinates.size.height.toDp() }
            onBottomSectionHeightChanged(dpHeight)
        }
    }
    // The positioning callback goes on the caller's modifier, so the reported height is that of
    // the whole button block.
    val onGloballyPositionedModifier = modifier
        .onGloballyPositioned(onGloballyPositioned)

    TimeslotsBottomButton(
        isDateSelected = eventSelectionState.selectedEventDate != null,
        dateIndicatorLabel = latestCalculatedDateText,
        isTimeSelected = isTimeslotDataValid,
        timeIndicatorLabel = timeslotStep,
        isTicketSelected = hasTicketsSelected,
        ticketIndicatorLabel = ticketStep,
        buttonText = rememberCTAButtonText(
            dateSelectedIndicator = dateSelectedIndicator,
            timeSelectedIndicator = timeSelectedIndicator,
            ticketSelectedIndicator = ticketSelectedIndicator,
            selectedPriceCategory = priceCategoryState.selectedPriceCategoryUiModel,
            orderFeeUiModel = orderFeeUiModel,
            currencySymbol = currencySymbol,
        ),
        orderFeeUiModel = orderFeeUiModel,
        // all steps completed
        enabled = eventSelectionState.selectedEventDate != null && isTimeslotDataValid && hasTicketsSelected,
        onClick = remember(priceCategoryState, onProceedToCheckout) {
            {
                // Does nothing when no price category is selected. The enabled flag normally
                // prevents that case.
                priceCategoryState.selectedPriceCategoryUiModel?.let { priceCategory ->
                    onProceedToCheckout(priceCategory.id)
                }
            }
        },
        // loading
        isLoading = when {
            // Either a checkout in progress or event data still loading shows the loading state.
            checkoutState.isLoading -> true
            isTimeslotDataLoading -> true
            else -> false
        },
        modifier = onGloballyPositionedModifier,
    )
}

/**
 * Returns the resolved button string. Only the isFullFilled flags of the indicators are read, and
 * the result is remembered against them and the price inputs.
 */
@Composable
private fun rememberCTAButtonText(
    dateSelectedIndicator: TimeslotsProcessIndicator,
    timeSelectedIndicator: TimeslotsProcessIndicator,
    ticketSelectedIndicator: TimeslotsProcessIndicator,
    selectedPriceCategory: TimeslotPriceCategoryUiModel?,
    orderFeeUiModel: TimeslotsOrderFeeUiModel?,
    currencySymbol: String?,
    currencyFormatter: AndroidCurrencyFormatter = rememberCurrencyFormatter(),
): String {
    val isDateSelected = dateSelectedIndicator.isFullFilled
    val isTimeSlotSelected = timeSelectedIndicator.isFullFilled
    val isTicketsSelected = ticketSelectedIndicator.isFullFilled

    // The label is rebuilt only when a selection flag, the price category, the order fee or the
    // currency changes.
    val buttonLabel = remember(
        isDateSelected,
        isTimeSlotSelected,
        isTicketsSelected,
        selectedPriceCategory,
        orderFeeUiModel,
        currencySymbol,
    ) {
        // The first missing step wins. A selected date with no time gives the select-time prompt,
        // even when tickets are already chosen.
        when {
            isDateSelected == false -> {
                TextRes.Timeslots.CTA_SELECT_DATE.asTranslatable()
            }

            isTimeSlotSelected == false -> {
                TextRes.Timeslots.CTA_SELECT_TIME.asTranslatable()
            }

            isTicketsSelected == false -> {
                TextRes.Timeslots.CTA_SELECT_TICKETS.asTranslatable()
            }

            else -> {
                // The count falls back to 0 for a null category. The price comes from
                // calculateTimeslotsCtaDisplayPrice, which takes both the category and the order
                // fee.
                val amountOfTickets = selectedPriceCategory?.totalAmountOfTickets ?: 0
                val displayPrice = calculateTimeslotsCtaDisplayPrice(
                    selectedPriceCategory,
                    orderFeeUiModel,
                )
                // The formatter chooses between its long and short form. Without a currency symbol
                // the price text is empty.
                val formattedPrice = currencySymbol?.let { symbol ->
                    currencyFormatter.currencyLongOrShort(displayPrice, symbol)
                } ?: ""

                // The cart text takes two arguments in this order: the ticket count, then the
                // formatted price.
                TextRes.Timeslots.CTA_CART.asTranslatable(
                    args = arrayOf(amountOfTickets, formattedPrice),
                )
            }
        }
    }

    // Resolves the chosen text resource into the final localized String.
    return rememberLocalizedTextRes(buttonLabel)
}

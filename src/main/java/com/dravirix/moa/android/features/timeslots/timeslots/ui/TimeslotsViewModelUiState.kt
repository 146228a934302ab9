/*
 * Maps the latest value of each of the view model's ten state flows into one TimeslotsState
 * without changing any of them. It is a pure function of its arguments, so calling it again with
 * the same values yields an equal state.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.TimeslotAdditionalInfoState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState

/**
 * The parameters follow the order of the view model's combine call rather than the field order of
 * TimeslotsState, which is why priceCategoryState comes after the spinner flag. Every argument is
 * passed by name, so the differing order cannot swap fields. When adding a sub-state, keep the
 * combine call, this list and the constructor in step.
 */
internal fun combineTimeslotsUiState(
    eventSeriesState: TimeslotsEventSeriesState,
    eventState: TimeslotEventState,
    eventSelectionState: TimeslotEventSelectionState,
    timeslotSelectionState: TimeslotSelectionState,
    ticketSelectionState: TicketSelectionState,
    eventInfoState: TimeslotAdditionalInfoState,
    showScreenBlockingLoadingSpinner: Boolean,
    priceCategoryState: PriceCategoryState,
    orderFeeUiModel: TimeslotsOrderFeeUiModel?,
    checkoutState: TimeslotsCheckoutState
): TimeslotsState = TimeslotsState(
    eventSeriesState = eventSeriesState,
    eventState = eventState,
    eventSelectionState = eventSelectionState,
    timeslotSelectionState = timeslotSelectionState,
    ticketSelectionState = ticketSelectionState,
    priceCategoryState = priceCategoryState,
    eventInfoState = eventInfoState,
    orderFeeUiModel = orderFeeUiModel,
    showScreenBlockingLoadingSpinner = showScreenBlockingLoadingSpinner,
    checkoutState = checkoutState,
)

/*
 * Holds the single immutable snapshot the timeslots screen renders, bundling every sub-state that
 * the view model keeps in separate flows. The view model emits a new instance whenever any of
 * those flows changes. Before the first combination finishes, it uses the all-default instance as
 * its starting value.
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
 * The defaults put both the series and the event in Loading, so the screen starts in a loading
 * state. orderFeeUiModel stays null whenever no fee can be calculated for the current event and
 * category.
 */
public data class TimeslotsState(
    val eventSeriesState: TimeslotsEventSeriesState = TimeslotsEventSeriesState.Loading,
    val eventState: TimeslotEventState = TimeslotEventState.Loading,
    val eventSelectionState: TimeslotEventSelectionState = TimeslotEventSelectionState(),
    val timeslotSelectionState: TimeslotSelectionState = TimeslotSelectionState(),
    val ticketSelectionState: TicketSelectionState = TicketSelectionState(),
    val priceCategoryState: PriceCategoryState = PriceCategoryState(),
    val eventInfoState: TimeslotAdditionalInfoState = TimeslotAdditionalInfoState(),
    val orderFeeUiModel: TimeslotsOrderFeeUiModel? = null,
    val showScreenBlockingLoadingSpinner: Boolean = false,
    val checkoutState: TimeslotsCheckoutState = TimeslotsCheckoutState(),
)

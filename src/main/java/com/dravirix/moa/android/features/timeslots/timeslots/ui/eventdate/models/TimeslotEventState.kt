/*
 * Models the event of the picked date as exactly one of four states: Idle, Loading and Error carry
 * nothing, while Data carries the event and its timeslots, promotions and texts. A screen picks
 * its content with an exhaustive when over the interface.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models

import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import kotlin.time.Instant

/**
 * The event of the picked date: nothing picked yet, loading, failed, or loaded with its timeslots
 * and texts.
 */
sealed interface TimeslotEventState {
    data object Idle : TimeslotEventState

    data object Loading : TimeslotEventState

    data object Error : TimeslotEventState

    /**
     * In Data only the event and its three lists are required; every text, id, date and zone may
     * be null. allTimeslots builds a new list on each read, so 3 timeslots and 2 flex timeslots
     * give 5 items with the regular ones first.
     */
    data class Data(
        val kmpTimeslotEvent: TimeslotEvent,
        val timeslots: List<TimeslotUiModel>,
        val flexTimeslots: List<TimeslotUiModel>,
        val promotions: List<TimeslotEventPromotionUiModel>,
        val legalText: String?,
        val commissionText: String?,
        val commissionUrl: String?,
        val promoterText: String?,
        val venueId: String?,
        val ticketInfoUrl: String?,
        val additionalInfo: String?,
        val importantInfo: String?,
        val eventDate: Instant?,
        val currencySymbol: String?,
        val timeZoneId: String?,
    ) : TimeslotEventState {
        /** The regular timeslots followed by the flex-day ones. */
        val allTimeslots: List<TimeslotUiModel> get() = timeslots + flexTimeslots
    }
}

package com.dravirix.moa.shared.features.timeslots.api

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.TimeslotCartManager
import com.dravirix.moa.shared.features.timeslots.api.models.event.ComboDeal
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEventWithPromotionResult
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.Timeslot

/** Loads timeslot event series and events, and hands out the cart of a chosen timeslot. */
interface TimeslotsService {

    suspend fun getEventSeries(eventSeriesId: String): ServiceResult<TimeslotEventSeries>

    suspend fun getEvent(eventId: String): ServiceResult<TimeslotEvent>

    /** Loads the event with the promotion applied; a closed promotion needs its [promotionCode]. */
    suspend fun getEventWithPromotion(
        eventId: String,
        promotionId: String,
        promotionCode: String?,
    ): TimeslotEventWithPromotionResult

    /** A new, empty cart for the tickets of [timeslot] of [timeslotEvent]. */
    fun getManager(
        timeslot: Timeslot,
        deals: List<ComboDeal>,
        timeslotEvent: TimeslotEvent,
    ): TimeslotCartManager
}

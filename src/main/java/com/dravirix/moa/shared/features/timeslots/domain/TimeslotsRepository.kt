package com.dravirix.moa.shared.features.timeslots.domain

import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries

interface TimeslotsRepository {
    suspend fun getEventSeries(eventSeriesId: String): Result<TimeslotEventSeries>

    suspend fun getEvent(eventId: String, promotionId: String?, promotionCode: String?): Result<TimeslotEvent>
}

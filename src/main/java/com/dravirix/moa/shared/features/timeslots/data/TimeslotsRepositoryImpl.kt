package com.dravirix.moa.shared.features.timeslots.data

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries
import com.dravirix.moa.shared.features.timeslots.data.network.TimeslotsRemoteApi
import com.dravirix.moa.shared.features.timeslots.domain.TimeslotsRepository

/** A response that does not map (e.g. a date that does not parse) fails as an invalid response. */
class TimeslotsRepositoryImpl(
    private val remoteApi: TimeslotsRemoteApi,
) : TimeslotsRepository {

    override suspend fun getEventSeries(eventSeriesId: String): Result<TimeslotEventSeries> =
        remoteApi.loadEventSeries(eventSeriesId).mapCatching { it.toTimeslotEventSeries() }.invalidOnMappingError()

    override suspend fun getEvent(eventId: String, promotionId: String?, promotionCode: String?): Result<TimeslotEvent> =
        remoteApi.loadEvent(eventId, promotionId, promotionCode)
            .mapCatching { it.toTimeslotEvent(promotionCode) }
            .invalidOnMappingError()

    private fun <T> Result<T>.invalidOnMappingError(): Result<T> =
        recoverCatching { throw if (it is IllegalArgumentException) GeneralError.InvalidResponse else it }
}

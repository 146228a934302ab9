package com.dravirix.moa.shared.features.timeslots.data.network

import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1EventDTO
import com.dravirix.moa.shared.features.timeslots.data.generated.dto.TSV1EventSeriesDTO

interface TimeslotsRemoteApi {
    suspend fun loadEventSeries(eventSeriesId: String): Result<TSV1EventSeriesDTO>

    /** A promotion id (and code) asks for the event's prices with that promotion. */
    suspend fun loadEvent(eventId: String, promotionId: String?, promotionCode: String?): Result<TSV1EventDTO>
}

package com.dravirix.moa.shared.features.timeslots.domain

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.shared.features.timeslots.api.TimeslotsService
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.TimeslotCartManager
import com.dravirix.moa.shared.features.timeslots.api.models.event.ComboDeal
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEventWithPromotionResult
import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotEventSeries
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.Timeslot
import com.dravirix.moa.shared.features.timeslots.data.TimeslotErrors

class TimeslotsServiceImpl(
    private val timeslotsRepository: TimeslotsRepository,
) : TimeslotsService {

    override suspend fun getEventSeries(eventSeriesId: String): ServiceResult<TimeslotEventSeries> =
        timeslotsRepository.getEventSeries(eventSeriesId).toServiceResult()

    override suspend fun getEvent(eventId: String): ServiceResult<TimeslotEvent> =
        timeslotsRepository.getEvent(eventId, promotionId = null, promotionCode = null).toServiceResult()

    /** An event that comes back without the asked promotion applied is loaded but unavailable for it. */
    override suspend fun getEventWithPromotion(
        eventId: String,
        promotionId: String,
        promotionCode: String?,
    ): TimeslotEventWithPromotionResult =
        timeslotsRepository.getEvent(eventId, promotionId, promotionCode).fold(
            onSuccess = { event ->
                if (event.promotionId == promotionId) {
                    TimeslotEventWithPromotionResult.Success(event)
                } else {
                    TimeslotEventWithPromotionResult.PromotionUnavailable(event)
                }
            },
            onFailure = {
                when (it) {
                    is TimeslotErrors.InvalidPromotionCode -> TimeslotEventWithPromotionResult.InvalidPromotionCode
                    else -> TimeslotEventWithPromotionResult.Error(it as? SDKException ?: GeneralError.Unknown())
                }
            },
        )

    override fun getManager(
        timeslot: Timeslot,
        deals: List<ComboDeal>,
        timeslotEvent: TimeslotEvent,
    ): TimeslotCartManager = TimeslotCartManagerImpl(timeslot, deals, timeslotEvent)

    private fun <T> Result<T>.toServiceResult(): ServiceResult<T> = fold(
        onSuccess = { ServiceResult.Success(it) },
        onFailure = { ServiceResult.Error(it as? SDKException ?: GeneralError.Unknown()) },
    )
}

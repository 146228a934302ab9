package com.dravirix.moa.shared.features.timeslots.api.models.event

import com.dravirix.moa.core.api.error.SDKException

/** The outcome of loading an event with a promotion. */
sealed interface TimeslotEventWithPromotionResult {
    data class Success(val timeslotEvent: TimeslotEvent) : TimeslotEventWithPromotionResult

    /** The event loaded, but the promotion does not apply to it. */
    data class PromotionUnavailable(val timeslotEvent: TimeslotEvent) : TimeslotEventWithPromotionResult

    data object InvalidPromotionCode : TimeslotEventWithPromotionResult

    data class Error(val sdkException: SDKException) : TimeslotEventWithPromotionResult
}

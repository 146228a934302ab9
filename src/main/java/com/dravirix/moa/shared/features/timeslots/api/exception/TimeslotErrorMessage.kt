package com.dravirix.moa.shared.features.timeslots.api.exception

import com.dravirix.moa.core.api.error.SDKErrorMessage

/** Errors of the timeslot checkout that the app shows with their own texts. */
enum class TimeslotErrorMessage : SDKErrorMessage {
    TIMESLOT_INVALID_PROMO,
    TIMESLOT_INCOMPATIBLE_CONTENT,
}

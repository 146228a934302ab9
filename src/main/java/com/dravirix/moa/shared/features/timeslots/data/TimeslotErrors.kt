/*
 * Timeslot-specific SDK exceptions, each visible with its own TimeslotErrorMessage; the remote API
 * keeps them as they are rather than passing them through its general error mapping.
 */
package com.dravirix.moa.shared.features.timeslots.data

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.error.VisibleSDKException
import com.dravirix.moa.shared.features.timeslots.api.exception.TimeslotErrorMessage

sealed class TimeslotErrors : SDKException() {
    /**
     * Thrown for a 403 response.
     */
    class InvalidPromotionCode : TimeslotErrors(), VisibleSDKException {
        override val errorMessage: SDKErrorMessage = TimeslotErrorMessage.TIMESLOT_INVALID_PROMO
    }

    /**
     * Thrown for a 409 response.
     */
    class IncompatibleContent : TimeslotErrors(), VisibleSDKException {
        override val errorMessage: SDKErrorMessage = TimeslotErrorMessage.TIMESLOT_INCOMPATIBLE_CONTENT
    }
}

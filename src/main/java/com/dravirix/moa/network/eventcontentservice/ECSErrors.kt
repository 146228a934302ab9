/*
 * Defines the event content service errors: MissingParam carries no data, while NotFound carries a
 * message.
 */
package com.dravirix.moa.network.eventcontentservice

import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.ECSIgnorableRedeemException
import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.error.VisibleSDKException

sealed class ECSErrors : SDKException() {
    data object MissingParam : ECSErrors()

    /**
     * NotFound is also visible and ignorable during redemption, and defaults to the unknown common
     * message.
     */
    data class NotFound(
        override val errorMessage: SDKErrorMessage = CommonErrorMessage.UNKNOWN
    ) : ECSErrors(), VisibleSDKException, ECSIgnorableRedeemException
}

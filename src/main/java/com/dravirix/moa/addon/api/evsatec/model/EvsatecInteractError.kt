/*
 * Typed failures for Evsatec interact calls, all subclasses of SDKException, so a `when` over the
 * sealed hierarchy can cover every case.
 */
package com.dravirix.moa.addon.api.evsatec.model

import com.dravirix.moa.core.api.error.SDKException

sealed class EvsatecInteractError : SDKException() {
    data class NetworkError(override val cause: Throwable?) : EvsatecInteractError()
    data class Unauthorized(override val message: String = "Invalid write key") : EvsatecInteractError()
    /**
     * Unlike the other cases, it overrides neither message nor cause and keeps only the status
     * code.
     */
    data class ServerError(val statusCode: Int) : EvsatecInteractError()
    data class MissingUCID(override val message: String = "UCID not found in response") : EvsatecInteractError()
    data class Unknown(override val cause: Throwable?) : EvsatecInteractError()
}

package com.dravirix.moa.addon.api.evsatec

import com.dravirix.moa.core.api.common.ServiceResult

/**
 * Suspending contract, so fetchUCID must be called from a coroutine; read the UCID only from a
 * successful ServiceResult.
 */
interface EvsatecInteractService {
    /**
     * Resolve a Evsatec UCID for the given user identifiers.
     *
     * @param writeKey Evsatec write key.
     * @param identifiers Map of audience identifiers.
     * @return [ServiceResult] wrapping the UCID string when the call was a success.
     */
    suspend fun fetchUCID(
        writeKey: String,
        identifiers: Map<String, String>,
    ): ServiceResult<String>
}

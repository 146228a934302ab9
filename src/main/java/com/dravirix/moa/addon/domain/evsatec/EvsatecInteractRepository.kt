/*
 * Declares a suspending fetch of interactions that reports success or failure through Result.
 */
package com.dravirix.moa.addon.domain.evsatec

import com.dravirix.moa.addon.api.evsatec.model.InteractResponse

interface EvsatecInteractRepository {
    suspend fun fetchInteractions(writeKey: String, identifiers: Map<String, String>): Result<InteractResponse>
}

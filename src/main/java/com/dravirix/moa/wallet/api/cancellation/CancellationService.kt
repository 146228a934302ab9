package com.dravirix.moa.wallet.api.cancellation

import com.dravirix.moa.core.api.common.OptionalServiceResult
import kotlinx.coroutines.flow.Flow

/**
 * Ticket cancellation through the configured web form.
 */
interface CancellationService {
    fun watchIsCancellationAllowedForEvent(tdlEventId: String): Flow<Boolean>

    /** The cancellation form URL for the event in the server language; null when not configured. */
    suspend fun getCancellationFormUrl(tdlEventId: String): OptionalServiceResult<String>
}

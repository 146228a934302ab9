package com.dravirix.moa.wallet.api.liveevent

import com.dravirix.moa.core.api.common.ServiceResult

/**
 * Triggers a reload of the wallet content from the backend.
 */
interface LiveEventLoadService {
    suspend fun loadAllLiveEventData(): ServiceResult<Unit>

    suspend fun loadSingleLiveEventData(tdlEventId: String): ServiceResult<Unit>
}

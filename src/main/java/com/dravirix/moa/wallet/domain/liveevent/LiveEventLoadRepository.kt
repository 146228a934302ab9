/*
 * Contract for loading live event data for all events or for one event.
 */
package com.dravirix.moa.wallet.domain.liveevent

interface LiveEventLoadRepository {
    suspend fun loadAllLiveEventData(): Result<Unit>

    suspend fun loadSingleLiveEventData(tdlEventId: String): Result<Unit>
}

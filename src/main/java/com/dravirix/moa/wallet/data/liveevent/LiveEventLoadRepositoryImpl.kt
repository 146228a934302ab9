/*
 * Loads live-event data by running the full content sync. For a single event, it also checks
 * afterwards that the event is stored.
 */
package com.dravirix.moa.wallet.data.liveevent

import com.dravirix.moa.core.api.error.DataError
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.domain.liveevent.LiveEventLoadRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository

internal class LiveEventLoadRepositoryImpl(
    private val db: WalletDBRepository,
    private val syncUpdateRepository: SyncUpdateRepository,
) : LiveEventLoadRepository {

    override suspend fun loadAllLiveEventData(): Result<Unit> = syncUpdateRepository.updateContent()

    /**
     * The ticket sync always loads all orders and passes; afterwards the event must be stored.
     */
    override suspend fun loadSingleLiveEventData(tdlEventId: String): Result<Unit> =
        syncUpdateRepository.updateContent().mapCatching {
            // If the sync succeeded but the event is still missing, DataError.DataMissing is
            // thrown, and mapCatching turns it into a failed Result.
            db.loadLocalLiveEvent(tdlEventId) ?: throw DataError.DataMissing
        }
}

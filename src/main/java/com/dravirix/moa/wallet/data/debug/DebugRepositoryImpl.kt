/*
 * Resets the wallet and loads it again from the servers. It first clears stored events and delta
 * state, then starts a sync, which must therefore fetch everything.
 */
package com.dravirix.moa.wallet.data.debug

import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.domain.debug.DebugRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository

internal class DebugRepositoryImpl(
    private val walletDBRepository: WalletDBRepository,
    private val syncUpdateRepository: SyncUpdateRepository,
) : DebugRepository {

    /**
     * The two clears run before updateContent, so the sync starts without delta markers, and its
     * Result is returned as is.
     */
    override suspend fun resetAndReloadWallet(): Result<Unit> {
        walletDBRepository.removeLocalEvents()
        walletDBRepository.resetDeviceDataOnLogout()
        return syncUpdateRepository.updateContent()
    }
}

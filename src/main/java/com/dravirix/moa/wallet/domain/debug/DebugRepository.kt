/*
 * Contract for resetting the wallet and loading it again.
 */
package com.dravirix.moa.wallet.domain.debug

interface DebugRepository {
    suspend fun resetAndReloadWallet(): Result<Unit>
}

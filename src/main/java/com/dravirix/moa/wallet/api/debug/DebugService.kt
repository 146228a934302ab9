package com.dravirix.moa.wallet.api.debug

import com.dravirix.moa.core.api.common.ServiceResult

/**
 * Developer tools for the wallet content.
 */
interface DebugService {
    /** Drops the local wallet content and loads it again. */
    suspend fun resetAndReloadWallet(): ServiceResult<Unit>
}

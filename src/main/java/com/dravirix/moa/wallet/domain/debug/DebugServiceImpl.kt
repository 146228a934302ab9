/*
 * Exposes the debug reset as a ServiceResult: success maps to Success, and any failure maps to
 * Error, with exceptions that are not SDK exceptions replaced by GeneralError.Unknown.
 */
package com.dravirix.moa.wallet.domain.debug

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.debug.DebugService

internal class DebugServiceImpl(
    private val debugRepository: DebugRepository,
) : DebugService {

    override suspend fun resetAndReloadWallet(): ServiceResult<Unit> =
        debugRepository.resetAndReloadWallet().fold(
            onSuccess = { ServiceResult.Success(Unit) },
            onFailure = { ServiceResult.Error(it as? SDKException ?: GeneralError.Unknown()) },
        )
}

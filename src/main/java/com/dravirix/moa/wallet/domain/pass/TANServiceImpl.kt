/*
 * Implements TANService as a thin adapter over TANRepository. Suspending calls turn the
 * repository's Result into a ServiceResult, while the status and confirm-result flows are handed
 * through unchanged. A retry simply creates a fresh job from the payload, so the returned job is
 * the one to confirm and observe afterwards.
 */
package com.dravirix.moa.wallet.domain.pass

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.pass.TANService
import com.dravirix.moa.wallet.api.pass.tanmodels.OpenTANValidation
import com.dravirix.moa.wallet.api.pass.tanmodels.TANConfirmResult
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobPayload
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobStatus
import kotlinx.coroutines.flow.Flow

internal class TANServiceImpl(
    private val tanRepository: TANRepository,
) : TANService {

    override suspend fun checkForOpenValidations(minutes: Int): ServiceResult<Unit> =
        tanRepository.checkForOpenValidations(minutes).toServiceResult()

    override suspend fun getOpenValidations(): ServiceResult<List<OpenTANValidation>> =
        tanRepository.getOpenValidations().toServiceResult()

    override suspend fun createTANJob(createdFor: TANJobPayload): ServiceResult<TANJob> =
        tanRepository.createTANJob(createdFor).toServiceResult()

    /** The old job is dropped; a new one is created for the same order. */
    override suspend fun retryTanJob(oldJob: TANJob, createdFor: TANJobPayload): ServiceResult<TANJob> =
        tanRepository.createTANJob(createdFor).toServiceResult()

    override suspend fun confirmTAN(forTanJob: TANJob, tan: TANJob.TAN): ServiceResult<Unit> =
        tanRepository.confirmTAN(forTanJob, tan).toServiceResult()

    /**
     * Any exception thrown inside the repository flow reaches the collector as it is, with no
     * ServiceResult conversion.
     */
    override fun observeTANJobStatus(tanJob: TANJob): Flow<TANJobStatus> = tanRepository.observeTANJobStatus(tanJob)

    override fun observeTANConfirmResult(tanJob: TANJob): Flow<TANConfirmResult?> =
        tanRepository.observeTANConfirmResult(tanJob)

    /**
     * Same mapping as in PassServiceImpl: SDKException failures are kept, and any other throwable
     * becomes GeneralError.Unknown, e.g. an IOException ends up as Unknown.
     */
    private fun <T> Result<T>.toServiceResult(): ServiceResult<T> = fold(
        onSuccess = { ServiceResult.Success(it) },
        onFailure = { ServiceResult.Error(it as? SDKException ?: GeneralError.Unknown()) },
    )
}

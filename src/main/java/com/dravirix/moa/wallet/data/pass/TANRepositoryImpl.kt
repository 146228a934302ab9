/*
 * Finds the open blocked passes stored in the wallet database, groups them into TAN validations by
 * mobile number and event, and runs each validation through the pass service. A caller lists the
 * validations, creates a job for one of them, which stores the job id on the matching blocked
 * passes, and then confirms the TAN for that job. Confirming marks the passes that carry that job
 * id as validated and hands the job to the background update repository. The last confirm outcome
 * is kept in one shared state flow keyed by job id. The job status can also be polled directly
 * until it reaches a final state.
 */
package com.dravirix.moa.wallet.data.pass

import com.dravirix.moa.core.api.error.DataError
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.pass.tanmodels.OpenTANValidation
import com.dravirix.moa.wallet.api.pass.tanmodels.TANConfirmResult
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobPayload
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobStatus
import com.dravirix.moa.wallet.data.common.network.PSRemoteApi
import com.dravirix.moa.wallet.data.common.network.PSTanJobRequestDTO
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.domain.pass.TANRepository
import com.dravirix.moa.wallet.domain.syncupdate.BackgroundUpdateRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * TAN validation of blocked passes through the pass service; the passes of one order form one
 * validation.
 */
internal class TANRepositoryImpl(
    private val walletDBRepository: WalletDBRepository,
    private val psRemoteApi: PSRemoteApi,
    private val backgroundUpdateRepository: BackgroundUpdateRepository,
) : TANRepository {

    /**
     * Holds only the most recent confirm outcome with its job id, so a confirm for any job
     * replaces the previous one; it is null until the first confirm.
     */
    private val confirmResult = MutableStateFlow<Pair<Long, TANConfirmResult>?>(null)

    /**
     * Succeeds when at least one open blocked pass is stored and fails with DataMissing otherwise.
     */
    override suspend fun checkForOpenValidations(minutes: Int): Result<Unit> =
        if (walletDBRepository.loadOpenBlockedPasses().isEmpty()) Result.failure(DataError.DataMissing) else Result.success(Unit)

    /**
     * One validation per phone number and event; the organisation is the event, the order code
     * the order of the first pass.
     */
    override suspend fun getOpenValidations(): Result<List<OpenTANValidation>> = runCatching {
        val customerId = walletDBRepository.getCustomerId().orEmpty()
        // The grouping key is the pair (mobile number, event id). For example, passes A and B for
        // number N at event E1 and pass C for N at E2 give two validations, one with [A, B] and
        // one with [C].
        walletDBRepository.loadOpenBlockedPasses()
            .groupBy { it.b_mobileNumber to it.b_tdlEventId }
            .map { (key, passes) ->
                val ticket = walletDBRepository.getTicket(passes.first().b_tdlTicketId, key.second)
                // The order code comes only from the first pass's ticket; if that ticket or its
                // pass entity is not stored, the orEmpty fallback is used.
                OpenTANValidation(
                    phoneNo = key.first,
                    organizationId = key.second,
                    orderCode = ticket?.passEntity?.p_tdlOrderId.orEmpty(),
                    customerId = customerId,
                    passIds = passes.map { it.b_passId },
                )
            }
    }

    override suspend fun createTANJob(payload: TANJobPayload): Result<TANJob> = runCatching {
        // The pass ids are selected again from the database by the payload's event and phone
        // number rather than taken from the payload, so they follow the rows stored at this
        // moment.
        val passIds = walletDBRepository.loadOpenBlockedPasses()
            .filter { it.b_tdlEventId == payload.organizationId && it.b_mobileNumber == payload.phoneNo }
            .map { it.b_passId }
        // getOrThrow turns a failed remote call into an exception that runCatching returns, so no
        // job id is stored on any pass.
        val job = psRemoteApi.createTanJob(
            PSTanJobRequestDTO(payload.organizationId, payload.orderCode, payload.customerId, passIds),
        ).getOrThrow()
        passIds.forEach { walletDBRepository.storeTanJobId(job.jobId, it) }
        TANJob(job.jobId, payload)
    }

    /**
     * A confirmed TAN marks the passes validated and starts polling the job until the passes are
     * released.
     */
    override suspend fun confirmTAN(tanJob: TANJob, tan: TANJob.TAN): Result<Unit> =
        psRemoteApi.confirmTan(tanJob.jobId, tan.value).fold(
            onSuccess = {
                walletDBRepository.loadOpenBlockedPasses()
                    .filter { passes -> passes.b_jobId == tanJob.jobId }
                    .forEach { walletDBRepository.storeBlockedPassValidated(it.b_passId) }
                confirmResult.value = tanJob.jobId to TANConfirmResult.Accepted
                backgroundUpdateRepository.startPullingTANJob(tanJob)
                Result.success(Unit)
            },
            onFailure = { error ->
                val sdkError = error as? SDKException ?: GeneralError.Unknown()
                confirmResult.value = tanJob.jobId to TANConfirmResult.Error(sdkError)
                Result.failure(sdkError)
            },
        )

    /** Polls the job state every few seconds until it is final. */
    override fun observeTANJobStatus(tanJob: TANJob): Flow<TANJobStatus> = flow {
        while (true) {
            // A failed request gives null here; null is not emitted and does not end the loop, so
            // the next try comes after the interval.
            val status = psRemoteApi.getTanJob(tanJob.jobId).getOrNull()?.let { TANJobStatus.from(it.status) }
            if (status != null) emit(status)
            if (status == TANJobStatus.CONFIRMED || status == TANJobStatus.FAILED || status == TANJobStatus.EXPIRED) break
            delay(POLL_INTERVAL_SECONDS.seconds)
        }
    }

    /**
     * Re-emits every change of the shared confirm state: the result when it belongs to this job,
     * and null when it belongs to another job or nothing has been confirmed yet. A new collector
     * first gets the current value.
     */
    override fun observeTANConfirmResult(tanJob: TANJob): Flow<TANConfirmResult?> = flow {
        confirmResult.collect { emit(it?.takeIf { (jobId, _) -> jobId == tanJob.jobId }?.second) }
    }

    private companion object {
        const val POLL_INTERVAL_SECONDS = 5
    }
}

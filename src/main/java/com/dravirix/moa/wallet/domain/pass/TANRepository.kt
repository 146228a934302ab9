/*
 * Data-layer contract for TAN checks behind TANServiceImpl: polling and listing open validations,
 * creating and confirming TAN jobs, and streaming a job's status and confirm result.
 */
package com.dravirix.moa.wallet.domain.pass

import com.dravirix.moa.wallet.api.pass.tanmodels.OpenTANValidation
import com.dravirix.moa.wallet.api.pass.tanmodels.TANConfirmResult
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobPayload
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobStatus
import kotlinx.coroutines.flow.Flow

interface TANRepository {
    suspend fun checkForOpenValidations(minutes: Int): Result<Unit>

    suspend fun getOpenValidations(): Result<List<OpenTANValidation>>

    suspend fun createTANJob(payload: TANJobPayload): Result<TANJob>

    suspend fun confirmTAN(tanJob: TANJob, tan: TANJob.TAN): Result<Unit>

    fun observeTANJobStatus(tanJob: TANJob): Flow<TANJobStatus>

    /**
     * Elements are nullable, so collectors must accept null values.
     */
    fun observeTANConfirmResult(tanJob: TANJob): Flow<TANConfirmResult?>
}

package com.dravirix.moa.wallet.api.pass

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.pass.tanmodels.OpenTANValidation
import com.dravirix.moa.wallet.api.pass.tanmodels.TANConfirmResult
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobPayload
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobStatus
import kotlinx.coroutines.flow.Flow

/**
 * TAN validation of passes the pass service blocked until the holder confirms a phone number.
 */
interface TANService {
    /** Success when a validation is open that was not requested within the last [minutes]. */
    suspend fun checkForOpenValidations(minutes: Int): ServiceResult<Unit>

    suspend fun getOpenValidations(): ServiceResult<List<OpenTANValidation>>

    suspend fun createTANJob(createdFor: TANJobPayload): ServiceResult<TANJob>

    suspend fun retryTanJob(oldJob: TANJob, createdFor: TANJobPayload): ServiceResult<TANJob>

    suspend fun confirmTAN(forTanJob: TANJob, tan: TANJob.TAN): ServiceResult<Unit>

    fun observeTANJobStatus(tanJob: TANJob): Flow<TANJobStatus>

    fun observeTANConfirmResult(tanJob: TANJob): Flow<TANConfirmResult?>
}

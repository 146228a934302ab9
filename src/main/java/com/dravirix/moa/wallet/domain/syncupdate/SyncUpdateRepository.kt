package com.dravirix.moa.wallet.domain.syncupdate

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import kotlinx.coroutines.flow.Flow

/**
 * Brings the wallet database in line with the pass and order ticket services.
 */
interface SyncUpdateRepository {
    /** Emits the current epoch milliseconds whenever passes in ISSUING state are stored. */
    val watchIssuingArrived: Flow<Long>?

    /** Full reload of orders, order tickets and passes. */
    suspend fun updateContent(): Result<Unit>

    /** True when the stored content was loaded with another API version, or never. */
    suspend fun apiUpdateNeeded(): Boolean

    /** Reloads only the passes that are still issuing. */
    suspend fun handleIssuingUpdate(): Result<Unit>

    /** Reloads one pass, e.g. before an action on its ticket. */
    suspend fun updatePassForStateChange(passId: String): Result<Unit>

    /** Asks the pass service for the state of a TAN job; true once the job is finished. */
    suspend fun pullTanJob(jobId: Long): Result<Boolean>

    suspend fun repersonalizePass(passId: String, personalizationData: PersonalizationData): Result<Unit>

    /** A new claim link for passing the pass on. */
    suspend fun requestClaimLink(passId: String): Result<String>

    /** Hands the pass back to its purchaser and stores the pass as the pass service returns it. */
    suspend fun returnPassToPurchaser(passId: String): Result<Unit>

    /** Redeems a received claim and stores the pass that now belongs to the customer. */
    suspend fun redeemPassClaim(passId: String, token: String, personalizationData: PersonalizationData?): Result<Unit>
}

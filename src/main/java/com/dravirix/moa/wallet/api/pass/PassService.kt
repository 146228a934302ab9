package com.dravirix.moa.wallet.api.pass

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.pass.models.PassTransferData
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData

/**
 * Passing a pass on to another person: claim link, and redeeming a received claim.
 */
interface PassService {
    /** Asks the pass service for a new claim link of the pass. */
    suspend fun requestNewClaimLinkForPass(passId: String): ServiceResult<String>

    /** Hands a forwarded pass back to its purchaser; the wallet keeps the pass's new state. */
    suspend fun returnPassToPurchaser(passId: String): ServiceResult<Unit>

    /** Redeems a received claim; personal data is sent when the pass requires it. */
    suspend fun requestRedeemOfPassClaim(
        passId: String,
        token: String,
        personalizationData: PersonalizationData? = null,
    ): ServiceResult<Unit>

    suspend fun createPassTransferData(tdlEventId: String): PassTransferData

    /** Loads the pass again from the pass service after its state changed elsewhere (e.g. a web checkout). */
    suspend fun updatePassForStateChange(passId: String): ServiceResult<Unit>
}

/*
 * Implements PassService by forwarding pass actions to SyncUpdateRepository and converting each
 * Kotlin Result into a ServiceResult. The forwarded actions are claim links, return to purchaser,
 * claim redemption and state refresh. Transfer screen data is built from the live event found for
 * a TDL event id plus two fixed transfer texts.
 */
package com.dravirix.moa.wallet.domain.pass

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.pass.models.PassTransferData
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.domain.liveevent.LiveEventRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository
import kotlin.time.Clock

internal class PassServiceImpl(
    private val syncUpdateRepository: SyncUpdateRepository,
    private val liveEventRepository: LiveEventRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val clock: Clock,
) : PassService {

    override suspend fun requestNewClaimLinkForPass(passId: String): ServiceResult<String> =
        syncUpdateRepository.requestClaimLink(passId).toServiceResult()

    override suspend fun returnPassToPurchaser(passId: String): ServiceResult<Unit> =
        syncUpdateRepository.returnPassToPurchaser(passId).toServiceResult()

    override suspend fun requestRedeemOfPassClaim(
        passId: String,
        token: String,
        personalizationData: PersonalizationData?,
    ): ServiceResult<Unit> =
        syncUpdateRepository.redeemPassClaim(passId, token, personalizationData).toServiceResult()

    override suspend fun createPassTransferData(tdlEventId: String): PassTransferData {
        // A missing live event is not an error: the event name, start date and time zone are then
        // null, while both texts stay set.
        val liveEvent = liveEventRepository.getLiveEvent(tdlEventId)
        return PassTransferData(
            titleResource = TextResourceEnum.info_pass_assigned_transfer_action,
            descriptionResource = TextResourceEnum.info_pass_assigned_transfer_action_long,
            eventName = liveEvent?.name,
            eventStartDate = liveEvent?.startDate,
            timeZone = liveEvent?.timezone,
        )
    }

    /**
     * Reloads just this one pass from the pass service and reports only success or failure.
     */
    override suspend fun updatePassForStateChange(passId: String): ServiceResult<Unit> =
        syncUpdateRepository.updatePassForStateChange(passId).toServiceResult()

    /**
     * Success wraps the value. A failure keeps its throwable only when it is an SDKException; any
     * other throwable becomes a new GeneralError.Unknown, and the original throwable is not passed
     * on.
     */
    private fun <T> Result<T>.toServiceResult(): ServiceResult<T> = fold(
        onSuccess = { ServiceResult.Success(it) },
        onFailure = { ServiceResult.Error(it as? SDKException ?: GeneralError.Unknown()) },
    )
}

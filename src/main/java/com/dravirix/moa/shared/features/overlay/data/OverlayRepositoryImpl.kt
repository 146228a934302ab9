/*
 * Fetches an overlay from the CRM remote API, throttling untargeted requests on production.
 * fetchOverlay checks the throttle, reads the device id from the core database, calls the API and,
 * on success, records an overlay-update action before mapping the DTO to the domain model. The
 * throttle adds a fixed minute gap to the stored OverlayUpdate timestamp and compares the result
 * with the injected clock.
 */
package com.dravirix.moa.shared.features.overlay.data

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.data.requestinfo.CoreLastRequestInfoType
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.overlay.api.model.OverlayModel
import com.dravirix.moa.shared.features.overlay.data.network.CRMRemoteApiInterface
import com.dravirix.moa.shared.features.overlay.domain.OverlayRepository
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

internal class OverlayRepositoryImpl(
    private val coreDBSource: CoreDBRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val crmRemoteApi: CRMRemoteApiInterface,
    private val clock: Clock,

) : OverlayRepository {
    private val logger = Logger.withTag(OverlayRepositoryImpl::class.simpleName ?: "")
    override suspend fun fetchOverlay(id: String?): Result<OverlayModel?> {
        // Only a null id is throttled; a request for a specific id always goes through, and a
        // throttled call succeeds with null instead of failing.
        if (id == null && !hasEnoughTimePassedSinceLastOverlayFetch(id)) {
            return Result.success(null)
        }
        val deviceId = coreDBSource.getDeviceData().deviceId
            ?: return Result.failure(GeneralError.MissingConfiguration)
        return crmRemoteApi.loadOverlay(id, deviceId).fold(
            onSuccess = {  dto ->
                coreDBSource.storeUpdateAction(CoreLastRequestInfoType.OverlayUpdate, null)
                Result.success(dto?.toDomainModel())
            },
            onFailure = { Result.failure(it) }
        )
    }

    private suspend fun hasEnoughTimePassedSinceLastOverlayFetch(id: String?): Boolean {
        // Only on Prod
        if (id != null) return true
        val sdkConfiguration = sdkConfigRepository.getSDKConfiguration()
        // A missing configuration counts as non-production, so throttling is skipped.
        if (sdkConfiguration?.environment != SDKEnvironment.PRODUCTION) return true

        // Only after X minutes
        val lastOverlayFetch = getLastOverlayChecks() ?: return true
        val lastOverlayUpdate = Instant.fromEpochMilliseconds(lastOverlayFetch)
        val now = clock.now()

        val neededTimeStamp =
            lastOverlayUpdate.plus(MINIMAL_MINUTES_GAP_BETWEEN_OVERLAY_REQUESTS, DateTimeUnit.MINUTE, timeZone = TimeZone.currentSystemDefault())
        logger.d("### overlay update Needed: $neededTimeStamp $lastOverlayUpdate")
        // Example: a last fetch at 10:00 gives 10:15, so a call at 10:10 returns false and is
        // throttled, while one at 10:16 proceeds; exactly 15 minutes is still throttled because
        // the comparison is strict.
        return neededTimeStamp < now
    }

    private suspend fun getLastOverlayChecks() = coreDBSource.getLoadingChecks().firstOrNull { it.type == "OverlayUpdate" }?.timestamp

    companion object {
        const val MINIMAL_MINUTES_GAP_BETWEEN_OVERLAY_REQUESTS = 15
    }
}

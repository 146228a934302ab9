package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository

class UserProfileEventHandlerImpl(
    private val profilesRepository: ProfilesRepository,
    private val deviceDataRepository: DeviceDataRepository,
) : EventHandler {
    private companion object {
        val logger = Logger.withTag("UserProfileEventHandlerImpl")

        /**
         * Fixed id that anonymous profile data is re-keyed from.
         */
        const val UPS_ANONYMOUS_PROFILE_ID = "MOA_UPS_ANONYMOUS_PROFILE"
    }
    private enum class ActionDrivenSyncResult {
        SUCCESS,
        SKIPPED,
        RETRYABLE_FAILURE,
    }

    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
    }

    /**
     * Returns null when the UPS profile id, the customer id or the profile cannot be resolved.
     */
    private suspend fun resolveActionDrivenContext(): ActionDrivenContext? {
        val upsProfileId = deviceDataRepository.getUpsProfileId()
        if (upsProfileId == null) {
            logger.w { "resolveActionDrivenContext: no UPS profile ID stored, skipping action-driven sync" }
            return null
        }
        val customerId = deviceDataRepository.getCustomerInfo().customerId
        if (customerId == null) {
            logger.w { "performActionDrivenSyncLocked: could not get customerId from DeviceDataRepository" }
            return null
        }

        val realProfile = profilesRepository.getProfile(customerId)
        val anonymousProfile = profilesRepository.getProfileById(UPS_ANONYMOUS_PROFILE_ID)

        // A locally stored profile is preferred. Otherwise it is fetched, and a failed fetch makes
        // the whole context null.
        val profile =
            realProfile ?: fetchAndRekeyRealProfile(customerId)
                ?: return null

        // The real profile is already stored locally but anonymous data still exists,
        // so re-key the anonymous data onto the real profile.
        if (realProfile != null && anonymousProfile != null) {
            profilesRepository.rekeyProfileData(UPS_ANONYMOUS_PROFILE_ID, profile.id)
        }

        return ActionDrivenContext(customerId, profile)
    }

    private suspend fun fetchAndRekeyRealProfile(customerId: String): Profile? {
        val upsProfileId = deviceDataRepository.getUpsProfileId()
        if (upsProfileId == null) {
            logger.w { "fetchAndRekeyRealProfile: no UPS profile ID stored, cannot resolve real profile" }
            return null
        }

        val result = profilesRepository.fetchProfileVersions(upsProfileId, customerId)
        val realProfile = result.getOrNull()
        if (realProfile == null) {
            logger.w(result.exceptionOrNull()) { "performActionDrivenSyncLocked: failed to resolve real UPS profile for externalUserRef=$customerId" }
            return null
        }

        // The fetched profile is stored locally before anonymous data is moved onto its id.
        profilesRepository.upsertLocalProfile(realProfile)
        profilesRepository.rekeyProfileData(UPS_ANONYMOUS_PROFILE_ID, realProfile.id)

        return realProfile
    }

    /**
     * Only the auto-heal outcomes map to a result here. SUCCESS and FAILURE both give null, so no
     * action-driven result is decided from them by this mapping.
     */
    private fun SyncPushResult.toActionDrivenSyncResultOrNull(): ActionDrivenSyncResult? =
        when (this) {
            SyncPushResult.SUCCESS -> null
            SyncPushResult.AUTO_HEALED -> ActionDrivenSyncResult.SUCCESS
            SyncPushResult.FAILURE -> null
            SyncPushResult.AUTO_HEAL_FAILED -> ActionDrivenSyncResult.RETRYABLE_FAILURE
        }

    /**
     * Only plain FAILURE counts. AUTO_HEAL_FAILED does not make this true.
     */
    private fun hasPushFailures(vararg results: SyncPushResult): Boolean = results.any { it == SyncPushResult.FAILURE }
}

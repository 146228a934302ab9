package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.shared.features.profile.api.models.profile.UserProfileListType
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import java.util.concurrent.CancellationException

// This file shows one part of the class UserProfileEventHandlerImpl. It holds the
// periodic refresh routine that reads the stored UPS profile and customer, fetches
// and stores the remote profile, rekeys anonymous profile data and dispatches each
// profile version key to its sync handler.
//
// Members used here, declared in other parts:
// private suspend fun handleLikeSync(profileId: String, customerId: String, localVersion: ProfileVersion?, remoteVersion: ProfileVersion)
// private suspend fun handleBookmarkSync(profileId: String, customerId: String, localVersion: ProfileVersion?, remoteVersion: ProfileVersion)
// private suspend fun handleAreaSync(profileId: String, customerId: String, localVersion: ProfileVersion?, remoteVersion: ProfileVersion)
// private suspend fun checkHasValidLogin(): Boolean
// private interface PeriodicSyncResult
class UserProfileEventHandlerImpl(
    private val profilesRepository: ProfilesRepository,
    private val deviceDataRepository: DeviceDataRepository,
) : EventHandler {
    private var transientInvalidLoginRetryCount: Int = 0

    companion object {
        private val logger = Logger.withTag(this::class.loggerName)
    }

    private suspend fun updateUserProfileLocked(): PeriodicSyncResult {
        if (!checkHasValidLogin()) {
            return PeriodicSyncResult.RetryTransientInvalidLogin("updateUserProfile: no valid login available")
        }
        // Reset only once a valid login is confirmed.
        transientInvalidLoginRetryCount = 0

        val upsProfileId = deviceDataRepository.getUpsProfileId()

        if (upsProfileId == null) {
            logger.w { "updateUserProfile: no UPS profile ID stored, skipping sync" }
            return PeriodicSyncResult.Completed
        }

        logger.d { "updateUserProfileLocked - UPS ID is $upsProfileId " }

        val customerId = deviceDataRepository.getCustomerInfo().customerId
        if (customerId == null) {
            logger.w { "updateUserProfile: could not get customerId from DeviceDataRepository" }
            // Without a customer ID the loop stops rather than retrying.
            return PeriodicSyncResult.StopSyncLoop
        }

        // Read before upsertLocalProfile so the local versions are the state from before this
        // refresh; moving it below would make every local version equal its remote one.
        val currentProfile = profilesRepository.getProfile(externalUserRef = customerId)

        val remoteProfile =
            profilesRepository.fetchProfileVersions(ownerId = upsProfileId, externalUserRef = customerId)
                .getOrElse { exception ->
                    if (exception is GeneralError.NoAccessToken) {
                        // A missing token counts as a transient login problem and is retried,
                        // unlike other fetch errors.
                        return PeriodicSyncResult.RetryTransientInvalidLogin(
                            "updateUserProfile: missing access token while fetching remote profile"
                        )
                    }
                    logger.w(exception) { "updateUserProfile: failed to fetch remote profile for externalUserRef=$customerId" }
                    // Other fetch errors end the cycle without touching local data.
                    return PeriodicSyncResult.Completed
                }

        profilesRepository.upsertLocalProfile(profile = remoteProfile)

        // If two versions share a name, associateBy keeps the last one.
        val remoteVersionsByName = remoteProfile.versions.associateBy { it.name }

        // Move data stored under the anonymous profile to the remote profile's ID
        val anonymousId = "MOA_UPS_ANONYMOUS_PROFILE"
        if (profilesRepository.getProfileById(anonymousId) != null) {
            try {
                profilesRepository.rekeyProfileData(fromExternalUserRef = anonymousId, toExternalUserRef = remoteProfile.id)
            } catch (cancel: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of the cancel being
                // logged as a rekey failure.
                throw cancel
            } catch (t: Throwable) {
                logger.w(t) { "updateUserProfile: failed to rekey anonymous profile data, aborting current refresh cycle" }
                // Ends the cycle before any per-key sync runs, though the remote profile is
                // already stored locally.
                return PeriodicSyncResult.Completed
            }
        }

        // Null when nothing is stored for this customer, so every handler then gets a null local
        // version.
        val localVersionsByName = currentProfile?.versions?.associateBy { it.name }

        remoteVersionsByName.forEach { (name, remoteVersion) ->
            val localVersion = localVersionsByName?.get(name)
            // A failure in one key is logged and the loop moves on, so the other lists still sync.
            try {
                when (UserProfileListType.from(name)) {
                    UserProfileListType.Like -> handleLikeSync(remoteProfile.id, customerId, localVersion, remoteVersion)
                    UserProfileListType.Bookmarks -> handleBookmarkSync(remoteProfile.id, customerId, localVersion, remoteVersion)
                    UserProfileListType.LocalArea -> handleAreaSync(remoteProfile.id, customerId, localVersion, remoteVersion)
                    else -> logger.w { "updateUserProfile: unsupported profile version key '$name', skipping" }
                }
            } catch (throwable: Throwable) {
                logger.w(throwable) { "updateUserProfile: failed to refresh data for profile version: $name" }
            }
        }
        return PeriodicSyncResult.Completed
    }

}

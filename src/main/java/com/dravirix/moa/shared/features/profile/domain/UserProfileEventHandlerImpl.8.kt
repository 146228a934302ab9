package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.profile.api.models.profile.ProfileVersion
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal class UserProfileEventHandlerImpl(
    private val areasRepository: AreasRepository,
    private val sdkConfigRepository: SDKConfigRepository,
) : EventHandler {
    private companion object {
        val logger: Logger = Logger.withTag("UserProfileEventHandlerImpl")
        val TRANSIENT_INVALID_LOGIN_RETRY_DELAY: Duration = 10.seconds
    }

    private var transientInvalidLoginRetryCount = 0

    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
    }

    private suspend fun handleAreaSync(
        profileId: String,
        customerId: String,
        localVersion: ProfileVersion?,
        remoteVersion: ProfileVersion?,
    ) {
        val unsyncedAreas = areasRepository.getUnsyncedAreas(profileId = profileId)

        // Remote areas are only fetched when the local version is missing or differs from the remote one
        val remoteAreas = if (localVersion == remoteVersion && localVersion != null) {
            emptyList()
        } else {
            // On fetch failure this returns from handleAreaSync itself, so nothing is merged or
            // pushed.
            areasRepository.fetchAreas(profileId = profileId).fold(
                onSuccess = { it },
                onFailure = {
                    logger.w { "fetchAreas: failed to fetch areas for profile version update" }
                    return
                }
            )
        }

        val remoteAreasWithoutUnsynced = if (unsyncedAreas.isEmpty()) {
            remoteAreas
        } else {
            // Drops remote copies of areas that still have unsynced local changes, so the full
            // sync does not overwrite pending local edits.
            remoteAreas.filter { remoteArea ->
                unsyncedAreas.none { unsyncedArea -> unsyncedArea.id == remoteArea.id }
            }
        }

        areasRepository.updateAreas(
            profileId = profileId,
            remoteAreas = remoteAreasWithoutUnsynced,
            isFullSync = true
        )

        // Read again after the merge, because the update may change which areas are still
        // unsynced.
        val unsyncedAreasAfterMerge = areasRepository.getUnsyncedAreas(profileId = profileId)
        if (unsyncedAreasAfterMerge.isEmpty()) return

        when (
            flushUnsyncedAreas(
                profileId = profileId,
                customerId = customerId,
                unsyncedAreas = unsyncedAreasAfterMerge,
                logPrefix = "handleAreaSync"
            )
        ) {
            // AUTO_HEALED counts as success. Failures are only logged and never thrown to the
            // caller.
            SyncPushResult.AUTO_HEALED, SyncPushResult.SUCCESS -> Unit
            SyncPushResult.AUTO_HEAL_FAILED, SyncPushResult.FAILURE -> {
                logger.w { "handleAreaSync: failed to push unsynced areas for profileId=$profileId" }
            }
        }
    }

    /**
     * Returns true only when the delegate provider and oauthDelegate exist,
     * `hasValidLogin` is true and authorization info exists with non-blank accessToken and customerId.
     */
    private suspend fun checkHasValidLogin(): Boolean {
        val delegateProvider = sdkConfigRepository.getDelegateProvider() ?: return false
        val oAuthDelegate = delegateProvider.getOAuthDelegate() ?: return false

        if (!oAuthDelegate.hasValidLogin()) {
            return false
        }

        return try {
            val authInfo = oAuthDelegate.fetchAuthorizationInfo()
            !authInfo.accessToken.isNullOrBlank() && !authInfo.customerId.isNullOrBlank()
        } catch (e: CancellationException) {
            logger.d { "checkHasValidLogin cancelled" }
            throw e
        } catch (e: Throwable) {
            logger.w(e) { "checkHasValidLogin: failed to fetch authorization info" }
            false
        }
    }

    private suspend fun scheduleTransientInvalidLoginRetryOrStop(retryMessagePrefix: String) {
        // Incremented before the check, so calls 1 to 5 retry and the sixth stops the sync loop.
        transientInvalidLoginRetryCount++
        if (transientInvalidLoginRetryCount > 5) {
            logger.w {
                "$retryMessagePrefix after 5 retries, stopping profile sync loop"
            }
            stopSyncLoop()
            return
        }

        logger.w {
            "$retryMessagePrefix, retrying in ${TRANSIENT_INVALID_LOGIN_RETRY_DELAY.inWholeSeconds}s " +
                "($transientInvalidLoginRetryCount/5)"
        }
        // Retries by re-running updateUserProfile after the delay. With the 5-retry cap, waits
        // total at most 5 × 10s = 50s before the sixth call stops the loop.
        delay(TRANSIENT_INVALID_LOGIN_RETRY_DELAY)
        updateUserProfile()
    }

}

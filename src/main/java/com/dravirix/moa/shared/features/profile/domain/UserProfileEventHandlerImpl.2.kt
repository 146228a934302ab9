package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserProfileEventHandlerImpl(
    private val profilesRepository: ProfilesRepository,
    private val userProfilePropertiesTracking: UserProfilePropertiesTracking,
    private val scope: CoroutineScope,
) : EventHandler {
    private var updateJob: Job? = null
    private val syncMutex = Mutex()

    companion object {
        private val logger = Logger.withTag("UserProfileEventHandlerImpl")
    }

    /**
     * Returns at once; the sync runs in scope.
     */
    fun triggerSync() {
        scope.launch {
            updateUserProfile()
        }
    }

    override suspend fun onLogin() {
        // An already running loop is not restarted, so sync right away instead.
        val wasSyncLoopActive = updateJob?.isActive == true
        startSyncLoop()
        if (wasSyncLoopActive) {
            updateUserProfile()
        }
    }

    override suspend fun onLogout() {
        stopSyncLoop()
        logger.d { "Deleting all UPS Profile data on Logout" }
        profilesRepository.deleteProfile()
        userProfilePropertiesTracking.sendUserPropertyDataInLoggedOutState()
    }

    override suspend fun onStart() {
        startSyncLoop()
    }

    override suspend fun onStop() {
        stopSyncLoop()
    }

    private suspend fun updateUserProfile() {
        // Only one sync runs at a time, whether started by triggerSync, onLogin or the loop; later
        // callers wait rather than skip.
        val result = syncMutex.withLock {
            updateUserProfileLocked()
        }
        // The result is handled after the lock is released, so refreshing, tracking and retry
        // scheduling never hold it.
        when (result) {
            is PeriodicSyncResult.Completed -> {
                logger.d { "Finished updateUserProfile()" }
                // A failed refresh is only logged, so user property data is still sent.
                runCatching { refreshUpdateSequence() }
                    .onFailure { error ->
                        if (error is CancellationException) {
                            throw error
                        }
                        logger.w(error) {
                            "updateUserProfile: failed to refresh update sequence after periodic sync"
                        }
                    }
                userProfilePropertiesTracking.sendUserPropertyData()
                logger.d { "Updated user properties" }
            }
            is PeriodicSyncResult.RetryTransientInvalidLogin -> {
                logger.d { "updateUserProfile() result RetryTransientInvalidLogin" }
                scheduleTransientInvalidLoginRetryOrStop(result.retryMessagePrefix)
            }
            is PeriodicSyncResult.StopSyncLoop -> stopSyncLoop()
        }
    }
}

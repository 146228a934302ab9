package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.data.trigger.LifecycleEvent
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Handles user profile events: wires lifecycle events and action sync requests
 * to the periodic profile sync loop and owns its start, stop and error handling.
 */
class UserProfileEventHandlerImpl(
    private val basicEventHandler: EventNotifier,
    private val actionSyncNotifier: UserProfileActionSyncNotifier,
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val areasRepository: AreasRepository,
    private val profilesRepository: ProfilesRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val userProfilePropertiesTracking: UserProfilePropertiesTracking,
    private val sdkConfigRepository: SDKConfigRepository,
    private val grafanaLogger: GrafanaLogger,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : EventHandler {

    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
        handleCoroutineException(error)
    }
    /**
     * SupervisorJob keeps one failing child, such as the sync loop, from cancelling the scope and
     * the two event collectors; their uncaught errors go to exceptionHandler instead.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    private val syncMutex = Mutex()

    private var updateJob: Job? = null
    private var actionSyncDebounceJob: Job? = null
    private var actionSyncRetryJob: Job? = null
    private var transientInvalidLoginRetryCount: Int = 0

    init {
        registerEventHandler()
    }

    private fun registerEventHandler() {
        // Each collect suspends until its flow ends, so the two streams need separate coroutines.
        scope.launch {
            basicEventHandler.onLifecycleEvent.collect { lifecycleEvent ->
                when (lifecycleEvent) {
                    is LifecycleEvent.AppStart -> startSyncLoop()
                    is LifecycleEvent.AppStop  -> stopSyncLoop()
                }
            }
        }

        scope.launch {
            actionSyncNotifier.syncRequests.collect { request ->
                scheduleActionDrivenSync(request)
            }
        }
    }

    private fun startSyncLoop() {
        // Repeated AppStart events must not start a second loop while one is running.
        if (updateJob?.isActive == true) return
        transientInvalidLoginRetryCount = 0
        updateJob = scope.launch {
            // The first update runs right away. After that the wait starts only when an update
            // finishes, so the period is 15 minutes plus the update time.
            updateUserProfile()
            while (isActive) {
                // delay is a cancellation point, so stopSyncLoop ends the loop even while it is
                // waiting.
                delay(UPDATE_INTERVAL_IN_MINUTES.minutes)
                updateUserProfile()
            }
        }
        logger.d { "UPS Sync-loop started" }
    }

    private fun stopSyncLoop() {
        updateJob?.cancel()
        // Clearing the reference lets the next AppStart launch a fresh loop.
        updateJob = null
        cancelActionDrivenSyncJobs()
        transientInvalidLoginRetryCount = 0
        logger.d { "UPS Sync-loop stopped" }
    }

    internal fun shutdown() {
        stopSyncLoop()
        // After this the scope is cancelled, so later launches never run and the handler cannot be
        // restarted.
        scope.cancel()
    }

    internal fun handleCoroutineException(error: Throwable) {
        when (error) {
            is CancellationException -> throw error
            else -> {
                logger.w(error) { "UserProfileEventHandlerImpl: sync loop exception" }
                grafanaLogger.logException(
                    throwable = error,
                    extraData = mapOf(
                        "source" to "UserProfileEventHandlerImpl",
                        "operation" to "user_profile_sync_loop",
                    ),
                    team = GrafanaLoggerTeam.MOA_CORE,
                )
            }
        }
    }

    companion object {
        /**
         * simpleName is nullable, so a missing name falls back to an empty tag.
         */
        private val logger = Logger.withTag(UserProfileEventHandlerImpl::class.simpleName.orEmpty())
        private const val AUTO_HEAL_REQUIRED_DEBUG_MESSAGE = "UPS_PROFILE_AUTO_HEAL_REQUIRED"
        private const val MAX_TRANSIENT_INVALID_LOGIN_RETRIES = 5
        private val TRANSIENT_INVALID_LOGIN_RETRY_DELAY = 2.seconds
        private val ACTION_SYNC_DEBOUNCE_DELAY = 3.seconds
        private val UPDATE_SEQUENCE_POLL_DELAY = 2.seconds
        private val ACTION_SYNC_RETRY_DELAYS = listOf(5.seconds, 15.seconds, 30.seconds, 60.seconds)
        const val UPDATE_INTERVAL_IN_MINUTES = 15
    }
}

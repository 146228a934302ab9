/*
 * Keeps a user's locally stored likes, bookmarks and areas in step with a remote profile service
 * through two paths that share one mutex. The first is a periodic loop started on START or LOGIN
 * and stopped on STOP or LOGOUT. Each run checks the login, fetches the remote profile versions,
 * moves anonymous data onto the remote profile and refreshes each list whose version changed. The
 * second is an action-driven push, triggered by requests on the action sync notifier. It is
 * debounced and retried on a fixed schedule. When the backend answers a push with the auto-heal
 * conflict, both paths reset local data from the backend and re-apply the pending edits of the
 * other lists.
 */
package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.data.trigger.LifecycleEvent
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.api.models.profile.ProfileVersion
import com.dravirix.moa.shared.features.profile.api.models.profile.UserProfileListType
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.time.Duration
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
import kotlinx.coroutines.sync.withLock

/**
 * Handles user profile events: wires lifecycle events and action sync requests
 * to the periodic profile sync loop and owns its start, stop and error handling.
 */
internal class UserProfileEventHandlerImpl(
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

    /**
     * Reports any exception that escapes a coroutine launched in the scope.
     * handleCoroutineException rethrows cancellation and logs everything else.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
        handleCoroutineException(error)
    }
    /**
     * The SupervisorJob keeps one failed child, such as a crashed sync run, from cancelling the
     * event collectors or other jobs in the same scope.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    /**
     * Kotlin's Mutex is not reentrant, so code already inside withLock must never call
     * updateUserProfile or runActionDrivenSync, or it would wait on itself.
     */
    private val syncMutex = Mutex()

    /**
     * The running periodic loop, or null. startSyncLoop checks isActive on it so that at most one
     * loop is started through it.
     */
    private var updateJob: Job? = null
    /**
     * The pending debounced action sync. Every new request replaces it.
     */
    private var actionSyncDebounceJob: Job? = null
    /**
     * The retry chain that follows an action sync ending in RETRYABLE_FAILURE. A new request or
     * stopSyncLoop cancels it.
     */
    private var actionSyncRetryJob: Job? = null
    /**
     * The number of consecutive periodic runs that found no valid login. It is reset on a
     * successful login check, on loop start and on loop stop.
     */
    private var transientInvalidLoginRetryCount: Int = 0

    init {
        // Subscribes as soon as the object is built, so lifecycle events and sync requests are
        // handled without any further call.
        registerEventHandler()
    }

    private fun registerEventHandler() {
        // Each event is handled inside the collector, so a slow handler delays the events after
        // it. The try/catch keeps one failing handler from ending the collection.
        scope.launch {
            basicEventHandler.onLifecycleEvent.collect { lifecycleEvent ->
                try {
                    when (lifecycleEvent) {
                        LifecycleEvent.START -> onStart()
                        LifecycleEvent.STOP -> onStop()
                        LifecycleEvent.LOGIN -> onLogin()
                        LifecycleEvent.LOGOUT -> onLogout()
                        else -> Unit
                    }
                } catch (e: Exception) {
                    // A CancellationException caught here is rethrown by handleCoroutineException,
                    // so cancelling the scope still stops this collector.
                    handleCoroutineException(e)
                }
            }
        }

        scope.launch {
            // Each request only restarts the debounce timer, so a burst of requests leads to a
            // single push.
            actionSyncNotifier.syncRequests.collect {
                scheduleActionDrivenSync()
            }
        }
    }

    private fun startSyncLoop() {
        // A LOGIN during an active loop returns here without syncing, which is why onLogin runs an
        // extra updateUserProfile in that case.
        if (updateJob?.isActive == true) return
        transientInvalidLoginRetryCount = 0
        // The first update runs at once, and later ones every UPDATE_INTERVAL_IN_MINUTES (15)
        // minutes. Each wait starts only after the previous update, including any invalid-login
        // retry chain, has returned.
        updateJob = scope.launch {
            updateUserProfile()
            // When stopSyncLoop is called from inside this job, it cancels the job itself, so
            // isActive turns false and the loop ends after the current update.
            while (isActive) {
                delay(UPDATE_INTERVAL_IN_MINUTES.minutes)
                updateUserProfile()
            }
        }
        logger.d { "UPS Sync-loop started" }
    }

    private fun stopSyncLoop() {
        // Cancellation only takes effect at the next suspension point, so an update that is
        // running finishes its current non-suspending work first.
        updateJob?.cancel()
        updateJob = null
        // Pending action-driven pushes are dropped too, so nothing is pushed while the loop is
        // stopped.
        cancelActionDrivenSyncJobs()
        transientInvalidLoginRetryCount = 0
        logger.d { "UPS Sync-loop stopped" }
    }

    internal fun shutdown() {
        stopSyncLoop()
        // After the scope is cancelled, later launches in it, such as triggerSync or new lifecycle
        // events, start already cancelled and do nothing.
        scope.cancel()
    }

    /**
     * Used by the scope's exception handler and by the lifecycle collector. Cancellation is
     * rethrown so it keeps propagating, and every other error is logged locally and sent to
     * grafanaLogger with fixed source and operation tags.
     */
    internal fun handleCoroutineException(error: Throwable) {
        when (error) {
            is CancellationException -> throw error
            else -> {
                logger.w(error) { "UserProfileEventHandlerImpl: sync loop exception" }
                grafanaLogger.logException(
                    throwable = error,
                    params = mapOf(
                        "source" to "UserProfileEventHandlerImpl",
                        "operation" to "user_profile_sync_loop",
                    ),
                    team = GrafanaLoggerTeam.MOA_CORE,
                )
            }
        }
    }

    /**
     * The customer id and the resolved real profile that one action-driven push works against.
     */
    private data class ActionDrivenContext(
        val customerId: String,
        val profile: Profile,
    )

    /**
     * The outcome of one locked periodic run. It decides what updateUserProfile does once the
     * mutex is released.
     */
    private sealed interface PeriodicSyncResult {
        data object Completed : PeriodicSyncResult
        data object StopSyncLoop : PeriodicSyncResult
        /**
         * Carries the log prefix used when the retry is scheduled or when the retry cap is
         * reached.
         */
        data class RetryTransientInvalidLogin(
            val retryMessagePrefix: String,
        ) : PeriodicSyncResult
    }

    /**
     * The outcome of pushing one list. AUTO_HEALED and AUTO_HEAL_FAILED occur only when the push
     * failed with the auto-heal conflict and a reset from the backend was attempted.
     */
    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
    }

    /**
     * The pending local edits taken before an auto-heal deletes local data. They are re-applied
     * under the fetched profile id afterwards.
     */
    private data class PreservedUnsyncedData(
        val likes: List<com.dravirix.moa.shared.features.profile.api.models.likes.Like>,
        val bookmarks: List<com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark>,
        val areas: List<com.dravirix.moa.shared.features.profile.api.models.areas.Area>,
    )

    /**
     * SKIPPED covers a missing login or context and never leads to a retry. RETRYABLE_FAILURE
     * starts or continues the retry schedule.
     */
    private enum class ActionDrivenSyncResult {
        SUCCESS,
        SKIPPED,
        RETRYABLE_FAILURE,
    }

    fun triggerSync() {
        // Runs one periodic-style update outside the loop. The mutex serialises it with any loop
        // run or action push.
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
        // The loop and pending pushes are stopped before the stored profile is deleted, so no sync
        // runs against data that is being removed.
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
        // Only the state-changing part holds the lock. The follow-up steps below include a 2 s
        // refresh delay and a possible call back into updateUserProfile, and they run after the
        // lock is released; with a non-reentrant Mutex, that call would wait on itself if it were
        // made inside withLock.
        val result = syncMutex.withLock {
            updateUserProfileLocked()
        }
        // StopSyncLoop cancels the loop. When this runs inside updateJob, the loop's isActive
        // check then ends it.
        when (result) {
            is PeriodicSyncResult.Completed -> {
                logger.d { "Finished updateUserProfile()" }
                // runCatching also catches CancellationException, so it is rethrown by hand. Any
                // other refresh error is only logged and does not stop the user-property tracking
                // below.
                runCatching { refreshUpdateSequence() }
                    .onFailure { error ->
                        if (error is CancellationException) {
                            throw error
                        }
                        logger.w(error) {
                            "updateUserProfile: failed to refresh update sequence after periodic sync"
                        }
                    }
                // User properties are sent only after a Completed run. Completed also covers
                // skipped or partly failed runs, such as a missing profile id or a failed remote
                // fetch.
                userProfilePropertiesTracking.sendUserPropertyData()
                logger.d { "Updated user properties" }
            }
            is PeriodicSyncResult.RetryTransientInvalidLogin -> {
                logger.d { "updateUserProfile() result RetryTransientInvalidLogin" }
                // Runs outside the lock. The wait and the next attempt happen inside this same
                // call chain.
                scheduleTransientInvalidLoginRetryOrStop(result.retryMessagePrefix)
            }
            is PeriodicSyncResult.StopSyncLoop -> stopSyncLoop()
        }
    }

    private suspend fun updateUserProfileLocked(): PeriodicSyncResult {
        // A missing login is treated as transient. Each consecutive miss adds a 2 s retry, and the
        // sixth consecutive miss stops the loop.
        if (!checkHasValidLogin()) {
            return PeriodicSyncResult.RetryTransientInvalidLogin("updateUserProfile: no valid login available")
        }
        // Reset only after a login check succeeds, so the counter counts consecutive failures
        // only.
        transientInvalidLoginRetryCount = 0

        val upsProfileId = deviceDataRepository.getUpsProfileId()

        // Without a profile id the run counts as Completed. The loop keeps going and later tries
        // again, unlike the missing customerId case, which stops the loop.
        if (upsProfileId == null) {
            logger.w { "updateUserProfile: no UPS profile ID stored, skipping sync" }
            return PeriodicSyncResult.Completed
        }

        logger.d { "updateUserProfileLocked - UPS ID is $upsProfileId " }

        val customerId = deviceDataRepository.getCustomerInfo().customerId
        if (customerId == null) {
            logger.w { "updateUserProfile: could not get customerId from DeviceDataRepository" }
            return PeriodicSyncResult.StopSyncLoop
        }

        // Read before the remote profile is upserted, so its versions are the ones stored before
        // this run and can be compared with the remote ones.
        val currentProfile = profilesRepository.getProfile(customerId = customerId)

        val remoteProfile =
            profilesRepository.fetchProfileVersions(profileId = upsProfileId, customerId = customerId)
                .getOrElse { exception ->
                    if (exception is GeneralError.NoAccessToken) {
                        // A missing access token gets the same retry path as a failed login check.
                        // Any other fetch error ends this run as Completed.
                        return PeriodicSyncResult.RetryTransientInvalidLogin(
                            "updateUserProfile: missing access token while fetching remote profile"
                        )
                    }
                    logger.w(exception) { "updateUserProfile: failed to fetch remote profile for externalUserRef=$customerId" }
                    return PeriodicSyncResult.Completed
                }

        // Stored before the rekey and the list refreshes, so the remote profile id exists locally
        // when data is moved onto it.
        profilesRepository.upsertLocalProfile(profile = remoteProfile)

        // Keyed by version name. If two remote versions share a name, the later one in the list
        // wins.
        val remoteVersionsByName = remoteProfile.versions.associateBy { it.name }

        // Move data stored under the anonymous profile to the remote profile's ID
        val anonymousId = UPS_ANONYMOUS_PROFILE_ID
        // Rekeying runs only when an anonymous profile exists. If it fails, the list refreshes are
        // skipped for this run, so no data is written while part of it is still under the
        // anonymous id.
        if (profilesRepository.getProfileById(anonymousId) != null) {
            try {
                profilesRepository.rekeyProfileData(fromProfileId = anonymousId, toProfileId = remoteProfile.id)
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (t: Throwable) {
                logger.w(t) { "updateUserProfile: failed to rekey anonymous profile data, aborting current refresh cycle" }
                return PeriodicSyncResult.Completed
            }
        }

        // Null when nothing was stored before this run. Every list then sees a null local version
        // and is fetched in full.
        val localVersionsByName = currentProfile?.versions?.associateBy { it.name }

        remoteVersionsByName.forEach { (name, remoteVersion) ->
            val localVersion = localVersionsByName?.get(name)
            // The try/catch is per version name, so one list's failure does not stop the refresh
            // of the others. Only names present remotely are visited.
            try {
                when (UserProfileListType.from(name)) {
                    UserProfileListType.LIKE -> handleLikeSync(remoteProfile.id, customerId, localVersion, remoteVersion)
                    UserProfileListType.BOOKMARK -> handleBookmarkSync(remoteProfile.id, customerId, localVersion, remoteVersion)
                    UserProfileListType.AREA -> handleAreaSync(remoteProfile.id, customerId, localVersion, remoteVersion)
                    else -> logger.w { "updateUserProfile: unsupported profile version key '$name', skipping" }
                }
            } catch (throwable: Throwable) {
                // The catch is for Throwable, so cancellation has to be rethrown to stop the run.
                if (throwable is CancellationException) throw throwable
                logger.w(throwable) { "updateUserProfile: failed to refresh data for profile version: $name" }
            }
        }
        return PeriodicSyncResult.Completed
    }

    /**
     * Holds the same mutex as the periodic run, so a push never overlaps a periodic refresh or an
     * auto-heal.
     */
    private suspend fun runActionDrivenSync(): ActionDrivenSyncResult = syncMutex.withLock {
        performActionDrivenSyncLocked()
    }

    private fun scheduleActionDrivenRetry() {
        actionSyncRetryJob?.cancel()
        actionSyncRetryJob = scope.launch {
            // Four attempts after 5, 15, 30 and 60 s, so the last one starts about 110 s after the
            // first failure, plus the time each run takes. A SUCCESS or SKIPPED ends the chain
            // early.
            for (retryDelay in ACTION_SYNC_RETRY_DELAYS) {
                delay(retryDelay)

                // RETRYABLE_FAILURE moves on to the next delay. Once the list runs out, the chain
                // stops until a new request arrives.
                when (runActionDrivenSync()) {
                    ActionDrivenSyncResult.SUCCESS,
                    ActionDrivenSyncResult.SKIPPED -> {
                        actionSyncRetryJob = null
                        return@launch
                    }

                    ActionDrivenSyncResult.RETRYABLE_FAILURE -> Unit
                }
            }

            // All retry delays used up without a successful sync.
            actionSyncRetryJob = null
        }
    }

    internal fun scheduleActionDrivenSync() {
        // Cancelling both jobs restarts the schedule on every request. For example, requests at 0
        // s, 1 s and 2 s lead to one push at about 5 s.
        actionSyncDebounceJob?.cancel()
        actionSyncRetryJob?.cancel()
        actionSyncRetryJob = null
        // If the debounce job is cancelled while its push is running, the push stops at its next
        // suspension point.
        actionSyncDebounceJob = scope.launch {
            delay(ACTION_SYNC_DEBOUNCE_DELAY)
            when (runActionDrivenSync()) {
                // The first retry waits 5 s after this failure. The debounce attempt itself does
                // not count as one of the four retries.
                ActionDrivenSyncResult.RETRYABLE_FAILURE -> scheduleActionDrivenRetry()
                ActionDrivenSyncResult.SUCCESS,
                ActionDrivenSyncResult.SKIPPED -> actionSyncRetryJob = null
            }
        }
    }

    private fun cancelActionDrivenSyncJobs() {
        actionSyncDebounceJob?.cancel()
        actionSyncDebounceJob = null

        actionSyncRetryJob?.cancel()
        actionSyncRetryJob = null
    }

    /**
     * Performs UPS synchronization for user profile data.
     *
     * This operation:
     * 1. Skips the sync when there is no valid login or no action-driven context
     * 2. Retrieves unsynced likes, bookmarks and areas for the profile
     * 3. Flushes each non-empty list to UPS, stopping early when a push result maps to a final result
     * 4. Refreshes the update sequence when at least one push succeeded
     * 5. Returns RETRYABLE_FAILURE when any push failed, SUCCESS otherwise
     */
    private suspend fun performActionDrivenSyncLocked(): ActionDrivenSyncResult {
        // Unlike the periodic path, a missing login here ends the push with no retry. A new
        // request is needed to try again.
        if (!checkHasValidLogin()) {
            logger.w { "performActionDrivenSyncLocked: no valid login available, skipping action-driven sync" }
            return ActionDrivenSyncResult.SKIPPED
        }

        // All three unsynced lists are read before any push, so edits made during the push are
        // left for the next request.
        val actionDrivenContext = resolveActionDrivenContext() ?: return ActionDrivenSyncResult.SKIPPED
        val customer = actionDrivenContext.customerId
        val profile = actionDrivenContext.profile

        val unsyncedLikes = likesRepository.getUnsyncedLikes(profile.id)
        val unsyncedBookmarks = bookmarksRepository.getUnsyncedBookmarks(profile.id)
        val unsyncedAreas = areasRepository.getUnsyncedAreas(profile.id)

        // An empty list counts as SUCCESS without a network call. So when all three lists are
        // empty, the update sequence is still refreshed, after a 2 s wait.
        val likesResult = if (unsyncedLikes.isNotEmpty()) {
            flushUnsyncedLikes(
                profileId = profile.id,
                customerId = customer,
                unsyncedLikes = unsyncedLikes,
                logPrefix = "performActionDrivenSyncLocked",
            )
        } else {
            SyncPushResult.SUCCESS
        }

        // An AUTO_HEALED push returns SUCCESS here at once, and the bookmark and area pushes and
        // the sequence refresh are skipped. AUTO_HEAL_FAILED returns RETRYABLE_FAILURE. A plain
        // FAILURE maps to null, so the next list is still pushed.
        likesResult.toActionDrivenSyncResultOrNull()?.let { return it }

        val bookmarksResult = if (unsyncedBookmarks.isNotEmpty()) {
            flushUnsyncedBookmarks(
                profileId = profile.id,
                customerId = customer,
                unsyncedBookmarks = unsyncedBookmarks,
                logPrefix = "performActionDrivenSyncLocked",
            )
        } else {
            SyncPushResult.SUCCESS
        }

        // The areas result is not passed through this mapping. Its AUTO_HEAL_FAILED case is
        // handled in the final failure check, and AUTO_HEALED for areas falls through to SUCCESS.
        bookmarksResult.toActionDrivenSyncResultOrNull()?.let { return it }

        val areasResult = if (unsyncedAreas.isNotEmpty()) {
            flushUnsyncedAreas(
                profileId = profile.id,
                customerId = customer,
                unsyncedAreas = unsyncedAreas,
                logPrefix = "performActionDrivenSyncLocked",
            )
        } else {
            SyncPushResult.SUCCESS
        }

        // Refresh the update sequence when at least one push succeeded; a failed refresh is only logged.
        if (
            likesResult == SyncPushResult.SUCCESS ||
            bookmarksResult == SyncPushResult.SUCCESS ||
            areasResult == SyncPushResult.SUCCESS
        ) {
            try {
                refreshUpdateSequence()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                logger.w(e) { "performActionDrivenSyncLocked: failed to refresh update sequence after successful UPS push" }
            }
        }

        // Example: likes FAILURE, bookmarks SUCCESS, areas empty. The sequence refresh runs, and
        // then this check returns RETRYABLE_FAILURE, so the retry schedule runs again.
        if (hasPushFailures(likesResult, bookmarksResult, areasResult) || areasResult == SyncPushResult.AUTO_HEAL_FAILED) {
            logger.w {
                "performActionDrivenSyncLocked: failed to flush unsynced UPS data for profileId=${profile.id}"
            }
            return ActionDrivenSyncResult.RETRYABLE_FAILURE
        }

        return ActionDrivenSyncResult.SUCCESS
    }

    private suspend fun resolveActionDrivenContext(): ActionDrivenContext? {
        // Null at each step here means SKIPPED, so a missing id or profile never starts the retry
        // schedule.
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

        // Looked up by customer id, so it finds the real profile only once it has been stored
        // locally, for example by a periodic run.
        val realProfile = profilesRepository.getProfile(customerId)
        // Read before any fetch, so it reflects whether anonymous data existed when this push
        // began.
        val anonymousProfile = profilesRepository.getProfileById(UPS_ANONYMOUS_PROFILE_ID)

        // A failed remote fetch gives null, and the push is skipped.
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
        // Reads the profile id again, so a null here also ends the push.
        val upsProfileId = deviceDataRepository.getUpsProfileId()
        if (upsProfileId == null) {
            logger.w { "fetchAndRekeyRealProfile: no UPS profile ID stored, cannot resolve real profile" }
            return null
        }

        // Any fetch error, including a missing access token, is only logged, and the push is
        // skipped.
        val result = profilesRepository.fetchProfileVersions(upsProfileId, customerId)
        val realProfile = result.getOrNull()
        if (realProfile == null) {
            logger.w(result.exceptionOrNull()) { "performActionDrivenSyncLocked: failed to resolve real UPS profile for externalUserRef=$customerId" }
            return null
        }

        // The profile is stored and anonymous data is rekeyed onto it before the profile is
        // returned, so later pushes find it through getProfile.
        profilesRepository.upsertLocalProfile(realProfile)
        profilesRepository.rekeyProfileData(UPS_ANONYMOUS_PROFILE_ID, realProfile.id)

        return realProfile
    }

    /**
     * Null means continue with the next list. Non-null means stop now with that result.
     */
    private fun SyncPushResult.toActionDrivenSyncResultOrNull(): ActionDrivenSyncResult? =
        when (this) {
            SyncPushResult.SUCCESS -> null
            SyncPushResult.AUTO_HEALED -> ActionDrivenSyncResult.SUCCESS
            SyncPushResult.FAILURE -> null
            SyncPushResult.AUTO_HEAL_FAILED -> ActionDrivenSyncResult.RETRYABLE_FAILURE
        }

    /**
     * Counts only plain FAILURE. AUTO_HEAL_FAILED has to be checked on its own by callers.
     */
    private fun hasPushFailures(vararg results: SyncPushResult): Boolean = results.any { it == SyncPushResult.FAILURE }

  /**
   * Refreshes the stored likes from the server when the profile version differs (or no local
   * version exists), keeping locally unsynced likes, then pushes any likes still unsynced.
   */
  private suspend fun handleLikeSync(
      profileId: String,
      customerId: String,
      localVersion: ProfileVersion?,
      remoteVersion: ProfileVersion?,
  ) {
    // Read before the server write, so server entries whose id matches a pending local edit can be
    // left out.
    val unsyncedLikes = likesRepository.getUnsyncedLikes(profileId)
    // Version objects are compared with equals. A null local version always forces a fetch.
    val hasVersionChanged = localVersion == null || localVersion != remoteVersion

    val serverLikes = if (hasVersionChanged) {
      likesRepository.fetchLikes(profileId).getOrElse {
        logger.w { "updateUserProfile: failed to fetch likes for profile version update" }
        return
      }
    } else {
      emptyList()
    }

    // Example: unsynced ids {a}, server likes [a, b]. Only [b] is written as synced, so the
    // pending local a is not replaced by the server copy.
    val likesToPersist = if (unsyncedLikes.isEmpty()) {
      serverLikes
    } else {
      val unsyncedIds = unsyncedLikes.map(Like::id).toSet()
      serverLikes.filterNot { it.id in unsyncedIds }
    }

    // When the version is unchanged, this write receives an empty list.
    likesRepository.updateLikes(profileId, likesToPersist, true)

    // Read again after the write, so exactly what is still pending after the merge is pushed.
    val stillUnsyncedLikes = likesRepository.getUnsyncedLikes(profileId)
    if (stillUnsyncedLikes.isEmpty()) return

    // A failed push here is only logged. It is pushed again on the next periodic run or
    // action-driven request.
    when (flushUnsyncedLikes(
      profileId = profileId,
      customerId = customerId,
      unsyncedLikes = stillUnsyncedLikes,
      logPrefix = "handleLikeSync",
    )) {
      SyncPushResult.SUCCESS,
      SyncPushResult.AUTO_HEALED -> Unit

      SyncPushResult.FAILURE,
      SyncPushResult.AUTO_HEAL_FAILED -> logger.w { "handleLikeSync: failed to push unsynced likes for profileId=$profileId" }
    }
  }

  /**
   * Refreshes the stored bookmarks from the server when the profile version differs (or no local
   * version exists), keeping locally unsynced bookmarks, then pushes any bookmarks still unsynced.
   */
  private suspend fun handleBookmarkSync(
      profileId: String,
      customerId: String,
      localVersion: ProfileVersion?,
      remoteVersion: ProfileVersion?,
  ) {
    // Mirrors handleLikeSync step by step for bookmarks: the same fetch condition, the same id
    // filter and the same push that is only logged on failure.
    val unsyncedBookmarks = bookmarksRepository.getUnsyncedBookmarks(profileId)
    val hasVersionChanged = localVersion == null || localVersion != remoteVersion

    val serverBookmarks = if (hasVersionChanged) {
      bookmarksRepository.fetchBookmarks(profileId).getOrElse {
        logger.w { "fetchBookmarks: failed to fetch bookmarks for profile version update" }
        return
      }
    } else {
      emptyList()
    }

    val bookmarksToPersist = if (unsyncedBookmarks.isEmpty()) {
      serverBookmarks
    } else {
      val unsyncedIds = unsyncedBookmarks.map(Bookmark::id).toSet()
      serverBookmarks.filterNot { it.id in unsyncedIds }
    }

    bookmarksRepository.updateBookmarks(profileId, bookmarksToPersist, true)

    val stillUnsyncedBookmarks = bookmarksRepository.getUnsyncedBookmarks(profileId)
    if (stillUnsyncedBookmarks.isEmpty()) return

    when (flushUnsyncedBookmarks(
      profileId = profileId,
      customerId = customerId,
      unsyncedBookmarks = stillUnsyncedBookmarks,
      logPrefix = "handleBookmarkSync",
    )) {
      SyncPushResult.SUCCESS,
      SyncPushResult.AUTO_HEALED -> Unit

      SyncPushResult.FAILURE,
      SyncPushResult.AUTO_HEAL_FAILED -> logger.w { "handleBookmarkSync: failed to push unsynced bookmarks for profileId=$profileId" }
    }
  }

    private suspend fun handleAreaSync(
        profileId: String,
        customerId: String,
        localVersion: ProfileVersion?,
        remoteVersion: ProfileVersion?,
    ) {
        // Read before the server write, so server areas sharing an id with a pending local area
        // can be left out.
        val unsyncedAreas = areasRepository.getUnsyncedAreas(profileId = profileId)

        // Remote areas are only fetched when the local version is missing or differs from the remote one
        val remoteAreas = if (localVersion == remoteVersion && localVersion != null) {
            emptyList()
        } else {
            areasRepository.fetchAreas(profileId = profileId).fold(
                onSuccess = { it },
                onFailure = {
                    logger.w { "fetchAreas: failed to fetch areas for profile version update" }
                    return
                }
            )
        }

        // Keeps the remote areas whose id matches no unsynced area. This has the same effect as
        // the set-based filter used for likes and bookmarks.
        val remoteAreasWithoutUnsynced = if (unsyncedAreas.isEmpty()) {
            remoteAreas
        } else {
            remoteAreas.filter { remoteArea ->
                unsyncedAreas.none { unsyncedArea -> unsyncedArea.id == remoteArea.id }
            }
        }

        // Written as synced, like the server data in the like and bookmark paths.
        areasRepository.updateAreas(
            profileId = profileId,
            areas = remoteAreasWithoutUnsynced,
            isSynced = true
        )

        // Re-read after the merge, so only areas still pending are pushed.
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
        // A missing provider or delegate counts as no valid login, which the periodic path treats
        // as transient.
        val delegateProvider = sdkConfigRepository.getDelegateProvider() ?: return false
        val oAuthDelegate = delegateProvider.getOAuthDelegate() ?: return false

        if (!oAuthDelegate.hasValidLogin()) {
            return false
        }

        // Runs only when hasValidLogin is true. Both the token and the customer id must be
        // non-null and non-blank.
        return try {
            val authInfo = oAuthDelegate.fetchAuthorizationInfo()
            !authInfo.accessToken.isNullOrBlank() && !authInfo.customerId.isNullOrBlank()
        } catch (e: CancellationException) {
            logger.d { "checkHasValidLogin cancelled" }
            throw e
        } catch (e: Throwable) {
            // An authorization fetch that throws is treated like a missing login, not like an
            // error of the run.
            logger.w(e) { "checkHasValidLogin: failed to fetch authorization info" }
            false
        }
    }

    private suspend fun scheduleTransientInvalidLoginRetryOrStop(retryMessagePrefix: String) {
        // Example: counts 1 to 5 each wait 2 s and rerun. The sixth consecutive miss makes the
        // count 6, which is above the cap of 5, so the loop stops.
        transientInvalidLoginRetryCount++
        if (transientInvalidLoginRetryCount > MAX_TRANSIENT_INVALID_LOGIN_RETRIES) {
            logger.w {
                "$retryMessagePrefix after 5 retries, stopping profile sync loop"
            }
            // When this runs inside updateJob, stopping cancels the loop's own job, so the loop
            // exits.
            stopSyncLoop()
            return
        }

        logger.w {
            "$retryMessagePrefix, retrying in ${TRANSIENT_INVALID_LOGIN_RETRY_DELAY.inWholeSeconds}s " +
                "($transientInvalidLoginRetryCount/5)"
        }
        // Retries by re-running updateUserProfile after the delay. With the 5-retry cap, waits
        // total at most 5 × 2s = 10s before the sixth call stops the loop.
        delay(TRANSIENT_INVALID_LOGIN_RETRY_DELAY)
        // Each rerun goes through updateUserProfile, so it takes the mutex again. It resets the
        // counter if the login is now valid, or calls this method again with the count raised.
        updateUserProfile()
    }

    // Pushes unsynced likes; if the backend asks for an auto-heal, the local list is reset
    // and hydrated again from the backend.
    private suspend fun flushUnsyncedLikes(
        profileId: String,
        customerId: String,
        unsyncedLikes: List<Like>,
        logPrefix: String,
    ): SyncPushResult {
        // Writing with isSynced = false is the push. Only its Result decides between SUCCESS,
        // FAILURE and an auto-heal attempt.
        val updateLikesResult = likesRepository.updateLikes(
            profileId = profileId,
            likes = unsyncedLikes,
            isSynced = false,
        )
        if (updateLikesResult.isSuccess) return SyncPushResult.SUCCESS
        // Only the specific conflict error leads to an auto-heal. Any other error, such as a
        // network failure, is a plain FAILURE.
        if (!updateLikesResult.exceptionOrNull().requiresAutoHeal()) return SyncPushResult.FAILURE

        logger.w { "$logPrefix: likes sync requested local auto-heal for profileId=$profileId" }
        // The conflicted list is LIKE, so pending likes are not kept, while pending bookmarks and
        // areas are re-applied after the reset.
        val healResult = resetConflictedProfileDataAndHydrateFromBackend(
            currentProfileId = profileId,
            customerId = customerId,
            conflictedListType = UserProfileListType.LIKE,
        )
        return if (healResult.isSuccess) {
            SyncPushResult.AUTO_HEALED
        } else {
            SyncPushResult.AUTO_HEAL_FAILED
        }
    }

    /**
     * Bookmark twin of flushUnsyncedLikes. Pending bookmarks are dropped on auto-heal, and pending
     * likes and areas are kept.
     */
    private suspend fun flushUnsyncedBookmarks(
        profileId: String,
        customerId: String,
        unsyncedBookmarks: List<Bookmark>,
        logPrefix: String,
    ): SyncPushResult {
        val updateBookmarksResult = bookmarksRepository.updateBookmarks(
            profileId = profileId,
            bookmarks = unsyncedBookmarks,
            isSynced = false,
        )
        if (updateBookmarksResult.isSuccess) return SyncPushResult.SUCCESS
        if (!updateBookmarksResult.exceptionOrNull().requiresAutoHeal()) return SyncPushResult.FAILURE

        logger.w { "$logPrefix: bookmarks sync requested local auto-heal for profileId=$profileId" }
        val healResult = resetConflictedProfileDataAndHydrateFromBackend(
            currentProfileId = profileId,
            customerId = customerId,
            conflictedListType = UserProfileListType.BOOKMARK,
        )
        return if (healResult.isSuccess) {
            SyncPushResult.AUTO_HEALED
        } else {
            SyncPushResult.AUTO_HEAL_FAILED
        }
    }

    private suspend fun flushUnsyncedAreas(
        profileId: String,
        customerId: String,
        unsyncedAreas: List<Area>,
        logPrefix: String,
    ): SyncPushResult {
        val updateAreasResult = areasRepository.updateAreas(
            profileId = profileId,
            areas = unsyncedAreas,
            isSynced = false,
        )
        if (updateAreasResult.isSuccess) return SyncPushResult.SUCCESS
        if (!updateAreasResult.exceptionOrNull().requiresAutoHeal()) return SyncPushResult.FAILURE

        logger.w { "$logPrefix: areas sync requested local auto-heal for profileId=$profileId" }
        val healResult = resetConflictedProfileDataAndHydrateFromBackend(
            currentProfileId = profileId,
            customerId = customerId,
            conflictedListType = UserProfileListType.AREA,
        )
        return if (healResult.isSuccess) {
            SyncPushResult.AUTO_HEALED
        } else {
            SyncPushResult.AUTO_HEAL_FAILED
        }
    }

    // Resets the conflicted local profile data and re-hydrates it from the backend,
    // keeping data that was not yet synced.
    private suspend fun resetConflictedProfileDataAndHydrateFromBackend(
        currentProfileId: String,
        customerId: String,
        conflictedListType: UserProfileListType,
    ): Result<Unit> {
        // Without a stored id there is nothing to fetch from, so the method fails before any local
        // data is touched.
        val uuid = deviceDataRepository.getUpsProfileId()
        if (uuid == null) {
            logger.w { "resetConflictedProfileDataAndHydrateFromBackend: no UPS profile ID stored, cannot auto-heal" }
            return Result.failure(IllegalStateException("No stored UPS profile ID for auto-heal"))
        }

        // Taken before anything is deleted, because the profile rows are removed below.
        val preservedUnsyncedData = preserveUnsyncedDataForAutoHeal(
            profileId = currentProfileId,
            conflictedListType = conflictedListType,
        )

        // The profile and all three lists are fetched before any local change. So any fetch error
        // returns a failure with local data unchanged.
        val profileResult = profilesRepository.fetchProfileVersions(
            profileId = uuid,
            customerId = customerId,
        )
        val profileError = profileResult.exceptionOrNull()
        if (profileError != null) {
            logger.w(profileError) { "resetConflictedProfileDataAndHydrateFromBackend: failed to refetch UPS profile" }
            return Result.failure(profileError)
        }
        val fetchedProfile = profileResult.getOrThrow()

        val likesResult = likesRepository.fetchLikes(profileId = fetchedProfile.id)
        val likesError = likesResult.exceptionOrNull()
        if (likesError != null) {
            logger.w(likesError) { "resetConflictedProfileDataAndHydrateFromBackend: failed to fetch likes for auto-heal" }
            return Result.failure(likesError)
        }
        val likes = likesResult.getOrThrow()

        val bookmarksResult = bookmarksRepository.fetchBookmarks(
            profileId = fetchedProfile.id,
        )
        val bookmarksError = bookmarksResult.exceptionOrNull()
        if (bookmarksError != null) {
            logger.w(bookmarksError) { "resetConflictedProfileDataAndHydrateFromBackend: failed to fetch bookmarks for auto-heal" }
            return Result.failure(bookmarksError)
        }
        val bookmarks = bookmarksResult.getOrThrow()

        val areasResult = areasRepository.fetchAreas(profileId = fetchedProfile.id)
        val areasError = areasResult.exceptionOrNull()
        if (areasError != null) {
            logger.w(areasError) { "resetConflictedProfileDataAndHydrateFromBackend: failed to fetch areas for auto-heal" }
            return Result.failure(areasError)
        }
        val areas = areasResult.getOrThrow()

        try {
            // Clears a stale local copy stored under the fetched id, so the upsert and hydration
            // start from nothing when the ids differ.
            if (currentProfileId != fetchedProfile.id) {
                profilesRepository.deleteProfileById(fetchedProfile.id)
            }
            // Removes the profile the conflict happened on. When both ids match, this is the only
            // delete.
            profilesRepository.deleteProfileById(currentProfileId)
            profilesRepository.upsertLocalProfile(fetchedProfile)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.w { "resetConflictedProfileDataAndHydrateFromBackend: failed to reset local profile data for profileId=${fetchedProfile.id}" }
            return Result.failure(e)
        }

        // Writes the backend lists as synced and then re-applies the preserved edits. Its Result
        // becomes the auto-heal result.
        return persistHydratedProfileState(
            fetchedProfile = fetchedProfile,
            remoteLikes = likes,
            remoteBookmarks = bookmarks,
            remoteAreas = areas,
            preservedUnsyncedData = preservedUnsyncedData,
        )
    }

    // Collects unsynced local data of every list except the conflicted one.
    private suspend fun preserveUnsyncedDataForAutoHeal(
        profileId: String,
        conflictedListType: UserProfileListType
    ): PreservedUnsyncedData {
        // The conflicted list gets an empty list, so its pending local edits are dropped and the
        // backend state is kept for it.
        return PreservedUnsyncedData(
            likes = if (conflictedListType == UserProfileListType.LIKE) emptyList() else likesRepository.getUnsyncedLikes(profileId),
            bookmarks = if (conflictedListType == UserProfileListType.BOOKMARK) emptyList() else bookmarksRepository.getUnsyncedBookmarks(profileId),
            areas = if (conflictedListType == UserProfileListType.AREA) emptyList() else areasRepository.getUnsyncedAreas(profileId),
        )
    }

    private suspend fun persistHydratedProfileState(
        fetchedProfile: Profile,
        remoteLikes: List<Like>,
        remoteBookmarks: List<Bookmark>,
        remoteAreas: List<Area>,
        preservedUnsyncedData: PreservedUnsyncedData
    ): Result<Unit> {
        // All three writes are attempted even if an earlier one fails. The first error found, in
        // the order likes, bookmarks, areas, is returned.
        val likeResult = likesRepository.updateLikes(
            profileId = fetchedProfile.id,
            likes = remoteLikes,
            isSynced = true
        )
        val bookmarkResult = bookmarksRepository.updateBookmarks(
            profileId = fetchedProfile.id,
            bookmarks = remoteBookmarks,
            isSynced = true
        )
        val areaResult = areasRepository.updateAreas(
            profileId = fetchedProfile.id,
            areas = remoteAreas,
            isSynced = true
        )

        // Preserved edits are restored only when all three hydration writes succeed.
        if (!(likeResult.isSuccess && bookmarkResult.isSuccess && areaResult.isSuccess)) {
            logger.w { "resetConflictedProfileDataAndHydrateFromBackend: failed to hydrate backend state for profileId=${fetchedProfile.id}" }
            return Result.failure(
                likeResult.exceptionOrNull()
                    ?: bookmarkResult.exceptionOrNull()
                    ?: areaResult.exceptionOrNull()
                    ?: IllegalStateException("Backend hydration failed without an exception")
            )
        }

        // A restore failure makes the whole auto-heal fail, so the caller reports
        // AUTO_HEAL_FAILED.
        restorePreservedUnsyncedData(
            profileId = fetchedProfile.id,
            preservedUnsyncedData = preservedUnsyncedData
        ).onFailure { return Result.failure(it) }
        return Result.success(Unit)
    }

    private suspend fun restorePreservedUnsyncedData(
        profileId: String,
        preservedUnsyncedData: PreservedUnsyncedData
    ): Result<Unit> {
        // Likes, then bookmarks, then areas. It stops at the first failure, and earlier restores
        // stay written.
        restoreUnsyncedLikes(profileId, preservedUnsyncedData.likes).onFailure { return Result.failure(it) }
        restoreUnsyncedBookmarks(profileId, preservedUnsyncedData.bookmarks).onFailure { return Result.failure(it) }
        restoreUnsyncedAreas(profileId, preservedUnsyncedData.areas).onFailure { return Result.failure(it) }
        return Result.success(Unit)
    }

    private suspend fun restoreUnsyncedLikes(
        profileId: String,
        likes: List<Like>
    ): Result<Unit> {
        // Each like gets the target profile id, because it was read under the old profile id,
        // which may differ from the fetched one. Stops at the first failed write.
        likes.forEach { like ->
            val result = likesRepository.updateLike(like.copy(profileId = profileId))
            if (result.isFailure) {
                return Result.failure(
                    result.exceptionOrNull() ?: IllegalStateException("Failed to restore unsynced like")
                )
            }
        }
        return Result.success(Unit)
    }

    /**
     * Re-applies each bookmark via updateBookmark() under the given profile id.
     * Stops at the first failure and returns it.
     */
    private suspend fun restoreUnsyncedBookmarks(
        profileId: String,
        bookmarks: List<com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark>,
    ): Result<Unit> {
        // Both the call and the copied bookmark carry the target profile id, since the bookmark
        // was read under the profile that was just deleted.
        bookmarks.forEach { bookmark ->
            val result =
                bookmarksRepository
                    .updateBookmark(
                        profileId = profileId,
                        bookmark = bookmark.copy(profileId = profileId),
                    )
            if (result.isFailure) {
                return Result.failure(
                    result.exceptionOrNull() ?: IllegalStateException("Failed to restore unsynced bookmark"),
                )
            }
        }
        return Result.success(Unit)
    }

    /**
     * Re-applies each area via updateArea() under the given profile id.
     * Stops at the first failure and returns it.
     */
    private suspend fun restoreUnsyncedAreas(
        profileId: String,
        areas: List<com.dravirix.moa.shared.features.profile.api.models.areas.Area>,
    ): Result<Unit> {
        // Both the call and the copied area carry the target profile id, since the area was read
        // under the profile that was just deleted.
        areas.forEach { area ->
            val result =
                areasRepository
                    .updateArea(
                        profileId = profileId,
                        area = area.copy(profileId = profileId),
                    )
            if (result.isFailure) {
                return Result.failure(
                    result.exceptionOrNull() ?: IllegalStateException("Failed to restore unsynced area"),
                )
            }
        }
        return Result.success(Unit)
    }

    /**
     * The receiver may be null. A null or any other error type fails the is check and gives false,
     * so all three conditions must match.
     */
    private fun Throwable?.requiresAutoHeal(): Boolean =
        this is GeneralError.Unknown &&
            httpStatus == HttpURLConnection.HTTP_CONFLICT &&
            debugMessage == AUTO_HEAL_REQUIRED_DEBUG_MESSAGE

    /**
     * Waits [UPDATE_SEQUENCE_POLL_DELAY], then refreshes the update sequence through the
     * SDK's update sequence delegate. No-op if no delegate provider or delegate is available.
     */
    private suspend fun refreshUpdateSequence() {
        // The wait happens before the delegate lookup, so a call with no delegate still takes the
        // full poll delay. Cancelling during the delay skips the refresh.
        delay(UPDATE_SEQUENCE_POLL_DELAY)
        // Looked up after the delay, so a provider set during the wait is still used.
        val updateSequenceDelegate =
            sdkConfigRepository
                .getDelegateProvider()
                ?.updateSequenceDelegate()
                ?: return
        updateSequenceDelegate.updateSequence()
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, so orEmpty gives an empty tag if it is missing.
         */
        private val logger = Logger.withTag(UserProfileEventHandlerImpl::class.simpleName.orEmpty())
        /**
         * Compared exactly, together with HTTP 409 and GeneralError.Unknown, to tell an auto-heal
         * request apart from other conflicts.
         */
        private const val AUTO_HEAL_REQUIRED_DEBUG_MESSAGE = "UPS_PROFILE_AUTO_HEAL_REQUIRED"
        /**
         * The retry log messages write the literal 5, so they have to be kept in step with this
         * value.
         */
        private const val MAX_TRANSIENT_INVALID_LOGIN_RETRIES = 5
        private val TRANSIENT_INVALID_LOGIN_RETRY_DELAY = 2.seconds
        /**
         * Each new request restarts this wait, so a push waits this long after the last request of
         * a burst.
         */
        private val ACTION_SYNC_DEBOUNCE_DELAY = 3.seconds
        private val UPDATE_SEQUENCE_POLL_DELAY = 2.seconds
        /**
         * Retry waits after a failed action push. Their count sets the number of retries.
         */
        private val ACTION_SYNC_RETRY_DELAYS = listOf(5.seconds, 15.seconds, 30.seconds, 60.seconds)
        /**
         * Minutes between periodic runs, timed from the end of one run to the start of the next.
         */
        const val UPDATE_INTERVAL_IN_MINUTES = 15

        /**
         * Profile id for data kept before the real profile is known. The periodic path and the
         * action path rekey that data onto the remote profile id.
         */
        const val UPS_ANONYMOUS_PROFILE_ID = "MOA_UPS_ANONYMOUS_PROFILE"
    }
}

/*
 * Runs background wallet updates as a chain of coroutine jobs on a private supervisor scope, where
 * each finished job schedules the next one. A trigger builds a NextJobConfig, and
 * triggerNextUpdateJob cancels any pending job, waits the configured delay, then calls
 * handleNextUpdateJob. That call runs either a full content update or an issuing-pass update, and
 * each of these picks the next config and triggers it. The chain ends through
 * stopBackgroundUpdateJob when sunset phase two is active or no valid login exists. A separate TAN
 * poll repeats every five seconds until its job finishes or fails non-retriably.
 */
package com.dravirix.moa.wallet.data.syncupdate

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.error.NonRetriableException
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.service.sunset.SunsetService
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.observability.WalletSyncLogger
import com.dravirix.moa.wallet.data.syncupdate.models.NextJobConfig
import com.dravirix.moa.wallet.data.syncupdate.models.NextJobType
import com.dravirix.moa.wallet.domain.syncupdate.BackgroundUpdateRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository

import java.util.concurrent.CancellationException

import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

internal class BackgroundUpdateRepositoryImpl(
    private val syncUpdateRepository: SyncUpdateRepository,
    private val localDBRepository: WalletDBRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val sunsetService: SunsetService,
    private val clock: Clock,
    private val grafanaLogger: GrafanaLogger,
    private val walletSyncLogger: WalletSyncLogger,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BackgroundUpdateRepository {

    /**
     * Set to the config of the most recently scheduled update job, and cleared to null by
     * stopBackgroundUpdateJob.
     */
    private var nextUpdateJobConfig: NextJobConfig? = null
    /**
     * Handle of the current TAN polling coroutine, cancelled before each relaunch so that at most
     * one poll is pending.
     */
    private var tanCheckJob: Job? = null
    /**
     * The single pending update coroutine. Every trigger and every stop cancels it before anything
     * else happens.
     */
    private var updateJob: Job? = null
    private var logger = Logger.withTag(BackgroundUpdateRepositoryImpl::class.simpleName ?: "")

    /**
     * Catches uncaught failures from coroutines launched in scope and passes them to
     * handleCoroutineException.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        handleCoroutineException(error)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so the TAN poll and the
     * update chain survive each other's errors.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)

    init {
        scope.launch {
            // collectLatest cancels a still-running block when a newer emission arrives. If the
            // flow is null, nothing is collected and this coroutine just completes.
            syncUpdateRepository.watchIssuingArrived?.collectLatest {
                newIssuingPassesArrived()
            }
        }
    }

    /**
     * Cancellation is rethrown so it is not reported as an error. Any other error is logged at
     * debug level, sent to the delegate's logging service when a provider exists, and always sent
     * to Grafana.
     */
    internal fun handleCoroutineException(error: Throwable) {
        if (error is CancellationException) {
            throw error
        }
        logger.d { "-#-# exception: $error" }
        sdkConfigRepository.getDelegateProvider()?.loggingService()
            ?.logExceptionMapping(
                "SyncUpdateRepository",
                "exceptionHandler",
                error,
            )
        grafanaLogger.logException(
            throwable = error,
            params = mapOf(
                "source" to "BackgroundUpdateRepositoryImpl",
                "operation" to "wallet_background_update"
            ),
            team = GrafanaLoggerTeam.DIGITAL_TICKET
        )
    }

    /**
     * Runs the sunset and login gates first and stops the chain if either fails. Content is
     * fetched immediately only after a login or when the API reports that an update is needed.
     */
    override suspend fun triggerInitialUpdateJob(isFromLogin: Boolean) {
        logger.d { "-#-#-# triggerInitialJob $isFromLogin" }

        if (isSunsetEnabled()) {
            // Waits at most 3000 ms for sunset state to load before its phase is read.
            sunsetService.awaitHydrated(MAX_SUNSET_DELAY_IN_MS)
            if (sunsetService.isPhaseTwoActive()) {
                stopBackgroundUpdateJob()
                return
            }
        }

        if (!checkLoginForNewTrigger()) {
            stopBackgroundUpdateJob()
            return
        }
        if (isFromLogin || syncUpdateRepository.apiUpdateNeeded() ) {
            walletSyncLogger.triggerInitialJob(isFromLogin)
            syncUpdateRepository.updateContent()
        }
        val activeIssuingPassIds = localDBRepository.loadIssuingPassIds()
        // Computed even when the single-pass branch is chosen below, though it is only used for a
        // full update.
        val nextFullLoadDelay = getFullLoadDelayInSeconds()
        // Only null selects a full update here. An empty list still starts single-pass polling,
        // and defineSinglePassUpdateJob then falls back to a full update because it checks for
        // emptiness.
        val nextJobConfig = if (activeIssuingPassIds != null) {
            logger.d { "-#-#-# triggerInitialJob has issuingPasses" }
            NextJobConfig(NextJobType.SINGLE_PASSES, CASCADE_INTERVAL_START_IN_SEC, CASCADE_INTERVAL_START_IN_SEC)
        } else {
            NextJobConfig(NextJobType.FULL_UPDATE, cascadeInterval = null, delayInSec = nextFullLoadDelay)
        }
        triggerNextUpdateJob(nextConfig = nextJobConfig)
    }

    override fun stopBackgroundUpdateJob() {
        logger.d { "-#-#-# stopBackgroundJob" }
        updateJob?.cancel()
        nextUpdateJobConfig = null
    }

    /**
     * Cascade interval 0 makes the next doubling give 0, which is rejected, so the follow-up poll
     * after this 2 s job waits 15 s.
     */
    override fun newIssuingPassesArrived() {
        logger.d { "-#-#-# newIssuingPassesArrived" }
        updateJob?.cancel()
        triggerNextUpdateJob(
            NextJobConfig(
                type = NextJobType.SINGLE_PASSES,
                cascadeInterval = 0,
                delayInSec = INITIAL_SINGLE_PASS_UPDATE_DELAY_IN_SEC,
            )
        )
    }

    /**
     * Each round launches a new coroutine that waits 5 s and then pulls once. It calls itself
     * again unless the pull reports finished or fails non-retriably. The recursive call cancels
     * the current coroutine, which is already at its end, and then launches the next round.
     */
    override suspend fun startPullingTANJob(tanJob: TANJob) {
        tanCheckJob?.cancel()
        tanCheckJob = scope.launch {
            delay(DEFAULT_FULL_UPDATE_DELAY_IN_SEC.seconds.inWholeMilliseconds)
            logger.d { "-#-#-# startPullingTANJob $tanJob" }
            val result = syncUpdateRepository.pullTanJob(jobId = tanJob.jobId)
            // A failed result yields null, so it counts as not finished.
            val isFinished = result.getOrNull() ?: false
            if (isFinished) {
                logger.d { "-#-#-# startPullingTANJob finished $tanJob quit repeat" }
            } else if (result.isFailure && result.exceptionOrNull() is NonRetriableException) {
                logger.d { "-#-#-# startPullingTANJob failure $tanJob quit repeat" }
            } else {
                startPullingTANJob(tanJob)
            }
        }
    }

    /**
     * Synchronized so that cancelling the old updateJob and assigning the new one cannot
     * interleave with another trigger. When called from inside the running update job, the cancel
     * hits that same job, which then simply returns.
     */
    @Synchronized
    private fun triggerNextUpdateJob(nextConfig: NextJobConfig) {
        updateJob?.cancel()
        nextUpdateJobConfig = nextConfig
        logger.d { "-#-#-# triggerNextJob $nextConfig" }
        updateJob = scope.launch {
            // Only positive delays wait. Zero or negative values run the job at once.
            if (nextConfig.delayInSec > 0) {
                delay(nextConfig.delayInSec.seconds.inWholeMilliseconds)
            }
            handleNextUpdateJob(config = nextConfig)
        }
    }

    private fun checkLoginForNewTrigger(): Boolean {
        // Any missing provider or OAuth delegate counts as logged out.
        val isLoggedIn = sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.hasValidLogin() == true
        if(!isLoggedIn){
            logger.d { "-#-#-# checkLoginForNewTrigger $isLoggedIn" }
        }
        return isLoggedIn
    }

    private suspend fun getFullLoadDelayInSeconds(): Int {
        val checks = localDBRepository.getLoadingChecks()
        // Only the first check of type "TicketUpdate" is used, and its timestamp is read as epoch
        // milliseconds.
        val lastUpdate = checks.firstOrNull { it.type == "TicketUpdate" }
        logger.d { "-#-#-# new fullLoadDelay lastUpdate ${lastUpdate?.timestamp}" }
        // delay until 15 minutes after the last ticket update, or the default if that has passed
        val delayInSeconds = if (lastUpdate == null) {
            DEFAULT_FULL_UPDATE_DELAY_IN_SEC
        } else {
            val nowEpochSeconds = clock.now().epochSeconds
            val modifiedEpochSeconds = Instant
                .fromEpochMilliseconds(lastUpdate.timestamp)
                .plus(value = 15, unit = DateTimeUnit.MINUTE, timeZone = TimeZone.currentSystemDefault())
                .epochSeconds
            logger.d { "-#-#-# new fullLoadDelay modified: $modifiedEpochSeconds, now: $nowEpochSeconds , isModifiedGreater now: ${modifiedEpochSeconds > nowEpochSeconds}" }
            // Example: a last update 10 minutes ago gives 300 s. One 20 minutes ago has passed the
            // 15-minute mark, so the result is 5 s.
            if (modifiedEpochSeconds > nowEpochSeconds) {
                (modifiedEpochSeconds - nowEpochSeconds).toInt()
            } else {
                DEFAULT_FULL_UPDATE_DELAY_IN_SEC
            }
        }
        // delayInSeconds / 60 is integer division, so 299 s logs as 4 minutes.
        logger.d { "-#-#-# new fullLoadDelay in minutes $delayInSeconds ${delayInSeconds / 60}" }
        return delayInSeconds
    }

    /**
     * The gates are checked again here because login or sunset state may change while the delay
     * runs.
     */
    internal suspend fun handleNextUpdateJob(config: NextJobConfig) {
        if (isSunsetEnabled()) {
            sunsetService.awaitHydrated(MAX_SUNSET_DELAY_IN_MS)
            if (sunsetService.isPhaseTwoActive()) {
                stopBackgroundUpdateJob()
                return
            }
        }

        if (!checkLoginForNewTrigger()) {
            stopBackgroundUpdateJob()
            return
        }
        logger.d { "-#-#-# handleNextJob $config" }
        when (config.type) {
            NextJobType.FULL_UPDATE -> defineFullUpdateJob()
            NextJobType.SINGLE_PASSES -> defineSinglePassUpdateJob(config)
        }
    }

    private suspend fun defineFullUpdateJob() {
        walletSyncLogger.triggerBgFullUpdate()
        val updateResult = syncUpdateRepository.updateContent()
        val activeIssuingPassIds = localDBRepository.loadIssuingPassIds()
        
        // Check if the failure was non-retriable
        val isNonRetriable = updateResult.exceptionOrNull() is NonRetriableException
        
        // Log the result
        val exception = updateResult.exceptionOrNull()
        if (exception != null) {
            logger.w { "---> updateResult FullUpdate exception: '$exception'" }
        } else {
            logger.d { "---> updateResult FullUpdate without exception" }
        }
        
        // A non-retriable failure always leads to another full update after 30 s, even while
        // issuing passes are active.
        if (!activeIssuingPassIds.isNullOrEmpty() && !isNonRetriable) {
            val nextJobConfig = NextJobConfig(NextJobType.SINGLE_PASSES, CASCADE_INTERVAL_START_IN_SEC, CASCADE_INTERVAL_START_IN_SEC)
            triggerNextUpdateJob(nextConfig = nextJobConfig)
        } else {
            // Non-retriable failures wait a fixed delay
            // Otherwise use the full load delay
            val nextFullLoadDelay = if (isNonRetriable) NON_RETRIABLE_PROBLEM_DELAY_IN_SEC else getFullLoadDelayInSeconds()
            logger.w { "isNonRetriable: '$isNonRetriable', problemDelay: '$nextFullLoadDelay'" }
            val nextJobConfig = NextJobConfig(NextJobType.FULL_UPDATE, cascadeInterval = null, delayInSec = nextFullLoadDelay)
            triggerNextUpdateJob(nextConfig = nextJobConfig)
        }
    }

    private suspend fun defineSinglePassUpdateJob(nextConfig: NextJobConfig) {
        walletSyncLogger.triggerBgSinglePass()
        syncUpdateRepository.handleIssuingUpdate()
        val activeIssuingPassIds = localDBRepository.loadIssuingPassIds()

        // Returns 5 once the 15-minute window after the last ticket update has passed. So
        // fullLoadDue is true when a full update is due now or within 5 s.
        val delayInSeconds = getFullLoadDelayInSeconds()
        // should we check again now ?
        val fullLoadDue = delayInSeconds <= DEFAULT_FULL_UPDATE_DELAY_IN_SEC
        logger.d { "-#-#-#-#-defineSinglePassUpdateJob $activeIssuingPassIds $delayInSeconds $fullLoadDue" }
        val nextJobConfig = if (!activeIssuingPassIds.isNullOrEmpty() && !fullLoadDue) {
            // double the interval, falling back to the start value when out of range
            val nextInterval = ((nextConfig.cascadeInterval ?: CASCADE_INTERVAL_START_IN_SEC) * 2)
                .takeIf { it <= CASCADE_INTERVAL_END_IN_SEC && it != 0 } ?: CASCADE_INTERVAL_START_IN_SEC
            NextJobConfig(
                type = NextJobType.SINGLE_PASSES,
                cascadeInterval = nextInterval,
                delayInSec = nextInterval,
            )
        } else {
            // Reuses the computed delay, which is at most 5 s when a full load is due, or longer
            // when only the pass list emptied.
            NextJobConfig(NextJobType.FULL_UPDATE, cascadeInterval = null, delayInSec = delayInSeconds)
        }
        triggerNextUpdateJob(nextConfig = nextJobConfig)
    }

    private fun isSunsetEnabled(): Boolean {
        val sdkConfig = sdkConfigRepository.getSDKConfiguration()
        // A missing configuration or feature config is treated as sunset disabled.
        return sdkConfig?.featureConfig?.useSunset() ?: false
    }

    private companion object {
        /**
         * Also used as the TAN poll interval and as the threshold for fullLoadDue.
         */
        internal const val DEFAULT_FULL_UPDATE_DELAY_IN_SEC = 5
        // Delay for non-retriable failures
        internal const val NON_RETRIABLE_PROBLEM_DELAY_IN_SEC = 30
        internal const val CASCADE_INTERVAL_START_IN_SEC = 15
        internal const val CASCADE_INTERVAL_END_IN_SEC = 60
        internal const val INITIAL_SINGLE_PASS_UPDATE_DELAY_IN_SEC = 2
        /**
         * Upper bound passed to awaitHydrated in both sunset gates.
         */
        internal const val MAX_SUNSET_DELAY_IN_MS = 3_000L
    }
}

package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.core.data.trigger.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserProfileEventHandlerImpl (
    private val scope: CoroutineScope,
    private val syncMutex: Mutex,
) : EventHandler {

    private var actionSyncDebounceJob: Job? = null
    private var actionSyncRetryJob: Job? = null

    private enum class ActionDrivenSyncResult {
        SUCCESS,
        SKIPPED,
        RETRYABLE_FAILURE
    }

    /**
     * Every sync holds syncMutex, so a debounced run and a retry run never execute
     * performActionDrivenSyncLocked at the same time.
     */
    private suspend fun runActionDrivenSync(): ActionDrivenSyncResult = syncMutex.withLock {
        performActionDrivenSyncLocked()
    }

    private fun scheduleActionDrivenRetry() {
        // Only one retry chain runs at a time.
        actionSyncRetryJob?.cancel()
        actionSyncRetryJob = scope.launch {
            // One attempt per listed delay; SUCCESS or SKIPPED ends the chain early.
            for (retryDelay in ACTION_SYNC_RETRY_DELAYS) {
                delay(retryDelay)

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
        // A new request cancels any pending debounce and retry chain, so a burst of actions
        // collapses into one sync after ACTION_SYNC_DEBOUNCE_DELAY.
        actionSyncDebounceJob?.cancel()
        actionSyncRetryJob?.cancel()
        actionSyncRetryJob = null
        actionSyncDebounceJob = scope.launch {
            delay(ACTION_SYNC_DEBOUNCE_DELAY)
            when (runActionDrivenSync()) {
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
}

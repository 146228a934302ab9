package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import java.util.concurrent.CancellationException

/**
 * Implementation of EventHandler for user profile events.
 */
class UserProfileEventHandlerImpl(
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val areasRepository: AreasRepository,
) : EventHandler {

    companion object {
        private val logger = Logger.withTag("UserProfileEventHandler")
    }

    /**
     * SKIPPED means no login or no action-driven context, so nothing was read or pushed.
     * RETRYABLE_FAILURE is returned only after every push that ran has finished.
     */
    private enum class ActionDrivenSyncResult {
        SUCCESS,
        SKIPPED,
        RETRYABLE_FAILURE,
    }

    /**
     * Only SUCCESS triggers the update-sequence refresh. AUTO_HEALED and the failure values never
     * do.
     */
    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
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
        if (!checkHasValidLogin()) {
            logger.w { "performActionDrivenSyncLocked: no valid login available, skipping action-driven sync" }
            return ActionDrivenSyncResult.SKIPPED
        }

        // A missing context skips without logging, unlike the login check above.
        val actionDrivenContext = resolveActionDrivenContext() ?: return ActionDrivenSyncResult.SKIPPED
        val customer = actionDrivenContext.customerId
        val profile = actionDrivenContext.profile

        // All three lists are read before any push, so items added while pushing wait for the next
        // sync.
        val unsyncedLikes = likesRepository.getUnsyncedLikes(profile.id)
        val unsyncedBookmarks = bookmarksRepository.getUnsyncedBookmarks(profile.id)
        val unsyncedAreas = areasRepository.getUnsyncedAreas(profile.id)

        // An empty list counts as SUCCESS, so the refresh still runs when nothing needed pushing.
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

        // A non-null mapping ends the sync here. Bookmarks and areas are then not pushed and the
        // sequence is not refreshed.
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
                // Rethrown so coroutine cancellation still propagates through the catch-all
                // Throwable handler.
                if (e is CancellationException) throw e
                logger.w(e) { "performActionDrivenSyncLocked: failed to refresh update sequence after successful UPS push" }
            }
        }

        // This check runs after the refresh, so a partial success refreshes the sequence before
        // the retry is reported.
        if (hasPushFailures(likesResult, bookmarksResult, areasResult)) {
            logger.w {
                "performActionDrivenSyncLocked: failed to flush unsynced UPS data for profileId=${profile.id}"
            }
            return ActionDrivenSyncResult.RETRYABLE_FAILURE
        }

        return ActionDrivenSyncResult.SUCCESS
    }
}

package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.profile.UserProfileListType
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository

class UserProfileEventHandlerImpl(
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val areasRepository: AreasRepository,
) : EventHandler {

    /**
     * AUTO_HEALED is kept apart from SUCCESS because the push itself failed and the list was
     * rebuilt from the backend instead, so the unsynced items were not pushed as they stood.
     */
    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
    }

    // Pushes unsynced likes; if the backend asks for an auto-heal, the local list is reset
    // and hydrated again from the backend.
    private suspend fun flushUnsyncedLikes(
        profileId: String,
        customerId: String?,
        unsyncedLikes: List<Like>,
        logPrefix: String,
    ): SyncPushResult {
        val updateLikesResult = likesRepository.updateLikes(
            localProfileId = profileId,
            likes = unsyncedLikes,
        )
        if (updateLikesResult.isSuccess) return SyncPushResult.SUCCESS
        // Reached only after a failed push, so exceptionOrNull() is non-null here. Any error that
        // requiresAutoHeal does not flag is reported as plain FAILURE, and local data is left
        // untouched.
        if (!updateLikesResult.exceptionOrNull().requiresAutoHeal()) return SyncPushResult.FAILURE

        logger.w { "$logPrefix: likes sync requested local auto-heal for profileId=$profileId" }
        // LIKE names the list that conflicted, so the heal is tied to likes alone.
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
     * Same flow as flushUnsyncedLikes, using BOOKMARK as the conflicted list type.
     */
    private suspend fun flushUnsyncedBookmarks(
        profileId: String,
        customerId: String?,
        unsyncedBookmarks: List<Bookmark>,
        logPrefix: String,
    ): SyncPushResult {
        val updateBookmarksResult = bookmarksRepository.updateBookmarks(
            localProfileId = profileId,
            bookmarks = unsyncedBookmarks,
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

    /**
     * Same flow as flushUnsyncedLikes, using AREA as the conflicted list type.
     */
    private suspend fun flushUnsyncedAreas(
        profileId: String,
        customerId: String?,
        unsyncedAreas: List<Area>,
        logPrefix: String,
    ): SyncPushResult {
        val updateAreasResult = areasRepository.updateAreas(
            localProfileId = profileId,
            areas = unsyncedAreas,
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

    companion object {
        /**
         * One logger with a fixed tag is shared by every instance.
         */
        private val logger: Logger = Logger.withTag("UserProfileEventHandlerImpl")
    }
}

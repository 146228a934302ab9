package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.api.models.profile.UserProfileListType
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository

class UserProfileEventHandlerImpl(
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val areasRepository: AreasRepository,
) : EventHandler {

    // Collects unsynced local data of every list except the conflicted one.
    private suspend fun preserveUnsyncedDataForAutoHeal(
        profileId: String,
        conflictedListType: UserProfileListType
    ): PreservedUnsyncedData {
        // The conflicted list gets an empty list, so its unsynced local items are not restored and
        // backend data wins for it.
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
        // All three updates always run, even when an earlier one fails. Only afterwards are the
        // results checked together.
        val likeResult = likesRepository.updateLikes(
            profileId = fetchedProfile.id,
            likes = remoteLikes,
            forceOverride = true
        )
        val bookmarkResult = bookmarksRepository.updateBookmarks(
            profileId = fetchedProfile.id,
            bookmarks = remoteBookmarks,
            forceOverride = true
        )
        val areaResult = areasRepository.updateAreas(
            profileId = fetchedProfile.id,
            areas = remoteAreas,
            forceOverride = true
        )

        if (!(likeResult.isSuccess && bookmarkResult.isSuccess && areaResult.isSuccess)) {
            logger.w { "resetConflictedProfileDataAndHydrateFromBackend: failed to hydrate backend state for profileId=${fetchedProfile.id}" }
            // Reports the first failure in the order likes, bookmarks, areas. Any writes that
            // already succeeded are not undone.
            return Result.failure(
                likeResult.exceptionOrNull()
                    ?: bookmarkResult.exceptionOrNull()
                    ?: areaResult.exceptionOrNull()
                    ?: IllegalStateException("Backend hydration failed without an exception")
            )
        }

        // Restoring runs only after all three force-override writes, so those writes cannot
        // replace the preserved items. A hydration failure skips restoring entirely.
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
        // Stops at the first list that fails. Lists restored before it stay written.
        restoreUnsyncedLikes(profileId, preservedUnsyncedData.likes).onFailure { return Result.failure(it) }
        restoreUnsyncedBookmarks(profileId, preservedUnsyncedData.bookmarks).onFailure { return Result.failure(it) }
        restoreUnsyncedAreas(profileId, preservedUnsyncedData.areas).onFailure { return Result.failure(it) }
        return Result.success(Unit)
    }

    private suspend fun restoreUnsyncedLikes(
        profileId: String,
        likes: List<Like>
    ): Result<Unit> {
        // Each like is re-bound to profileId before writing. An empty list succeeds, and the first
        // failed write ends the loop without undoing earlier writes.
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

    companion object {
        private val logger = Logger.withTag("UserProfileEventHandlerImpl")
    }
}

package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.shared.features.profile.api.models.profile.UserProfileListType
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import java.util.concurrent.CancellationException

class UserProfileEventHandlerImpl(
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val areasRepository: AreasRepository,
    private val profilesRepository: ProfilesRepository,
    private val deviceDataRepository: DeviceDataRepository,
) : EventHandler {

    private companion object {
        val logger: Logger = Logger.withTag("UserProfileEventHandlerImpl")
    }

    // Resets the conflicted local profile data and re-hydrates it from the backend,
    // keeping data that was not yet synced.
    private suspend fun resetConflictedProfileDataAndHydrateFromBackend(
        currentProfileId: String,
        customerId: String,
        conflictedListType: UserProfileListType,
    ): Result<Unit> {
        // Without a stored UPS profile ID there is nothing to refetch, so this fails before
        // touching any local data.
        val uuid = deviceDataRepository.getUpsProfileId()
        if (uuid == null) {
            logger.w { "resetConflictedProfileDataAndHydrateFromBackend: no UPS profile ID stored, cannot auto-heal" }
            return Result.failure(IllegalStateException("No stored UPS profile ID for auto-heal"))
        }

        // Capture unsynced local items before anything is deleted; the delete below drops them
        // with the profile, and persistHydratedProfileState gets this snapshot so it can keep
        // them.
        val preservedUnsyncedData = preserveUnsyncedDataForAutoHeal(
            profileId = currentProfileId,
            conflictedListType = conflictedListType,
        )

        // All four fetches must succeed before local rows are touched, so any fetch failure
        // returns with local data left as it was.
        val profileResult = profilesRepository.fetchProfileVersions(
            upsProfileId = uuid,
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
            // The backend profile ID can differ from the local one. Any local row already under
            // the fetched ID is removed so the upsert starts clean, and the old local profile is
            // removed either way.
            if (currentProfileId != fetchedProfile.id) {
                profilesRepository.deleteProfileById(fetchedProfile.id)
            }
            profilesRepository.deleteProfileById(currentProfileId)
            profilesRepository.upsertLocalProfile(fetchedProfile)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of reporting a
            // failed reset.
            if (e is CancellationException) throw e
            logger.w { "resetConflictedProfileDataAndHydrateFromBackend: failed to reset local profile data for profileId=${fetchedProfile.id}" }
            return Result.failure(e)
        }

        return persistHydratedProfileState(
            profile = fetchedProfile,
            likes = likes,
            bookmarks = bookmarks,
            areas = areas,
            preservedUnsyncedData = preservedUnsyncedData,
        )
    }

}

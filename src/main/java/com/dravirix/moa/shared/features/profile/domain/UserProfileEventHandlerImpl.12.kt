package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class UserProfileEventHandlerImpl(
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val areasRepository: AreasRepository,
    private val huntingDataRepository: HuntingDataRepository,
    private val logger: UserProfileLogger,
    private val sdkConfigRepository: SDKConfigRepository,
    private val scope: CoroutineScope,
    private val clock: Clock,
    private val generalDatasource: GeneralDatasource,
    private val applicationHasAppHuntingFeature: ApplicationHasAppHuntingFeature,
    private val getCurrentUserProfileExistUseCase: GetCurrentUserProfileExistUseCase,
    private val getCurrentUserProfileUseCase: GetCurrentUserProfileUseCase,
    private val logHandler: LogHandler,
    private val getNetworkStatusUseCase: GetNetworkStatusUseCase,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val getProfileIdUseCase: GetProfileIdUseCase,
    private val getHuntingProfileUseCase: com.dravirix.moa.shared.features.profile.domain.hunting.GetHuntingProfileUseCase,
    private val clearCustomerProfileUseCase: ClearCustomerProfileUseCase,
    private val updateProfileUseCase: Lazy<UpdateProfileUseCase>,
) : EventHandler {
    private val auditedActionIds = mutableSetOf<String>()

    private data class ActionDrivenContext(
        val customerId: String,
        val profile: Profile,
    )

    private sealed interface PeriodicSyncResult {
        data object Completed : PeriodicSyncResult
        data object StopSyncLoop : PeriodicSyncResult
        data class RetryTransientInvalidLogin(
            val retryMessagePrefix: String,
        ) : PeriodicSyncResult
    }

    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
    }

    private data class PreservedUnsyncedData(
        val likes: List<com.dravirix.moa.shared.features.profile.api.models.likes.Like>,
        val bookmarks: List<com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark>,
        val areas: List<com.dravirix.moa.shared.features.profile.api.models.areas.Area>,
    )

    private enum class ActionDrivenSyncResult {
        SUCCESS,
        SKIPPED,
        RETRYABLE_FAILURE,
    }

    companion object {
        private val UPDATE_SEQUENCE_POLL_DELAY = 10.seconds
    }

    /**
     * Re-applies each bookmark via updateBookmark() under the given profile id.
     * Stops at the first failure and returns it.
     */
    private suspend fun restoreUnsyncedBookmarks(
        profileId: String,
        bookmarks: List<com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark>,
    ): Result<Unit> {
        // The return inside forEach leaves the whole function, so bookmarks before a failure stay
        // applied and later ones are never tried. An empty list returns success.
        bookmarks.forEach { bookmark ->
            val result =
                bookmarksRepository
                    .updateBookmark(
                        profileId = profileId,
                        bookmark = bookmark.copy(profileId = profileId),
                    )
            if (result.isFailure) {
                // exceptionOrNull() is non-null once isFailure is true; the fallback only gives
                // the expression a non-null type.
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
        // Same early exit as for bookmarks: one failed area stops the rest, and an empty list
        // succeeds.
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
     * Only a GeneralError.Unknown carrying HTTP 409 and exactly this debug message counts; any
     * other 409, or another message, is not treated as needing auto-heal.
     */
    private fun Throwable.requiresAutoHeal(): Boolean =
        this is GeneralError.Unknown &&
            httpStatus == 409 &&
            debugMessage == "UPS_PROFILE_AUTO_HEAL_REQUIRED"

    /**
     * Waits [UPDATE_SEQUENCE_POLL_DELAY], then refreshes the update sequence through the
     * SDK's update sequence delegate. No-op if no delegate provider or delegate is available.
     */
    private suspend fun refreshUpdateSequence() {
        // The wait happens before the delegate lookup, so a call with no delegate still takes the
        // full 10 seconds. Cancelling during the delay skips the refresh.
        delay(UPDATE_SEQUENCE_POLL_DELAY)
        val updateSequenceDelegate =
            sdkConfigRepository
                .getDelegateProvider()
                ?.updateSequenceDelegate()
                ?: return
        updateSequenceDelegate.updateSequence()
    }


}

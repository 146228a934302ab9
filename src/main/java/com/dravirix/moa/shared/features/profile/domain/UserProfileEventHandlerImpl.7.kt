package com.dravirix.moa.shared.features.profile.domain

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.profile.ProfileVersion
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository

class UserProfileEventHandlerImpl(
    private val likesRepository: LikesRepository,
    private val bookmarksRepository: BookmarksRepository,
) : EventHandler {
    companion object {
        private val logger: Logger = logger<UserProfileEventHandlerImpl>()
    }

    private enum class SyncPushResult {
        SUCCESS,
        FAILURE,
        AUTO_HEALED,
        AUTO_HEAL_FAILED,
    }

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
    // Read before the server refresh so that server copies of locally pending likes cannot replace
    // them.
    val unsyncedLikes = likesRepository.getUnsyncedLikes(profileId)
    // A null local version always forces a fetch, and so does a null remote version against a
    // non-null local one. Equal versions skip the fetch and pass an empty list on.
    val hasVersionChanged = localVersion == null || localVersion != remoteVersion

    val serverLikes = if (hasVersionChanged) {
      likesRepository.fetchLikes(profileId).getOrElse {
        logger.w { "updateUserProfile: failed to fetch likes for profile version update" }
        // On fetch failure nothing is stored or pushed, and unsynced likes remain for a later run.
        return
      }
    } else {
      emptyList()
    }

    val likesToPersist = if (unsyncedLikes.isEmpty()) {
      serverLikes
    } else {
      val unsyncedIds = unsyncedLikes.map(Like::id).toSet()
      // Example: server likes a, b, c with b unsynced locally gives a, c to persist.
      serverLikes.filterNot { it.id in unsyncedIds }
    }

    likesRepository.updateLikes(profileId, likesToPersist, true)

    // Read again rather than reusing the earlier list, so the push works on the state left after
    // the update.
    val stillUnsyncedLikes = likesRepository.getUnsyncedLikes(profileId)
    if (stillUnsyncedLikes.isEmpty()) return

    when (flushUnsyncedLikes(
      profileId = profileId,
      customerId = customerId,
      unsyncedLikes = stillUnsyncedLikes,
      logPrefix = "handleLikeSync",
    )) {
      // An auto-healed push counts as done; only failures are logged, with no retry here.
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
    // Same ordering and merge rules as for likes.
    val unsyncedBookmarks = bookmarksRepository.getUnsyncedBookmarks(profileId)
    val hasVersionChanged = localVersion == null || localVersion != remoteVersion

    val serverBookmarks = if (hasVersionChanged) {
      bookmarksRepository.fetchBookmarks(profileId).getOrElse {
        logger.w { "fetchBookmarks: failed to fetch bookmarks for profile version update" }
        // On fetch failure nothing is stored or pushed.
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
}

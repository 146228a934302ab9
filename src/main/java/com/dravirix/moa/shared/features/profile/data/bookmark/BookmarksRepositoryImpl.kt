/*
 * Keeps a profile's bookmarks in a local database and sends unsynced changes to a remote profile
 * API. Reads come only from the database and are mapped to domain models, while server responses
 * are stored as synced rows. updateBookmarks first applies a plan locally (deleting inactive
 * bookmarks that have no server id, upserting the rest) and then, for unsynced input on a
 * non-anonymous profile, pushes the remainder remotely. A 409 conflict triggers one recovery pass:
 * refetch, store server state, match bookmarks by uppercased external id, type and system, adopt
 * server ids, and retry only those still differing; a second conflict becomes a
 * GeneralError.Unknown with an auto-heal debug message.
 */
package com.dravirix.moa.shared.features.profile.data.bookmark

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.BookmarkStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkDTO
import com.dravirix.moa.shared.features.profile.data.mapper.bookmarks.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.bookmarks.toDomainModel
import com.dravirix.moa.shared.features.profile.data.mapper.bookmarks.toDto
import com.dravirix.moa.shared.features.profile.data.mapper.bookmarks.toSqlObject
import com.dravirix.moa.shared.features.profile.data.network.UserProfileRemoteApi
import com.dravirix.moa.shared.features.profile.data.persistence.ProfileDBRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The dispatcher is used only by updateBookmark, and the clock is handed to toDto when building
 * request bodies, so tests can replace both.
 */
internal class BookmarksRepositoryImpl(
  private val userProfileRemoteApi: UserProfileRemoteApi,
  private val dbRepository: ProfileDBRepository,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val clock: Clock = Clock.System,
) : BookmarksRepository {

  /**
   * For unsynced input the persist and sync lists hold the same bookmarks; for synced input only
   * the persist list is filled.
   */
  private data class BookmarkUpdatePlan(
    val bookmarksToPersist: List<Bookmark>,
    val bookmarksToSync: List<Bookmark>,
    val bookmarksToDeleteLocally: List<Bookmark>,
  )

  /**
   * Key for matching local to remote bookmarks; bookmarkIdentity uppercases the external id, so
   * "ab1" and "AB1" match.
   */
  private data class BookmarkIdentity(
    val externalObjectId: String,
    val type: ExternalObjectType,
    val system: ExternalObjectSystem,
  )

  private val logger = Logger.withTag(BookmarksRepositoryImpl::class.simpleName.toString())

  /**
   * Database only; no network call is made.
   */
  override suspend fun getBookmarks(profileId: String): List<Bookmark> =
    dbRepository
      .loadBookmarks(profileId)
      .map { it.toDomainModel() }

  /**
   * The type is passed as its toString() form, so stored type values must use that same string.
   */
  override suspend fun getBookmark(
    extObjRefId: String,
    type: ExternalObjectType,
    profileId: String,
  ): Bookmark? =
    dbRepository
      .loadBookmark(
        extObjRefId = extObjRefId,
        type = type.toString(),
        profileId = profileId,
      )?.toDomainModel()

  /**
   * Entries whose toApiModel conversion fails are dropped, so the result can be shorter than the
   * response; the whole call fails only when the request or the mapping throws.
   */
  override suspend fun fetchBookmarks(profileId: String): Result<List<Bookmark>> =
    userProfileRemoteApi
      .getBookmarks(profileId = profileId)
      .mapCatching { bookmarks ->
        bookmarks.mapNotNull { it.toApiModel().getOrNull() }
      }.onFailure {
        logger.e("fetchBookmarks failed for profileId=$profileId", it)
      }

  /**
   * Unlike fetchBookmarks, the server list is written locally as synced, and nothing is returned.
   */
  override suspend fun fetchAndStoreBookmarks(profileId: String): Result<Unit> =
    userProfileRemoteApi
      .getBookmarks(profileId = profileId)
      .mapCatching { bookmarks ->
        persistSyncedBookmarks(bookmarks)
      }.onFailure {
        logger.e("fetchAndStoreBookmarks failed", it)
      }

  override suspend fun updateBookmarks(
    profileId: String,
    bookmarks: List<Bookmark>,
    isSynced: Boolean,
  ): Result<Unit> {
    // Empty input touches neither the database nor the network.
    if (bookmarks.isEmpty()) return Result.success(Unit)
    val updatePlan = createUpdatePlan(bookmarks = bookmarks, isSynced = isSynced)

    val localResult =
      try {
        // An all-delete plan leaves this list empty, so no empty upsert is issued.
        if (updatePlan.bookmarksToPersist.isNotEmpty()) {
          dbRepository.upsertBookmarks(
            updatePlan.bookmarksToPersist.map { it.toSqlObject(isSynced = isSynced) },
          )
        }
        // Deletion uses each bookmark's own profileId, not the method's profileId argument.
        updatePlan.bookmarksToDeleteLocally.forEach { bookmark ->
          dbRepository.deleteBookmark(bookmark.profileId, bookmark.externalObjectRef.id)
        }
        Result.success(Unit)
      } catch (e: Throwable) {
        // Cancellation has to propagate instead of becoming a failed result
        if (e is CancellationException) throw e
        Result.failure(e)
      }
    // A local failure returns before any remote call, so the server never gets a change that was
    // not stored locally.
    val localError = localResult.exceptionOrNull()
    if (localError != null) {
      logger.e("updateBookmarks local upsert failed", localError)
      return Result.failure(localError)
    }

    // The anonymous profile is never synced remotely
    if (isSynced ||
      profileId == "MOA_UPS_ANONYMOUS_PROFILE" ||
      updatePlan.bookmarksToSync.isEmpty()
    ) {
      // For example, a list holding only an INACTIVE bookmark with a null id is deleted locally,
      // leaves bookmarksToSync empty and returns success without a network call.
      return Result.success(Unit)
    }
    return syncBookmarksRemotely(profileId, updatePlan.bookmarksToSync)
  }

  /**
   * Only writes locally, as unsynced; sending to the server is left to updateBookmarks or later
   * sync.
   */
  override suspend fun updateBookmark(
    profileId: String,
    bookmark: Bookmark,
  ): Result<Unit> =
    withContext(dispatcher) {
      val extObjRefId = bookmark.externalObjectRef.id
      if (bookmark.status?.name == null) {
        logger.e("updateBookmark called with an invalid status for bookmark $extObjRefId")
        return@withContext Result.failure(
          IllegalArgumentException("New status of Bookmark must not be null"),
        )
      }
      if (extObjRefId == null) {
        logger.e("updateBookmark called with an invalid externalObjectRefId for bookmark $extObjRefId")
        return@withContext Result.failure(
          IllegalArgumentException("ExternalObjectRefId of Bookmark must not be blank"),
        )
      }
      val result =
        try {
          // An inactive bookmark without a server id was never on the server, so its row is
          // removed instead of being stored for sync.
          if (shouldDeleteLocallyWithoutSync(bookmark)) {
            dbRepository.deleteBookmark(profileId, extObjRefId)
          } else {
            // Stored with isSynced false so that getUnsyncedBookmarks returns it.
            val sqlObject = bookmark.toSqlObject(isSynced = false)
            dbRepository.upsertBookmarks(listOf(sqlObject))
          }
          Result.success(Unit)
        } catch (e: Throwable) {
          if (e is CancellationException) throw e
          Result.failure(e)
        }
      result.onFailure {
        logger.e("updateBookmark failed for area $extObjRefId", it)
      }
    }

  override suspend fun getUnsyncedBookmarks(profileId: String): List<Bookmark> =
    dbRepository
      .loadBookmarks(profileId)
      .filter {
        // Any synced value other than 1L, such as 0L, counts as unsynced.
        it.synced != 1L
      }.map { it.toDomainModel() }

  /**
   * Each database emission is mapped in full to domain models.
   */
  override fun watchBookmarks(profileId: String): Flow<List<Bookmark>> = dbRepository.watchBookmarks(profileId).map { bookmarks -> bookmarks.map { it.toDomainModel() } }

  private fun createUpdatePlan(
    bookmarks: List<Bookmark>,
    isSynced: Boolean,
  ): BookmarkUpdatePlan =
    if (isSynced) {
      BookmarkUpdatePlan(
        bookmarksToPersist = bookmarks,
        bookmarksToSync = emptyList(),
        bookmarksToDeleteLocally = emptyList(),
      )
    } else {
      // Example: [A(id=null, INACTIVE), B(id="x", ACTIVE)] gives delete [A], persist [B] and sync
      // [B].
      val bookmarksToDeleteLocally = bookmarks.filter(::shouldDeleteLocallyWithoutSync)
      BookmarkUpdatePlan(
        bookmarksToPersist = bookmarks.filterNot(::shouldDeleteLocallyWithoutSync),
        bookmarksToSync = bookmarks.filterNot(::shouldDeleteLocallyWithoutSync),
        bookmarksToDeleteLocally = bookmarksToDeleteLocally,
      )
    }

  /**
   * Both conditions are needed: an inactive bookmark with a server id must still be synced so the
   * server sees the change.
   */
  private fun shouldDeleteLocallyWithoutSync(bookmark: Bookmark): Boolean = bookmark.id == null && bookmark.status == BookmarkStatus.INACTIVE

  private suspend fun syncBookmarksRemotely(
    profileId: String,
    bookmarksToSync: List<Bookmark>,
  ): Result<Unit> {
    val syncResult =
      userProfileRemoteApi.updateBookmarks(
        profileId = profileId,
        bookmarks = bookmarksToSync.map { it.toDto(clock) },
      )
    // The server's response, not the sent list, is stored as synced, so local rows take the
    // server's ids and state.
    if (syncResult.isSuccess) {
      persistSyncedBookmarks(syncResult.getOrThrow())
      return Result.success(Unit)
    }

    val originalThrowable = syncResult.exceptionOrNull()
    logger.e("updateBookmarks failed", originalThrowable)
    // Any failure other than a GeneralError.Unknown with status 409 is returned as is; a missing
    // throwable is replaced by an IllegalStateException.
    if (!originalThrowable.isConflictError()) {
      return Result.failure(
        originalThrowable ?: IllegalStateException("updateBookmarks failed without an exception"),
      )
    }

    return recoverConflictAndRetry(
      profileId = profileId,
      bookmarksToSync = bookmarksToSync,
    )
  }

  private suspend fun recoverConflictAndRetry(
    profileId: String,
    bookmarksToSync: List<Bookmark>,
  ): Result<Unit> =
    fetchBookmarks(profileId = profileId).fold(
      onSuccess = { remoteBookmarks ->
        if (remoteBookmarks.isNotEmpty()) {
          // Server state is stored first, so the database reflects the remote list even when no
          // retry follows.
          dbRepository.upsertBookmarks(remoteBookmarks.map { it.toSqlObject(isSynced = true) })
        }

        val latestBookmarksByIdentity =
          remoteBookmarks.associateByNotNull { remoteBookmark ->
            remoteBookmark.bookmarkIdentity()
          }

        val retryBookmarks =
          bookmarksToSync
            .map { localBookmark ->
              val localIdentity = localBookmark.bookmarkIdentity()
              // A bookmark missing its external id, type or system has no identity and never
              // matches a remote entry.
              val remoteBookmark = localIdentity?.let(latestBookmarksByIdentity::get)

              // Only bookmarks lacking an id adopt the remote one, so the retry carries the
              // server's id for the same object.
              if (localBookmark.id == null && remoteBookmark != null) {
                localBookmark.copy(id = remoteBookmark.id)
              } else {
                localBookmark
              }
            }.filter { localBookmark ->
              val localIdentity = localBookmark.bookmarkIdentity()
              // Example: local ACTIVE against remote ACTIVE is dropped; local INACTIVE against
              // remote ACTIVE, or no remote match, is retried.
              localBookmark.shouldRetryAgainst(
                remoteBookmark = localIdentity?.let(latestBookmarksByIdentity::get),
              )
            }

        if (retryBookmarks.isEmpty()) {
          // Every pending change already matches the server, so the conflict counts as resolved.
          Result.success(Unit)
        } else {
          // Retried bookmarks are written after the remote rows, as unsynced and with any adopted
          // ids, so they stay visible to getUnsyncedBookmarks if the retry fails.
          dbRepository.upsertBookmarks(retryBookmarks.map { it.toSqlObject(isSynced = false) })

          val retryResult =
            userProfileRemoteApi.updateBookmarks(
              profileId = profileId,
              bookmarks = retryBookmarks.map { it.toDto(clock) },
            )

          if (retryResult.isSuccess) {
            persistSyncedBookmarks(retryResult.getOrThrow())
            Result.success(Unit)
          } else {
            val retryThrowable = retryResult.exceptionOrNull()
            logger.e(
              "updateBookmarks failed after conflict recovery retry",
              retryThrowable,
            )
            // Only one retry is made; a second conflict is reported as 409 with the auto-heal
            // debug message for callers to act on.
            if (retryThrowable.isConflictError()) {
              Result.failure(
                GeneralError
                  .Unknown(
                    httpStatus = HTTP_STATUS_CONFLICT,
                    debugMessage = AUTO_HEAL_REQUIRED_DEBUG_MESSAGE,
                  ),
              )
            } else {
              Result.failure(
                retryThrowable ?: IllegalStateException("updateBookmarks retry failed without an exception"),
              )
            }
          }
        }
      },
      onFailure = { throwable ->
        logger.e("updateBookmarks conflict recovery failed while fetching bookmarks", throwable)
        Result.failure(throwable)
      },
    )

  /**
   * DTOs that fail conversion are skipped; exceptions from the upsert are not caught here and
   * reach the caller.
   */
  private suspend fun persistSyncedBookmarks(dtoList: List<UserProfileBookmarkDTO>) {
    val sqlObjects =
      dtoList.mapNotNull { dto ->
        dto.toApiModel().getOrNull()?.toSqlObject(isSynced = true)
      }
    if (sqlObjects.isNotEmpty()) {
      dbRepository.upsertBookmarks(sqlObjects)
    }
  }

  /**
   * A null receiver yields false, which syncBookmarksRemotely treats as a non-conflict failure.
   */
  private fun Throwable?.isConflictError(): Boolean = this is GeneralError.Unknown && httpStatus == HTTP_STATUS_CONFLICT

  private fun Bookmark.shouldRetryAgainst(remoteBookmark: Bookmark?): Boolean =
    if (remoteBookmark == null) {
      true
    } else {
      // Only status is compared; other field differences do not cause a retry.
      status != remoteBookmark.status
    }

  private fun Bookmark.bookmarkIdentity(): BookmarkIdentity? = externalObjectRef.bookmarkIdentity()

  /**
   * Returns null as soon as any of id, type or system is null.
   */
  private fun ExternalObjectRef.bookmarkIdentity(): BookmarkIdentity? {
    val identityExternalObjectId = id ?: return null
    val identityType = type ?: return null
    val identitySystem = system ?: return null
    return BookmarkIdentity(
      externalObjectId = identityExternalObjectId.uppercase(),
      type = identityType,
      system = identitySystem,
    )
  }

  /**
   * Values with a null key are skipped, and a later value with the same key replaces an earlier
   * one, so [x1 (key K), x2 (key K)] maps K to x2.
   */
  private fun <K : Any, V> Iterable<V>.associateByNotNull(keySelector: (V) -> K?): Map<K, V> =
    buildMap {
      for (value in this@associateByNotNull) {
        val key = keySelector(value) ?: continue
        put(key, value)
      }
    }

  companion object {
    /**
     * Compared against GeneralError.Unknown.httpStatus and used for the error returned after a
     * failed retry.
     */
    private const val HTTP_STATUS_CONFLICT = 409
    private const val AUTO_HEAL_REQUIRED_DEBUG_MESSAGE = "UPS_PROFILE_AUTO_HEAL_REQUIRED"
  }
}

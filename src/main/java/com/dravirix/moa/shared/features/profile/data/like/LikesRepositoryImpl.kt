/*
 * Stores and syncs a profile's likes, with the local database as the source for reads and the
 * remote profile API as the target for changes. Reads and the watch flow come only from the
 * database. fetchAndStoreLikes and successful remote responses are written back marked as synced.
 * updateLikes first writes the changes locally as unsynced and then pushes them to the server. On
 * an HTTP 409 it refetches the server's likes, merges them and retries once.
 */
package com.dravirix.moa.shared.features.profile.data.like

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeDTO
import com.dravirix.moa.shared.features.profile.data.mapper.likes.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.likes.toDomainModel
import com.dravirix.moa.shared.features.profile.data.mapper.likes.toDto
import com.dravirix.moa.shared.features.profile.data.mapper.likes.toSqlObject
import com.dravirix.moa.shared.features.profile.data.network.UserProfileRemoteApi
import com.dravirix.moa.shared.features.profile.data.persistence.ProfileDBRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The dispatcher is used only by updateLike, and the clock only when likes are converted to DTOs
 * for the remote API.
 */
internal class LikesRepositoryImpl(
    private val userProfileRemoteApi: UserProfileRemoteApi,
    private val dbRepository: ProfileDBRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val clock: Clock = Clock.System,
) : LikesRepository {
    /**
     * Matching key for pairing local and remote likes. The id and system are upper-cased so refs
     * that differ only in case still match.
     */
    private data class LikeIdentity(
        val externalObjectId: String,
        val type: ExternalObjectType,
        val system: String,
    )

    /**
     * Each unsynced input like goes either into both persist and sync, or only into local
     * deletion.
     */
    private data class LikeUpdatePlan(
        val likesToPersist: List<Like>,
        val likesToSync: List<Like>,
        val likesToDeleteLocally: List<Like>,
    )

    companion object {
        /**
         * Used both to detect a conflict in remote failures and as the status of the error
         * returned when the retry conflicts again.
         */
        private const val HTTP_STATUS_CONFLICT = 409
        /**
         * Set as the debugMessage of the error returned when a retry after conflict recovery still
         * gets a 409.
         */
        const val AUTO_HEAL_REQUIRED_DEBUG_MESSAGE = "UPS_PROFILE_AUTO_HEAL_REQUIRED"
    }

    private val logger = Logger.withTag(LikesRepositoryImpl::class.simpleName.toString())

    override suspend fun getLikes(profileId: String): List<Like> {
        // Reads only the database and never calls the network.
        return dbRepository.loadLikes(profileId).map { it.toDomainModel() }
    }

    override suspend fun getLike(
        extObjRefId: String,
        type: ExternalObjectType,
        profileId: String,
    ): Like? {
        return dbRepository
            .loadLike(extObjRefId, type.toString(), profileId)
            ?.toDomainModel()
    }

    /**
     * A null synced flag counts as unsynced. Only a stored value of exactly 1 excludes a like, so
     * both 0 and null are returned.
     */
    override suspend fun getUnsyncedLikes(profileId: String): List<Like> =
        dbRepository
            .loadLikes(profileId)
            .filter { (it.synced ?: 0L) != 1L }
            .map { it.toDomainModel() }

    /**
     * Remote entries whose toApiModel conversion fails are dropped one by one rather than failing
     * the whole call. A transport failure is logged and returned unchanged.
     */
    override suspend fun fetchLikes(profileId: String): Result<List<Like>> {
        val result =
            userProfileRemoteApi
                .getLikes(profileId)
                .mapCatching { likesDTO -> likesDTO.map { it.toApiModel().getOrNull() }.filterNotNull() }
        result.onFailure { throwable ->
            logger.e(throwable) { "fetchLikes failed for profileId=$profileId" }
        }
        return result
    }

    /**
     * Writes the remote likes as synced but deletes nothing, so local likes missing on the server
     * stay in the database.
     */
    override suspend fun fetchAndStoreLikes(profileId: String): Result<Unit> =
        userProfileRemoteApi
            .getLikes(profileId)
            .mapCatching { remoteLikes ->
                persistSyncedLikes(remoteLikes)
            }.onFailure { throwable ->
                logger.e(throwable) { "fetchAndStoreLikes failed" }
            }

    override suspend fun updateLikes(
        profileId: String,
        likes: List<Like>,
        isSynced: Boolean,
    ): Result<Unit> {
        // An empty input touches neither the database nor the network.
        if (likes.isEmpty()) {
            return Result.success(Unit)
        }

        val updatePlan = createUpdatePlan(likes, isSynced)

        // Local writes happen before any remote call. If the sync later fails, the change stays
        // stored with the isSynced value passed in, which is false on that path.
        runCatching {
            if (updatePlan.likesToPersist.isNotEmpty()) {
                dbRepository.upsertLikes(
                    updatePlan.likesToPersist.map { it.toSqlObject(isSynced) },
                )
            }
            updatePlan.likesToDeleteLocally.forEach { like ->
                dbRepository.deleteLike(like.profileId, like.externalObjectRef.id)
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // Cancellation has already been rethrown, so only real failures reach this point. They
            // end the call before any remote sync.
            logger.e(throwable) { "updateLikes local upsert failed" }
            return Result.failure(throwable)
        }

        // Remote sync is skipped for input that is already synced, for the
        // "MOA_UPS_ANONYMOUS_PROFILE" id, and when every like went to local deletion. For example,
        // a list holding only unlikes without ids is never sent.
        if (isSynced || profileId == "MOA_UPS_ANONYMOUS_PROFILE" || updatePlan.likesToSync.isEmpty()) {
            return Result.success(Unit)
        }

        return syncLikesRemotely(profileId, updatePlan.likesToSync)
    }

    /**
     * Local-only single update on the injected dispatcher. It always stores the like as unsynced,
     * and failures other than cancellation are logged and returned as a failed Result.
     */
    override suspend fun updateLike(like: Like): Result<Unit> =
        withContext(dispatcher) {
            runCatching {
                if (shouldDeleteLocallyWithoutSync(like)) {
                    dbRepository.deleteLike(like.profileId, like.externalObjectRef.id)
                } else {
                    dbRepository.upsertLikes(listOf(like.toSqlObject(false)))
                }
            }.onFailure { e ->
                if (e is CancellationException) throw e
                logger.e(e) { "updateLike failed for like ${like.externalObjectRef.id}" }
            }
        }

    /**
     * Re-emits on each database change, mapping every row to the domain model.
     */
    override fun watchLikes(profileId: String): Flow<List<Like>> {
        return dbRepository
            .watchLikes(profileId)
            .map { likesSQL ->
                likesSQL.map { it.toDomainModel() }
            }
    }

    /**
     * Synced input is persisted as given, even an unlike without an id, and nothing is deleted.
     * For unsynced input [A(id=null, UNLIKE), B(id="x", LIKE)], A goes to deletion only and B is
     * both persisted and synced.
     */
    private fun createUpdatePlan(
        likes: List<Like>,
        isSynced: Boolean,
    ): LikeUpdatePlan {
        if (isSynced) {
            return LikeUpdatePlan(
                likesToPersist = likes,
                likesToSync = emptyList(),
                likesToDeleteLocally = emptyList(),
            )
        }

        val likesToPersist = mutableListOf<Like>()
        val likesToSync = mutableListOf<Like>()
        val likesToDeleteLocally = mutableListOf<Like>()

        likes.forEach { like ->
            if (shouldDeleteLocallyWithoutSync(like)) {
                likesToDeleteLocally += like
            } else {
                likesToPersist += like
                likesToSync += like
            }
        }

        return LikeUpdatePlan(
            likesToPersist = likesToPersist,
            likesToSync = likesToSync,
            likesToDeleteLocally = likesToDeleteLocally,
        )
    }

    /**
     * A like without an id that is being unliked is removed locally and never sent to the server.
     */
    private fun shouldDeleteLocallyWithoutSync(like: Like): Boolean =
        like.id == null && like.status == LikeStatus.UNLIKE

    /**
     * The server's response is stored as synced. A 409 hands over to conflict recovery, and any
     * other failure is returned, with a placeholder exception if the throwable is null.
     */
    private suspend fun syncLikesRemotely(
        profileId: String,
        likesToSync: List<Like>,
    ): Result<Unit> {
        return userProfileRemoteApi
            .updateLikes(
                profileId = profileId,
                likes = likesToSync.map { it.toDto(clock) },
            ).fold(
                onSuccess = { syncedLikes ->
                    persistSyncedLikes(syncedLikes)
                    Result.success(Unit)
                },
                onFailure = { throwable ->
                    logger.e(throwable) { "updateLikes failed" }
                    if (isConflictError(throwable)) {
                        recoverConflictAndRetry(profileId, likesToSync)
                    } else {
                        Result.failure(
                            throwable ?: IllegalStateException("updateLikes failed without an exception"),
                        )
                    }
                },
            )
    }

    // Refetches the remote likes, adopts their ids and retries only the likes that still differ.
    private suspend fun recoverConflictAndRetry(
        profileId: String,
        likesToSync: List<Like>,
    ): Result<Unit> {
        // A failed refetch ends recovery with that failure and does not retry.
        fetchLikes(profileId)
            .fold(
                onSuccess = { latestRemoteLikes ->
                    if (latestRemoteLikes.isNotEmpty()) {
                        dbRepository.upsertLikes(
                            latestRemoteLikes.map { it.toSqlObject(isSynced = true) },
                        )
                    }

                    val locallyAdjustedLikes =
                        likesToSync.map { like ->
                            val latestRemoteLike = associateByNotNull(latestRemoteLikes) { likeIdentity(it) }[likeIdentity(like)]
                            // Only likes without an id take the id of the remote like with the
                            // same identity. Likes whose ref lacks an id, type or system never
                            // find a match.
                            if (like.id == null && latestRemoteLike != null) {
                                like.copy(id = latestRemoteLike.id)
                            } else {
                                like
                            }
                        }
                    val likesReadyForRetry =
                        locallyAdjustedLikes.filter { like ->
                            val remoteLike = associateByNotNull(latestRemoteLikes) { likeIdentity(it) }[likeIdentity(like)]
                            // A like is kept for retry if no remote like matches it, or if the
                            // matching one differs in status or location.
                            shouldRetryAgainst(like, remoteLike)
                        }

                    if (likesReadyForRetry.isEmpty()) {
                        // When the server already agrees with every local change, recovery
                        // succeeds without a second update request.
                        return Result.success(Unit)
                    }

                    dbRepository.upsertLikes(
                        likesReadyForRetry.map { it.toSqlObject(isSynced = false) },
                    )

                    return userProfileRemoteApi
                        .updateLikes(
                            profileId = profileId,
                            likes = likesReadyForRetry.map { it.toDto(clock) },
                        ).fold(
                            onSuccess = { retriedLikes ->
                                persistSyncedLikes(retriedLikes)
                                Result.success(Unit)
                            },
                            onFailure = { retryThrowable ->
                                logger.e(retryThrowable) { "updateLikes failed after conflict recovery retry" }
                                if (isConflictError(retryThrowable)) {
                                    // A second conflict is not retried again. It becomes a 409
                                    // GeneralError.Unknown carrying
                                    // AUTO_HEAL_REQUIRED_DEBUG_MESSAGE.
                                    Result.failure(
                                        GeneralError.Unknown(
                                            httpStatus = HTTP_STATUS_CONFLICT,
                                            debugMessage = AUTO_HEAL_REQUIRED_DEBUG_MESSAGE,
                                        ),
                                    )
                                } else {
                                    // Other retry failures pass through, with a placeholder
                                    // exception if the throwable is null.
                                    Result.failure(
                                        retryThrowable ?: IllegalStateException("updateLikes retry failed without an exception"),
                                    )
                                }
                            },
                        )
                },
                onFailure = { fetchThrowable ->
                    logger.e(fetchThrowable) { "updateLikes conflict recovery failed while fetching likes" }
                    return Result.failure(fetchThrowable)
                },
            )
    }

    /**
     * Entries that fail conversion are skipped. When none remain, no upsert is issued.
     */
    private suspend fun persistSyncedLikes(remoteLikes: List<UserProfileLikeDTO>) {
        val sqlLikes =
            remoteLikes
                .mapNotNull { remoteLike ->
                    remoteLike.toApiModel().getOrNull()?.toSqlObject(isSynced = true)
                }
        if (sqlLikes.isNotEmpty()) {
            dbRepository.upsertLikes(sqlLikes)
        }
    }

    /**
     * Only a GeneralError.Unknown with httpStatus 409 counts as a conflict. Null and any other
     * type give false.
     */
    private fun isConflictError(throwable: Throwable?): Boolean =
        (throwable as? GeneralError.Unknown)?.httpStatus == HTTP_STATUS_CONFLICT

    private fun shouldRetryAgainst(
        localLike: Like,
        latestRemoteLike: Like?,
    ): Boolean {
        // Without a remote counterpart the local like is always retried.
        if (latestRemoteLike == null) return true

        return localLike.status != latestRemoteLike.status ||
            localLike.location != latestRemoteLike.location
    }

    private fun likeIdentity(like: Like): LikeIdentity? = likeIdentity(like.externalObjectRef)

    /**
     * Returns null if the id, type or system is missing. For example, id "abc" yields the key id
     * "ABC", and the system is keyed by its upper-cased name.
     */
    private fun likeIdentity(ref: ExternalObjectRef): LikeIdentity? {
        val id = ref.id ?: return null
        val type = ref.type ?: return null
        val system = ref.system ?: return null

        return LikeIdentity(
            externalObjectId = id.uppercase(),
            type = type,
            system = system.name.uppercase(),
        )
    }

    /**
     * Elements whose key is null are skipped. When keys repeat, the later element replaces the
     * earlier one, so for [x→K, y→K] the map holds K→y.
     */
    private inline fun <K, V> associateByNotNull(
        iterable: Iterable<V>,
        keySelector: (V) -> K?,
    ): Map<K, V> =
        buildMap {
            for (element in iterable) {
                val key = keySelector(element) ?: continue
                put(key, element)
            }
        }
}

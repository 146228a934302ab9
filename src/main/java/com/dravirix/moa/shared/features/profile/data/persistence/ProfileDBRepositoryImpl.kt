/*
 * Stores and reads local profile data (profile rows plus their likes, bookmarks and areas) through
 * SQLDelight queries, running each call on the injected dispatcher. The load methods run one-off
 * queries, while the watch methods return flows that re-run the query when the SQLDelight query is
 * notified of a change. Bulk writes, area upserts and rekeying are each wrapped in one
 * transaction, so a failure midway rolls the whole batch back. Profile upserts pass through a
 * mutex and a transaction that deletes other local profiles with the same customer id before
 * inserting or updating the given one.
 */
package com.dravirix.moa.shared.features.profile.data.persistence

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.data.profile.ProfileAreaSQL
import com.dravirix.moa.core.data.profile.ProfileBookmarkSQL
import com.dravirix.moa.core.data.profile.ProfileLikeSQL
import com.dravirix.moa.core.data.profile.ProfileSQL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Every suspend call switches to dispatcher, which defaults to Dispatchers.IO, and the watch flows
 * also map their query results on it.
 */
class ProfileDBRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProfileDBRepository {

    // Serializes profile upserts.
    private val upsertProfileMutex = Mutex()

    /**
     * executeAsOneOrNull returns null when no row matches and throws if several do;
     * upsertProfile's cleanup keeps at most one profile per customer id, which this lookup depends
     * on.
     */
    override suspend fun loadProfile(customerId: String): ProfileSQL? = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectProfileDataForCustomerId(customerId)
            .executeAsOneOrNull()
    }

    override suspend fun loadProfileById(profileId: String): ProfileSQL? = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectProfileDataForId(profileId)
            .executeAsOneOrNull()
    }

    override suspend fun loadLikes(profileId: String): List<ProfileLikeSQL> = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectAllLikesForProfileId(profileId).executeAsList()
    }

    /**
     * The lookup matches on the EOR id, the EOR type and the profile id together, and yields null
     * when no like has all three.
     */
    override suspend fun loadLike(
        extObjRefId: String,
        type: String,
        profileId: String
    ): ProfileLikeSQL? = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectLikeOfExtObj(
            eor_id = extObjRefId,
            eor_type = type,
            profileId = profileId
        ).executeAsOneOrNull()
    }

    override suspend fun loadBookmark(
        extObjRefId: String,
        type: String,
        profileId: String
    ): ProfileBookmarkSQL? = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectBookmarkOfExtObj(
            eor_id = extObjRefId,
            eor_type = type,
            profileId = profileId
        ).executeAsOneOrNull()
    }

    override suspend fun loadArea(
        extObjRefId: String,
        type: String,
        profileId: String
    ): ProfileAreaSQL? = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectAreaOfExtObj(
            eor_id = extObjRefId,
            eor_type = type,
            profileId = profileId
        ).executeAsOneOrNull()
    }

    override suspend fun loadBookmarks(profileId: String): List<ProfileBookmarkSQL> = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectAllBookmarksForProfileId(profileId).executeAsList()
    }

    override suspend fun loadAreas(profileId: String): List<ProfileAreaSQL> = withContext(dispatcher) {
        appDatabase.profileTablesQueries.selectAllAreasForProfileId(profileId).executeAsList()
    }

    /**
     * The existence check in upsertSingleProfile followed by an insert or update is a
     * read-then-write sequence, and the mutex keeps two concurrent callers of this instance from
     * both seeing no row and both inserting.
     */
    override suspend fun upsertProfile(profile: ProfileSQL) = withContext(dispatcher) {
        upsertProfileMutex.withLock {
            upsertProfileWithDuplicateCleanup(profile)
        }
    }

    /**
     * Emits null while no profile exists for the customer id, and a new value after each change
     * the query is notified of.
     */
    override fun watchProfile(customerId: String): Flow<ProfileSQL?> {
        return appDatabase.profileTablesQueries.selectProfileDataForCustomerId(customerId)
            .asFlow()
            .mapToOneOrNull(dispatcher)
    }

    /**
     * Running every upsert in one transaction means a failing item rolls back the items already
     * written in this call.
     */
    override suspend fun upsertLikes(likes: List<ProfileLikeSQL>) = withContext(dispatcher) {
        likes.bulkUpsert(appDatabase.profileTablesQueries::upsertProfileLikeData)
    }

    override suspend fun upsertBookmarks(bookmarks: List<ProfileBookmarkSQL>) = withContext(dispatcher) {
        bookmarks.bulkUpsert(appDatabase.profileTablesQueries::upsertProfileBookmarkData)
    }

    override suspend fun upsertAreas(areas: List<ProfileAreaSQL>) = withContext(dispatcher) {
        // Each area is handled inside one transaction, so the optional delete and the upsert that
        // follows it commit or roll back together with the rest of the list.
        appDatabase.profileTablesQueries.transaction {
            areas.forEach { profileArea ->
                if (profileArea.requiresPersonalLocationReplacement()) {
                    // For a personal-location area without an EOR id, this delete runs with a null
                    // eorId before the new row is upserted, so the delete and its replacement
                    // happen in the same transaction.
                    appDatabase.profileTablesQueries.deleteProfileAreaDataByProfileIdAndEorId(
                        profileId = profileArea.profileId,
                        eorId = null,
                    )
                }
                appDatabase.profileTablesQueries.upsertProfileAreaData(profileArea)
            }
        }
    }

    override suspend fun setLikeState(profileId: String, eorId: String, newStatus: String) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.updateProfileLikeStatus(status = newStatus, profileId = profileId, eorId = eorId)
        }
    }

    /**
     * eorId is nullable here, unlike in setLikeState, and is passed through unchanged to the
     * delete query.
     */
    override suspend fun deleteLike(profileId: String, eorId: String?) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.deleteProfileLikeDataByProfileIdAndEorId(profileId = profileId, eorId = eorId)
        }
    }

    override suspend fun setBookmarkState(profileId: String, eorId: String, newStatus: String) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.updateProfileBookmarkStatus(status = newStatus, profileId = profileId, eorId = eorId)
        }
    }

    override suspend fun deleteBookmark(profileId: String, eorId: String?) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.deleteProfileBookmarkDataByProfileIdAndEorId(profileId = profileId, eorId = eorId)
        }
    }

    override suspend fun setAreaState(profileId: String, eorId: String, newStatus: String) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.updateProfileAreaStatus(status = newStatus, profileId = profileId, eorId = eorId)
        }
    }

    override suspend fun deleteArea(profileId: String, eorId: String?) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.deleteProfileAreaDataByProfileIdAndEorId(profileId = profileId, eorId = eorId)
        }
    }

    override fun watchAreas(profileId: String): Flow<List<ProfileAreaSQL>> {
        return appDatabase.profileTablesQueries.selectAllAreasForProfileId(
            profileId
        ).asFlow()
            .mapToList(dispatcher)
    }

    override fun watchBookmarks(profileId: String): Flow<List<ProfileBookmarkSQL>> {
        return appDatabase.profileTablesQueries.selectAllBookmarksForProfileId(
            profileId
        ).asFlow()
            .mapToList(dispatcher)
    }

    override fun watchLikes(profileId: String): Flow<List<ProfileLikeSQL>> {
        return appDatabase.profileTablesQueries.selectAllLikesForProfileId(
            profileId
        ).asFlow()
            .mapToList(dispatcher)
    }

    override suspend fun deleteProfileData() {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.deleteAllProfileData()
        }
    }

    /**
     * Only deleteProfileDataById is called here, with no separate child deletes;
     * deleteProfileWithChildren is the path that clears likes, bookmarks and areas first.
     */
    override suspend fun deleteProfile(profileId: String) {
        withContext(dispatcher) {
            appDatabase.profileTablesQueries.deleteProfileDataById(profileId)
        }
    }

    override suspend fun rekeyProfileData(fromProfileId: String, toProfileId: String) = withContext(dispatcher) {
        // Moves likes, bookmarks and areas to the new profile id, replacing rows with the same EOR id,
        // then deletes the old profile row.
        appDatabase.profileTablesQueries.transaction {
            // Deleting the target's row with the same EOR id before upserting the copy makes the
            // moved row win. For example, if profile A and profile B both have a like on eor_id x,
            // then B's row is removed and A's row, copied with profileId set to B, is written in
            // its place.
            appDatabase.profileTablesQueries.selectAllLikesForProfileId(fromProfileId).executeAsList()
                .forEach { likeSQL ->
                    appDatabase.profileTablesQueries.deleteProfileLikeDataByProfileIdAndEorId(toProfileId, likeSQL.eor_id)
                    appDatabase.profileTablesQueries.upsertProfileLikeData(
                        likeSQL.copy(profileId = toProfileId)
                    )
                }

            appDatabase.profileTablesQueries.selectAllBookmarksForProfileId(fromProfileId).executeAsList()
                .forEach { bookmarkSQL ->
                    appDatabase.profileTablesQueries.deleteProfileBookmarkDataByProfileIdAndEorId(toProfileId, bookmarkSQL.eor_id)
                    appDatabase.profileTablesQueries.upsertProfileBookmarkData(
                        bookmarkSQL.copy(profileId = toProfileId)
                    )
                }

            appDatabase.profileTablesQueries.selectAllAreasForProfileId(fromProfileId).executeAsList()
                .forEach { areaSQL ->
                    appDatabase.profileTablesQueries.deleteProfileAreaDataByProfileIdAndEorId(toProfileId, areaSQL.eor_id)
                    appDatabase.profileTablesQueries.upsertProfileAreaData(
                        areaSQL.copy(profileId = toProfileId)
                    )
                }

            // The old profile row is removed only after all three child kinds are copied, and
            // within the same transaction, so an error leaves both ids as they were.
            appDatabase.profileTablesQueries.deleteProfileDataById(fromProfileId)
        }
    }

    /**
     * upsert is crossinline because it is invoked inside the transaction lambda, where a non-local
     * return is not allowed. An empty list still opens a transaction but writes nothing.
     */
    private inline fun <T> Iterable<T>.bulkUpsert(crossinline upsert: (T) -> Unit) {
        appDatabase.profileTablesQueries.transaction {
            forEach { item ->
                upsert(item)
            }
        }
    }

    // Keeps at most one local profile per customer id.
    private fun upsertProfileWithDuplicateCleanup(profile: ProfileSQL) {
        // Deleting stale profiles and writing the new one in one transaction means a failure
        // cannot leave the customer with no profile or with duplicates.
        appDatabase.profileTablesQueries.transaction {
            deleteStaleProfilesForCustomerId(profile)
            upsertSingleProfile(profile)
        }
    }

    /**
     * Any profile for the same customer whose id differs is removed together with its children.
     * For example, if customer c1 has profiles p1 and p2, upserting p2 deletes p1 along with p1's
     * likes, bookmarks and areas.
     */
    private fun deleteStaleProfilesForCustomerId(profile: ProfileSQL) {
        appDatabase.profileTablesQueries.selectAllProfileDataForCustomerId(profile.customerId)
            .executeAsList()
            .filter { it.id != profile.id }
            .forEach { staleProfile ->
                deleteProfileWithChildren(staleProfile.id)
            }
    }

    /**
     * An insert runs when no row has this id. Otherwise the update rewrites the customer id and
     * the three version fields of the existing row.
     */
    private fun upsertSingleProfile(profile: ProfileSQL) {
        val existingProfileById =
            appDatabase.profileTablesQueries.selectProfileDataForId(profile.id).executeAsOneOrNull()
        if (existingProfileById == null) {
            appDatabase.profileTablesQueries.insertProfileData(profile)
        } else {
            appDatabase.profileTablesQueries.updateProfileData(
                customerId = profile.customerId,
                likeVersion = profile.likeVersion,
                bookmarkVersion = profile.bookmarkVersion,
                areaVersion = profile.areaVersion,
                id = profile.id,
            )
        }
    }

    /**
     * The likes, bookmarks and areas of the profile are deleted first, then the profile row
     * itself, all inside the caller's transaction.
     */
    private fun deleteProfileWithChildren(profileId: String) {
        appDatabase.profileTablesQueries.deleteProfileLikeDataByProfileId(profileId)
        appDatabase.profileTablesQueries.deleteProfileBookmarkDataByProfileId(profileId)
        appDatabase.profileTablesQueries.deleteProfileAreaDataByProfileId(profileId)
        appDatabase.profileTablesQueries.deleteProfileDataById(profileId)
    }

    /**
     * For example, an area with eor_id null and personalLocation 1 returns true, while
     * personalLocation 0 or any non-null eor_id returns false.
     */
    private fun ProfileAreaSQL.requiresPersonalLocationReplacement(): Boolean {
        return eor_id == null && personalLocation == 1L
    }
}

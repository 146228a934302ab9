/*
 * Declares local storage for a user profile and its bookmarks, likes and areas. Each of the three
 * collections has the same operations: batch upsert, a status change, deletion, a list load, a
 * single-row lookup and a Flow to watch, all scoped by profile id.
 */
package com.dravirix.moa.shared.features.profile.data.persistence

import com.dravirix.moa.core.data.profile.ProfileAreaSQL
import com.dravirix.moa.core.data.profile.ProfileBookmarkSQL
import com.dravirix.moa.core.data.profile.ProfileLikeSQL
import com.dravirix.moa.core.data.profile.ProfileSQL

import kotlinx.coroutines.flow.Flow

interface ProfileDBRepository {
    suspend fun upsertProfile(profile: ProfileSQL)

    /**
     * Keyed by customer id, unlike loadProfileById and deleteProfile, which take a profile id.
     */
    suspend fun loadProfile(customerId: String): ProfileSQL?

    suspend fun loadProfileById(profileId: String): ProfileSQL?

    suspend fun deleteProfile(profileId: String)
    fun watchProfile(customerId: String): Flow<ProfileSQL?>

    suspend fun upsertBookmarks(bookmarks: List<ProfileBookmarkSQL>)
    suspend fun setBookmarkState(profileId: String, eorId: String, newStatus: String)
    /**
     * Here eorId is nullable, unlike in setBookmarkState; deleteLike and deleteArea follow the
     * same shape.
     */
    suspend fun deleteBookmark(profileId: String, eorId: String?)
    suspend fun loadBookmarks(profileId: String): List<ProfileBookmarkSQL>
    fun watchBookmarks(profileId: String): Flow<List<ProfileBookmarkSQL>>

    suspend fun upsertLikes(likes: List<ProfileLikeSQL>)
    suspend fun setLikeState(profileId: String, eorId: String, newStatus: String)
    suspend fun deleteLike(profileId: String, eorId: String?)
    suspend fun loadLikes(profileId: String): List<ProfileLikeSQL>
    fun watchLikes(profileId: String): Flow<List<ProfileLikeSQL>>

    suspend fun upsertAreas(areas: List<ProfileAreaSQL>)
    suspend fun setAreaState(profileId: String, eorId: String, newStatus: String)
    suspend fun deleteArea(profileId: String, eorId: String?)
    suspend fun loadAreas(profileId: String): List<ProfileAreaSQL>
    fun watchAreas(profileId: String): Flow<List<ProfileAreaSQL>>
    /**
     * Single-row lookups need all three of extObjRefId, type and profileId.
     */
    suspend fun loadArea(extObjRefId: String, type: String, profileId: String): ProfileAreaSQL?
    suspend fun loadBookmark(extObjRefId: String, type: String, profileId: String): ProfileBookmarkSQL?
    suspend fun loadLike(extObjRefId: String, type: String, profileId: String): ProfileLikeSQL?

    suspend fun deleteProfileData()
    /**
     * Takes the source profile id first and the target second.
     */
    suspend fun rekeyProfileData(fromProfileId: String, toProfileId: String)
}

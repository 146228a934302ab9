package com.dravirix.moa.shared.features.profile.domain.likes

import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import kotlinx.coroutines.flow.Flow

/** Local store of the profile's likes, synced with the user profile service (UPS). */
interface LikesRepository {
    suspend fun getLikes(profileId: String): List<Like>

    suspend fun getLike(extObjRefId: String, type: ExternalObjectType, profileId: String): Like?

    /** Stored likes whose local change has not reached UPS yet. */
    suspend fun getUnsyncedLikes(profileId: String): List<Like>

    suspend fun fetchLikes(profileId: String): Result<List<Like>>

    suspend fun fetchAndStoreLikes(profileId: String): Result<Unit>

    /** Stores [likes]; unless [isSynced], the changed ones are pushed to UPS. */
    suspend fun updateLikes(profileId: String, likes: List<Like>, isSynced: Boolean = false): Result<Unit>

    /** Stores one like locally as unsynced. */
    suspend fun updateLike(like: Like): Result<Unit>

    fun watchLikes(profileId: String): Flow<List<Like>>
}

package com.dravirix.moa.shared.features.profile.api

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.BookmarkStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import kotlinx.coroutines.flow.Flow

/**
 * Facing User Profile Service.
 */
interface UserProfileService {

    /**
     * Get the full user profile [Profile].
     *
     * @param externalUserId in case of profile, it is a user ref id. in case of anonymous, it is the generated user id.
     * @return The [Profile] object.
     */
    suspend fun getProfile(externalUserId: String): Profile?

    /** Observes the current user's likes. */
    fun watchUserLikes(): Flow<List<Like>>

    /** Observes likes for a specific profile. */
    fun watchLikes(profileId: String): Flow<List<Like>>

    /**
     * Get the current user's [Like]s.
     * @return A [ServiceResult] containing a list of [Like].
     */
    suspend fun getUserLikes(): ServiceResult<List<Like>>

    /**
     * Get a specific user-like.
     *
     * @param objectExtRefId The unique reference ID of the object to decide for the like status.
     * @param type The [ExternalObjectType] of the object.
     * @return An [OptionalServiceResult] with the [Like].
     */
    suspend fun getUserLike(
        objectExtRefId: String,
        type: ExternalObjectType,
    ): OptionalServiceResult<Like?>

    /**
     * Update list of likes.
     * @param likes A list of likes.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserLikes(likes: List<Like>): ServiceResult<Unit>

    /**
     * Update a single like.
     *
     * @param like A single like.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserLike(like: Like): ServiceResult<Unit>

    /**
     * Update a basic like.
     * @param objectExtRefId The unique id of the object.
     * @param status The new status for the like.
     * @param type The type of the object.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserLike(
        objectExtRefId: String,
        status: LikeStatus,
        type: ExternalObjectType,
    ): ServiceResult<Unit>

    /** Observes the current user's areas. */
    fun watchUserAreas(): Flow<List<Area>>

    /** Observes areas for a specific profile. */
    fun watchAreas(profileId: String): Flow<List<Area>>

    /**
     * Get the current user's [Area]s.
     * @return A [ServiceResult] containing a list of [Area].
     */
    suspend fun getUserAreas(): ServiceResult<List<Area>>

    /**
     * Get a specific user-area.
     *
     * @param objectExtRefId The unique reference ID of the object for which we want to check the area status.
     * @param type The [ExternalObjectType] of the object.
     * @return An [OptionalServiceResult] with the [Area].
     */
    suspend fun getUserArea(
        objectExtRefId: String,
        type: ExternalObjectType,
    ): OptionalServiceResult<Area?>

    /**
     * Update list of areas.
     * @param updatedAreas A list of areas.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserAreas(updatedAreas: List<Area>): ServiceResult<Unit>

    /**
     * Update a single area.
     *
     * @param area A single area.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserArea(area: Area): ServiceResult<Unit>

    /**
     * Update the user area.
     * @param objectExtRefId The unique id of the object.
     * @param status The new status for the area.
     * @param type The type of the object.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserArea(
        objectExtRefId: String,
        status: AreaStatus,
        type: ExternalObjectType,
    ): ServiceResult<Unit>

    /**
     * Same update as the three-argument overload, but it also carries a GeoLocation, which
     * corresponds to Area.location. The location cannot be null here, so callers with no known
     * location use the shorter overload. The outcome comes back as a ServiceResult, like the other
     * update calls.
     */
    suspend fun updateUserArea(
        objectExtRefId: String,
        status: AreaStatus,
        type: ExternalObjectType,
        location: GeoLocation,
    ): ServiceResult<Unit>

    /**
     * Like the overload above, but it also sets a label, which corresponds to Area.label. The
     * label and the location cannot be null, so callers without a label use the four-argument
     * variant. The area is still found by objectExtRefId together with type.
     */
    suspend fun updateUserArea(
        objectExtRefId: String,
        status: AreaStatus,
        type: ExternalObjectType,
        location: GeoLocation,
        label: String,
    ): ServiceResult<Unit>

    /** Observes the current user's bookmarks. */
    fun watchUserBookmarks(): Flow<List<Bookmark>>

    /** Observes bookmarks for a specific profile. */
    fun watchBookmarks(profileId: String): Flow<List<Bookmark>>

    /**
     * Get the current user's [Bookmark]s.
     * @return A [ServiceResult] containing a list of [Bookmark].
     */
    suspend fun getUserBookmarks(): ServiceResult<List<Bookmark>>

    /**
     * Get a specific user-bookmark.
     *
     * @param objectExtRefId The unique reference ID of the object for which you want to get the bookmark.
     * @param type The [ExternalObjectType] of the object.
     * @return An [OptionalServiceResult] with the [Bookmark].
     */
    suspend fun getUserBookmark(
        objectExtRefId: String,
        type: ExternalObjectType,
    ): OptionalServiceResult<Bookmark?>

    /**
     * Update list of bookmarks.
     * @param bookmarks A list of bookmarks.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserBookmarks(bookmarks: List<Bookmark>): ServiceResult<Unit>

    /**
     * Update a single bookmark.
     *
     * @param bookmark A single bookmark.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserBookmark(bookmark: Bookmark): ServiceResult<Unit>

    /**
     * Update the user bookmark.
     * @param objectExtRefId The unique id of the object.
     * @param status The new status for the bookmark.
     * @param type The type of the object.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updateUserBookmark(
        objectExtRefId: String,
        status: BookmarkStatus,
        type: ExternalObjectType,
    ): ServiceResult<Unit>

    /**
     *  Update the personal location.
     * @param radiusInKm The radius in kilometers.
     * @param latitude The latitude of the location.
     * @param longitude The longitude of the location.
     * @return A [ServiceResult] of the update.
     */
    suspend fun updatePersonalLocation(
        radiusInKm: Double,
        latitude: Double,
        longitude: Double,
    ): ServiceResult<Unit>

    /**
     * Refresh profile data.
     */
    suspend fun refreshAllProfileData(): Result<Unit>

    /**
     * Retrieves custom user property data as a map.
     */
    suspend fun getUserPropertyData(): Map<String, String>
}

package com.dravirix.moa.shared.features.profile.data.network

import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileProfileDTO

/**
 * API interface for interacting with user profile-related resources.
 *
 */
interface UserProfileRemoteApi {

    /**
     * Retrieves the user profile identified by [externalUserType] and [externalUserId].
     *
     * @return [Result] wrapping the [UserProfileProfileDTO].
     */
    suspend fun getProfile(externalUserType: String, externalUserId: String): Result<UserProfileProfileDTO>

    /**
     * Updates the bookmarks for the user identified by [profileId].
     *
     * @return [Result] containing the updated list of bookmarks or an error.
     */
    suspend fun updateBookmarks(profileId: String, bookmarks: List<UserProfileBookmarkDTO>): Result<List<UserProfileBookmarkDTO>>

    /**
     * Retrieves the bookmarks for the user identified by [profileId].
     *
     * @return [Result] wrapping a list of [UserProfileBookmarkDTO].
     */
    suspend fun getBookmarks(profileId: String): Result<List<UserProfileBookmarkDTO>>

    /**
     * Updates the likes for the user identified by [profileId].
     *
     * @return [Result] containing the updated list of likes or an error.
     */
    suspend fun updateLikes(profileId: String, likes: List<UserProfileLikeDTO>): Result<List<UserProfileLikeDTO>>

    /**
     * Retrieves the likes for the user identified by [profileId].
     *
     * @return [Result] wrapping a list of [UserProfileLikeDTO].
     */
    suspend fun getLikes(profileId: String): Result<List<UserProfileLikeDTO>>

    /**
     * Updates the areas for the user identified by [profileId].
     *
     * @return [Result] containing the updated list of areas or an error.
     */
    suspend fun updateAreas(profileId: String, areas: List<UserProfileAreaDTO>): Result<List<UserProfileAreaDTO>>

    /**
     * Retrieves the areas for the user identified by [profileId].
     *
     * @return [Result] wrapping a list of [UserProfileAreaDTO].
     */
    suspend fun getAreas(profileId: String): Result<List<UserProfileAreaDTO>>

    /**
     * Deletes an area by its [areaId].
     *
     * @return [Result] indicating success or failure of the deletion.
     */
    suspend fun deleteArea(areaId: String): Result<Unit>
}

package com.dravirix.moa.shared.features.profile.domain.profile

import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import kotlinx.coroutines.flow.Flow

/**
 * ProfilesRepository provides access to the user profile, both remote and local.
 *
 * It is only internal service.
 */
public interface ProfilesRepository {

    /**
     * Fetch the remote profile data based on the user type and user id,
     * then stores the mapped data into the local database.
     */
    public suspend fun fetchAndStoreProfile(
        externalUserType: String,
        externalUserId: String,
    ): Result<Profile>

    /**
     * Fetches the version info of the profile with the given profileId and customerId.
     */
    public suspend fun fetchProfileVersions(
        profileId: String,
        customerId: String,
    ): Result<Profile>

    /**
     * Returns a Flow which emits profile for provided customerId
     */
    public fun watchProfile(customerId: String): Flow<Profile?>

    /// Fetches the profile for the given customerId from the local database.
    public suspend fun getProfile(customerId: String): Profile?

    /**
     * Fetches the profile with specific profileId from the local database.
     */
    public suspend fun getProfileById(profileId: String): Profile?

    /**
     * Deletes local profile with all its relations (areas, bookmarks, likes)
     * and remote profile via API.
     * This profile is identified by its profile Id, which has remote and local source
     */
    public suspend fun deleteProfileById(profileId: String)

    /**
     * Deletes the profile entity from the local database.
     */
    public suspend fun deleteProfile()

    /**
     * Upserts a [profile] into the local database.
     */
    public suspend fun upsertLocalProfile(profile: Profile)

    /**
     * Re-keys all local data (profile, areas, bookmarks, likes) from [fromProfileId]
     * to [toProfileId].
     */
    public suspend fun rekeyProfileData(fromProfileId: String, toProfileId: String)
}

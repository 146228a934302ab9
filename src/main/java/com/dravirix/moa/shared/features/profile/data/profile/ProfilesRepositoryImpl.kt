/*
 * Joins a remote profile API and a local profile database behind ProfilesRepository. Remote
 * fetches return a Result that carries any failure and log it; fetchAndStoreProfile also saves the
 * mapped Profile locally, while fetchProfileVersions does not. Reads, watching, upserts, rekeying
 * and deletes use only the database, and each row is mapped to the domain Profile.
 */
package com.dravirix.moa.shared.features.profile.data.profile

import co.touchlab.kermit.Logger

import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.data.mapper.profile.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.profile.toDomainModel
import com.dravirix.moa.shared.features.profile.data.mapper.profile.toSqlObject
import com.dravirix.moa.shared.features.profile.data.network.UserProfileRemoteApi
import com.dravirix.moa.shared.features.profile.data.persistence.ProfileDBRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfilesRepositoryImpl(
    private val userProfileRemoteApi: UserProfileRemoteApi,
    private val dbRepository: ProfileDBRepository
) : ProfilesRepository {
    private val logger = Logger.withTag(ProfilesRepositoryImpl::class.simpleName.toString())

    override suspend fun fetchAndStoreProfile(
        externalUserType: String,
        externalUserId: String
    ): Result<Profile> {
        // An exception from either getOrThrow (the network result or the mapping) becomes a failed
        // Result and skips the upsert, so nothing is stored on failure.
        return runCatching {
            userProfileRemoteApi.getProfile(
                externalUserType = externalUserType,
                externalUserId = externalUserId
            ).getOrThrow().toApiModel(externalUserId).getOrThrow().also {
                // Stores the same Profile that is returned; if this write throws, the whole call
                // fails even though the fetch succeeded.
                dbRepository.upsertProfile(it.toSqlObject())
            }
        }.onFailure {
            logger.e(it) { "fetchProfile failed" }
        }
    }

    override suspend fun fetchProfileVersions(
        profileId: String,
        customerId: String
    ): Result<Profile> {
        return runCatching {
            // The lookup always uses the fixed user type with customerId, and copy then puts the
            // caller's profileId on the result, which is not saved.
            userProfileRemoteApi.getProfile(
                externalUserType = "WEB_CUSTOMER_NO",
                externalUserId = customerId
            ).getOrThrow().toApiModel(customerId).getOrThrow().copy(id = profileId)
        }.onFailure {
            logger.e(it) { "fetchProfileVersions failed for profileId=$profileId" }
        }
    }

    override suspend fun getProfile(customerId: String): Profile? {
        // Returns null when no stored row matches the customer.
        return dbRepository.loadProfile(customerId = customerId)?.toDomainModel()
    }

    override suspend fun getProfileById(profileId: String): Profile? {
        return dbRepository.loadProfileById(profileId = profileId)?.toDomainModel()
    }

    override fun watchProfile(customerId: String): Flow<Profile?> {
        // Each database emission is mapped, and a missing row is passed on as null.
        return dbRepository.watchProfile(customerId = customerId).map { it?.toDomainModel() }
    }

    override suspend fun upsertLocalProfile(profile: Profile) {
        dbRepository.upsertProfile(profile.toSqlObject())
    }

    override suspend fun rekeyProfileData(fromProfileId: String, toProfileId: String) {
        dbRepository.rekeyProfileData(fromProfileId, toProfileId)
    }

    override suspend fun deleteProfileById(profileId: String) {
        dbRepository.deleteProfile(profileId = profileId)
    }

    override suspend fun deleteProfile() {
        dbRepository.deleteProfileData()
    }
}

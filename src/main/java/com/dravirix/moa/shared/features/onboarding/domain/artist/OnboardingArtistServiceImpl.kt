/*
 * Passes repository artists through withFavorites, which sets isFavored from the user's profile
 * likes, then converts the Result into a ServiceResult. updateArtistsLikes goes the other way and
 * writes each artist's isFavored back to the profile as a like or an unlike.
 */
package com.dravirix.moa.shared.features.onboarding.domain.artist

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.shared.features.onboarding.api.artist.OnboardingArtistService
import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist

/** Artists from the repository, marked as favoured when the user profile likes them. */
internal class OnboardingArtistServiceImpl(
    private val onboardingArtistRepository: OnboardingArtistRepository,
    private val userProfileService: UserProfileService,
) : OnboardingArtistService {

    override suspend fun getRecommendedArtists(): ServiceResult<List<OnboardingArtist>> =
        onboardingArtistRepository.getRecommendedArtists().map { it.withFavorites() }.mapToServiceResult()

    override suspend fun searchArtists(query: String): ServiceResult<List<OnboardingArtist>> =
        onboardingArtistRepository.searchArtists(query).map { it.withFavorites() }.mapToServiceResult()

    /**
     * Sends one update per artist in list order and returns the first error; updates already sent
     * stay applied. An empty list returns Success, and an unfavoured artist is sent as UNLIKE
     * rather than left out.
     */
    override suspend fun updateArtistsLikes(artists: List<OnboardingArtist>): ServiceResult<Unit> {
        artists.forEach { artist ->
            val result = userProfileService.updateUserLike(
                objectExtRefId = artist.id,
                status = if (artist.isFavored) LikeStatus.LIKE else LikeStatus.UNLIKE,
                type = ExternalObjectType.ARTIST,
            )
            if (result is ServiceResult.Error) return result
        }
        return ServiceResult.Success(Unit)
    }

    /**
     * Loads the likes on every call; if that load is not a Success, no id matches and every artist
     * comes back unfavoured. Only LIKE entries of type ARTIST count, and ids are compared
     * lowercased, so a like for "AB12" marks an artist with id "ab12".
     */
    private suspend fun List<OnboardingArtist>.withFavorites(): List<OnboardingArtist> {
        val likedArtistIds = (userProfileService.getUserLikes() as? ServiceResult.Success)
            ?.resultObject.orEmpty()
            .filter { it.status == LikeStatus.LIKE && it.externalObjectRef.type == ExternalObjectType.ARTIST }
            .mapNotNull { it.externalObjectRef.id?.lowercase() }
            .toSet()
        return map { it.copy(isFavored = it.id.lowercase() in likedArtistIds) }
    }
}

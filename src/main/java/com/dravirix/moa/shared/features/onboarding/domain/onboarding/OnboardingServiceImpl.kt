/*
 * Forwards onboarding calls, the shown flag to OnboardingRepository and artist search to
 * OnboardingArtistService, and adds no logic of its own.
 */
package com.dravirix.moa.shared.features.onboarding.domain.onboarding

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.onboarding.api.OnboardingService
import com.dravirix.moa.shared.features.onboarding.api.artist.OnboardingArtistService
import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist

internal class OnboardingServiceImpl(
    private val onboardingRepository: OnboardingRepository,
    private val onboardingArtistService: OnboardingArtistService,
) : OnboardingService {
    override suspend fun hasOnboardingBeenShown(): Boolean = onboardingRepository.hasOnboardingBeenShown()

    override suspend fun setHasOnboardingBeenShown(shown: Boolean) {
        onboardingRepository.setHasOnboardingBeenShown(shown)
    }

    /**
     * Goes through the artist service rather than the repository, so results carry isFavored from
     * the user's likes.
     */
    override suspend fun searchArtists(query: String): ServiceResult<List<OnboardingArtist>> =
        onboardingArtistService.searchArtists(query)
}

package com.dravirix.moa.shared.features.onboarding.api.artist

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist

interface OnboardingArtistService {
    /** Artists recommended for the favourite-artists step, marked as favoured when liked. */
    suspend fun getRecommendedArtists(): ServiceResult<List<OnboardingArtist>>

    suspend fun searchArtists(query: String): ServiceResult<List<OnboardingArtist>>

    /** Stores each artist as liked when favoured and as unliked otherwise. */
    suspend fun updateArtistsLikes(artists: List<OnboardingArtist>): ServiceResult<Unit>
}

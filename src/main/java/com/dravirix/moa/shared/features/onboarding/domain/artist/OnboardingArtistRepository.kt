/*
 * Source of onboarding artists, either recommended or matching a search query, each wrapped in a
 * Result.
 */
package com.dravirix.moa.shared.features.onboarding.domain.artist

import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist

interface OnboardingArtistRepository {
    suspend fun getRecommendedArtists(): Result<List<OnboardingArtist>>

    suspend fun searchArtists(query: String): Result<List<OnboardingArtist>>
}

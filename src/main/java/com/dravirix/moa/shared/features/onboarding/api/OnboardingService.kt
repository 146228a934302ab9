package com.dravirix.moa.shared.features.onboarding.api

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist

interface OnboardingService {
    /** Whether the onboarding flow was already shown on this device. */
    suspend fun hasOnboardingBeenShown(): Boolean

    suspend fun setHasOnboardingBeenShown(shown: Boolean)

    /** Artists whose names match [query], marked as favoured when the user likes them. */
    suspend fun searchArtists(query: String): ServiceResult<List<OnboardingArtist>>
}

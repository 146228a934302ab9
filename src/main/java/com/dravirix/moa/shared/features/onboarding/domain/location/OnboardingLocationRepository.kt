/*
 * Contract for fetching the top cities for a language, wrapped in a Result.
 */
package com.dravirix.moa.shared.features.onboarding.domain.location

import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

interface OnboardingLocationRepository {
    suspend fun loadTopCities(language: String): Result<List<OnboardingCity>>
}

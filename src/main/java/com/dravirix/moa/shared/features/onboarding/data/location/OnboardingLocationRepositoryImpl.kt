/*
 * Loads top cities for a language from the search API and maps each one into an onboarding city.
 */
package com.dravirix.moa.shared.features.onboarding.data.location

import com.dravirix.moa.network.search.SearchRemoteApi
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity
import com.dravirix.moa.shared.features.onboarding.domain.location.OnboardingLocationRepository

class OnboardingLocationRepositoryImpl(
    private val searchRemoteApi: SearchRemoteApi
) : OnboardingLocationRepository {
    /**
     * A failed call passes through unchanged, a null city list yields an empty list, and entries
     * that fail mapping are silently dropped.
     */
    override suspend fun loadTopCities(language: String): Result<List<OnboardingCity>> =
        searchRemoteApi.getTopCities(language).map { response ->
            response.cities.orEmpty().mapNotNull { it.toOnboardingCityOrNull() }
        }
}

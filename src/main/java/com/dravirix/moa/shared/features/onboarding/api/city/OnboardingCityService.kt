/*
 * Contract for onboarding city selection: it loads the top cities for a language, reads the set of
 * city ids already chosen, and saves the selection from both the initial id set and the current
 * list of cities.
 */
package com.dravirix.moa.shared.features.onboarding.api.city

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

interface OnboardingCityService {
    suspend fun loadTopCities(language: String): ServiceResult<List<OnboardingCity>>

    suspend fun loadInitiallySelectedCityIds(): ServiceResult<Set<String>>

    suspend fun updateSelectedCities(
        initialSelectedCityIds: Set<String>,
        currentSelectedCities: List<OnboardingCity>,
    ): ServiceResult<Unit>
}

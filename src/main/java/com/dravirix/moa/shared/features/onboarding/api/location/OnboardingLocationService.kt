/*
 * Narrower contract that offers only the top-cities lookup, with the same signature as the city
 * service's loadTopCities.
 */
package com.dravirix.moa.shared.features.onboarding.api.location

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

interface OnboardingLocationService {
    suspend fun loadTopCities(language: String): ServiceResult<List<OnboardingCity>>
}

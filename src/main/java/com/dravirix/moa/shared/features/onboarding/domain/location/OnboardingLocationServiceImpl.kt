package com.dravirix.moa.shared.features.onboarding.domain.location

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.shared.features.onboarding.api.location.OnboardingLocationService
import com.dravirix.moa.shared.features.onboarding.api.location.models.OnboardingCity

class OnboardingLocationServiceImpl(
    private val onboardingLocationRepository: OnboardingLocationRepository,
) : OnboardingLocationService {

    /**
     * Passes the language through to the repository unchanged and converts its Result into the
     * app's ServiceResult type.
     */
    override suspend fun loadTopCities(language: String): ServiceResult<List<OnboardingCity>> {
        return onboardingLocationRepository.loadTopCities(language).mapToServiceResult()
    }
}

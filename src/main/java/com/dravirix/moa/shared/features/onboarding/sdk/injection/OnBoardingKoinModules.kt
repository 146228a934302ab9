/*
 * Declares how each onboarding service interface is built. Every binding is a factory, so each
 * resolve builds a new instance. Dependencies come either from this module through get() or from
 * CoreSDK, ProfileSDK and OnboardingSDKDataFactory, which are called inside the lambdas at resolve
 * time.
 */
package com.dravirix.moa.shared.features.onboarding.sdk.injection

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.shared.features.onboarding.api.OnboardingService
import com.dravirix.moa.shared.features.onboarding.api.artist.OnboardingArtistService
import com.dravirix.moa.shared.features.onboarding.api.city.OnboardingCityService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.api.location.OnboardingLocationService
import com.dravirix.moa.shared.features.onboarding.api.workflow.OnboardingWorkflowManager
import com.dravirix.moa.shared.features.onboarding.data.injection.OnboardingSDKDataFactory
import com.dravirix.moa.shared.features.onboarding.domain.artist.OnboardingArtistServiceImpl
import com.dravirix.moa.shared.features.onboarding.domain.cities.OnboardingCityServiceImpl
import com.dravirix.moa.shared.features.onboarding.domain.experiment.OnboardingExperimentServiceImpl
import com.dravirix.moa.shared.features.onboarding.domain.location.OnboardingLocationServiceImpl
import com.dravirix.moa.shared.features.onboarding.domain.onboarding.OnboardingServiceImpl
import com.dravirix.moa.shared.features.onboarding.domain.workflow.OnboardingWorkflowManagerImpl
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import org.koin.dsl.module

internal val onboardingModule = module {
    // get() here resolves OnboardingArtistService from this same module.
    factory<OnboardingService> { OnboardingServiceImpl(
        onboardingRepository = OnboardingSDKDataFactory.onboardingRepository(),
        onboardingArtistService = get(),
    ) }
    factory<OnboardingExperimentService> { OnboardingExperimentServiceImpl(
        experimentService = CoreSDK.experimentService(),
    ) }
    // Needs both OnboardingService and OnboardingExperimentService from this module, along with
    // core and profile services.
    factory<OnboardingWorkflowManager> {
        OnboardingWorkflowManagerImpl(
            onboardingService = get(),
            onboardingExperimentService = get(),
            permissionService = CoreSDK.permissionService(),
            userLoginChecker = OnboardingSDKDataFactory.userLoginChecker(),
            userProfilePropertiesTracking = ProfileSDK.userProfilePropertiesTracking(),
            grafanaLogger = CoreSDK.grafanaLogger(),
        )
    }
    factory<OnboardingArtistService> { OnboardingArtistServiceImpl(
        onboardingArtistRepository = OnboardingSDKDataFactory.onboardingArtistRepository(),
        userProfileService = ProfileSDK.userProfileService(),
    ) }
    // Resolves OnboardingLocationService from this module, so city lookups go through the location
    // binding below.
    factory<OnboardingCityService> { OnboardingCityServiceImpl(
        onboardingLocationService = get(),
        userProfileService = ProfileSDK.userProfileService(),
    ) }
    // Declaration order does not matter, because each get() runs only when the dependent service
    // is resolved.
    factory<OnboardingLocationService> {
        OnboardingLocationServiceImpl(
            onboardingLocationRepository = OnboardingSDKDataFactory.onboardingLocationRepository(),
        )
    }
}

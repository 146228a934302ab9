/*
 * Static entry point that hands out the onboarding services. Each accessor resolves its interface
 * through the Koin instance supplied by OnboardingSDKKoinComponent, and loadModules adds more
 * module definitions to that same container.
 */
package com.dravirix.moa.shared.features.onboarding.sdk

import com.dravirix.moa.shared.features.onboarding.api.OnboardingService
import com.dravirix.moa.shared.features.onboarding.api.artist.OnboardingArtistService
import com.dravirix.moa.shared.features.onboarding.api.city.OnboardingCityService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.api.location.OnboardingLocationService
import com.dravirix.moa.shared.features.onboarding.api.workflow.OnboardingWorkflowManager
import com.dravirix.moa.shared.features.onboarding.sdk.injection.OnboardingSDKKoinComponent
import org.koin.core.component.get
import org.koin.core.module.Module

public object OnboardingSDK : OnboardingSDKKoinComponent {
    /**
     * Each call resolves the binding again, so the lifetime of the returned instance follows how
     * the binding was declared.
     */
    public fun artistService(): OnboardingArtistService = get()
    public fun onboardingCityService(): OnboardingCityService = get()
    public fun onboardingService(): OnboardingService = get()
    public fun onboardingExperimentService(): OnboardingExperimentService = get()
    public fun onboardingLocationService(): OnboardingLocationService = get()
    public fun onboardingWorkflowManager(): OnboardingWorkflowManager = get()

    /**
     * Modules loaded here go into the same container that the accessors above read from.
     */
    public fun loadModules(modules: List<Module>) {
        getKoin().loadModules(modules)
    }
}

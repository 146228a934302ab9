/*
 * Hands out the onboarding repositories and login checker by resolving them from the Koin instance
 * that OnboardingSDKDataComponent supplies. It also lets callers add modules to that container.
 */
package com.dravirix.moa.shared.features.onboarding.data.injection

import com.dravirix.moa.shared.features.onboarding.domain.artist.OnboardingArtistRepository
import com.dravirix.moa.shared.features.onboarding.domain.location.OnboardingLocationRepository
import com.dravirix.moa.shared.features.onboarding.domain.login.UserLoginChecker
import com.dravirix.moa.shared.features.onboarding.domain.onboarding.OnboardingRepository
import org.koin.core.component.get
import org.koin.core.module.Module

object OnboardingSDKDataFactory : OnboardingSDKDataComponent {
    fun onboardingRepository() = get<OnboardingRepository>()
    fun onboardingArtistRepository() = get<OnboardingArtistRepository>()
    fun onboardingLocationRepository() = get<OnboardingLocationRepository>()
    fun userLoginChecker() = get<UserLoginChecker>()
    /**
     * Modules added here join the same container the getters above use. They must be loaded before
     * any get call that needs their definitions.
     */
    fun loadModules(modules: List<Module>) {
        getKoin().loadModules(modules)
    }
}

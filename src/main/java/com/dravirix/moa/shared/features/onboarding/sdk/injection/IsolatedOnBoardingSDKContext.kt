/*
 * Holds a standalone Koin application for onboarding that is not registered globally.
 */
package com.dravirix.moa.shared.features.onboarding.sdk.injection

import org.koin.dsl.koinApplication

internal object IsolatedOnBoardingSDKContext {
    /**
     * koinApplication builds a private container, so these definitions stay out of any global Koin
     * an app starts.
     */
    private val koinApp = koinApplication {
        modules(onboardingModule)
    }

    val koin = koinApp.koin
}

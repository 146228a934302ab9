/*
 * Builds a standalone Koin application with the onboarding data modules, kept apart from any
 * global Koin. It exposes that application's container.
 */
package com.dravirix.moa.shared.features.onboarding.data.injection

import org.koin.core.Koin
import org.koin.dsl.koinApplication

internal object IsolatedOnBoardingSDKDataKoinContext {
    private val koinApp = koinApplication {
        modules(
            repositoryOnboardingModule,
            repositoryArtistModule,
            repositoryLocationModule,
            networkArtistModule,
            networkSearchModule,
            userLoginCheckerModule
        )
    }
    val koin: Koin = koinApp.koin
}

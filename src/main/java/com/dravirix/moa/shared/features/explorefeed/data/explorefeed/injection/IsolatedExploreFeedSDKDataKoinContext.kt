/*
 * Builds a private Koin application from the six explore-feed and experience modules and exposes
 * only its Koin instance, so lookups stay apart from the global Koin context.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.injection

import org.koin.dsl.koinApplication

object IsolatedExploreFeedSDKDataKoinContext {
    private val koinApp = koinApplication {
        modules(
            observabilityExploreFeedModule,
            networkExploreFeedModule,
            repositoryExploreFeedModule,
            networkExperienceModule,
            repositoryExperienceModule,
            repositoryDBExploreFeedModule
        )
    }

    val koin = koinApp.koin
}

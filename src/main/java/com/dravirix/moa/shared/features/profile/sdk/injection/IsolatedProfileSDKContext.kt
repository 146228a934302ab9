/*
 * Holds a private Koin application built from profileModules, kept apart from any global Koin
 * instance.
 */
package com.dravirix.moa.shared.features.profile.sdk.injection

import org.koin.dsl.koinApplication

internal object IsolatedProfileSDKContext {
    private val koinApp = koinApplication {
        modules(profileModules)
    }

    val koin = koinApp.koin
}

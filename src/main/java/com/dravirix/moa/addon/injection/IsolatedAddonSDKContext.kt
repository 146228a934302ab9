package com.dravirix.moa.addon.injection

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Koin context isolated for the addon service module.
 */
internal object IsolatedAddonSDKContext {

    /**
     * Created with koinApplication and never started globally, so it stays apart from any host
     * Koin.
     */
    private val koinApp = koinApplication {
        modules(serviceAddonModule)
    }

    val koin: Koin = koinApp.koin
}

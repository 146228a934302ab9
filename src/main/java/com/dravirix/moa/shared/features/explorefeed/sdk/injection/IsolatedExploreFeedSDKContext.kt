/*
 * Owns a private Koin application separate from any global Koin context. init replaces the whole
 * application, so earlier singletons and modules loaded later are dropped.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk.injection

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

object IsolatedExploreFeedSDKContext {
    /**
     * Holds production bindings only until the first init, which discards it.
     */
    private var koinApp: KoinApplication = koinApplication {
        allowOverride(true)
        modules(exploreFeedModule)
    }

    /**
     * Volatile for visibility, but reads and writes here happen inside synchronized methods.
     */
    @Volatile
    private var initialized: Boolean = false

    @Synchronized
    fun init(
        isSandbox: Boolean,
        extraModules: List<Module> = emptyList()
    ) {
        val baseModules = listOf(exploreFeedModule)
        val sandboxModules = if (isSandbox) listOf(exploreFeedSandboxModule) else emptyList()

        koinApp = koinApplication {
            allowOverride(true)
            // Order matters with override on: sandbox fakes replace production bindings, and extra
            // modules replace both.
            modules(baseModules + sandboxModules + extraModules)
        }
        initialized = true
    }

    @Synchronized
    fun getKoin(): Koin {
        // A first lookup with no prior configure builds a non-sandbox container with no extra
        // modules.
        if (!initialized) init(false)
        return koinApp.koin
    }
}

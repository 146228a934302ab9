/*
 * Builds a private Koin application that holds only whitelabelModule and is kept apart from the
 * global context startKoin would create.
 */
package com.dravirix.moa.whitelabel.injection

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

public object IsolatedWhitelabelSDKContext {
    private val koinApp: KoinApplication = koinApplication {
        modules(whitelabelModule)
    }
    public val koin: Koin = koinApp.koin
}

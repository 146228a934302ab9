/*
 * Holds a standalone Koin application loading both core modules, separate from global Koin.
 */
package com.dravirix.moa.core.injection

import org.koin.dsl.koinApplication

object IsolatedCoreSDKContext {

    private val moaApp = koinApplication {
        modules(
            serviceCoreModule,
            othersCoreModule,
        )
    }

    val koin = moaApp.koin
}

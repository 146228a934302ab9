/*
 * Builds a standalone Koin application from the profile data and network modules, kept apart from
 * any global Koin, and exposes its container.
 */
package com.dravirix.moa.shared.features.profile.data.injection

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

@Suppress("VariableNaming", "PropertyName")
object IsolatedProfileSDKDataKoinContext {

    private val koinApp = koinApplication {
        modules(
            profileDataModule,
            networkProfileModule,
        )
    }

    val koin = koinApp.koin
}

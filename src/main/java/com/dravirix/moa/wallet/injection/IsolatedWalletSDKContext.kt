/*
 * Builds a private Koin container holding only serviceWalletModule, kept apart from the global
 * Koin instance.
 */
package com.dravirix.moa.wallet.injection

import org.koin.core.Koin
import org.koin.dsl.koinApplication

object IsolatedWalletSDKContext {

    private val koinApp = koinApplication {
        modules(serviceWalletModule)
    }

    val koin: Koin = koinApp.koin
}

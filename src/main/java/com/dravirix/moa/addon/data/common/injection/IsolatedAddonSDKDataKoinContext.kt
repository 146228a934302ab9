/*
 * Keeps a private Koin application, built from repositoryAddonModule alone and never registered
 * globally; koin exposes it.
 */
package com.dravirix.moa.addon.data.common.injection

import com.dravirix.moa.addon.data.repositoryAddonModule
import org.koin.dsl.koinApplication

object IsolatedAddonSDKDataKoinContext {
    private val koinApp = koinApplication {
        modules(repositoryAddonModule)
    }
    val koin = koinApp.koin
}

/*
 * Holds a private Koin application built from the three core modules, kept apart from any global
 * Koin started elsewhere.
 */
package com.dravirix.moa.core.data.common.injection

import com.dravirix.moa.core.data.commonCoreModule
import com.dravirix.moa.core.data.otherComponentsModule
import com.dravirix.moa.core.data.repositoryCoreModule

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Isolated Koin context for the Core SDK.
 * Contains Core SDK-specific modules.
 */
object IsolatedCoreSDKDataKoinContext {
    private val koinApp: KoinApplication = koinApplication {
        modules(
            commonCoreModule,
            repositoryCoreModule,
            otherComponentsModule,
        )
    }

    /**
     * The modules load once, when this object is first accessed, and callers resolve core
     * definitions from this container.
     */
    val koin: Koin = koinApp.koin
}

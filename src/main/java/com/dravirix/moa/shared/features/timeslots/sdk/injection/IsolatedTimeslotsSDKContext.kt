/*
 * Holds a private Koin application built from timeslotsModule, apart from the global one.
 */
package com.dravirix.moa.shared.features.timeslots.sdk.injection

import org.koin.dsl.koinApplication

object IsolatedTimeslotsSDKContext {
    private val koinApp = koinApplication {
        modules(timeslotsModule)
    }

    val koin = koinApp.koin
}

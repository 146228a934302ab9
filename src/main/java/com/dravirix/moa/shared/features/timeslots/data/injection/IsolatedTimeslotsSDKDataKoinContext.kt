/*
 * Koin container of its own, holding the timeslots network and repository modules.
 */
package com.dravirix.moa.shared.features.timeslots.data.injection

import org.koin.dsl.koinApplication

object IsolatedTimeslotsSDKDataKoinContext {
    private val koinApp = koinApplication {
        modules(networkTimeslotsModule, repositoryTimeslotsModule)
    }

    val koin = koinApp.koin
}

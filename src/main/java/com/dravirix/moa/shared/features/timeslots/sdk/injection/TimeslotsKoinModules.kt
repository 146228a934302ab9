/*
 * Defines the module of the isolated timeslots Koin container, binding TimeslotsService.
 */
package com.dravirix.moa.shared.features.timeslots.sdk.injection

import com.dravirix.moa.shared.features.timeslots.api.TimeslotsService
import com.dravirix.moa.shared.features.timeslots.data.injection.TimeslotsSDKDataFactory
import com.dravirix.moa.shared.features.timeslots.domain.TimeslotsServiceImpl
import org.koin.dsl.module

val timeslotsModule = module {
    // factory builds a new TimeslotsServiceImpl on every resolution, each with a repository
    // freshly taken from TimeslotsSDKDataFactory.
    factory<TimeslotsService> {
        TimeslotsServiceImpl(timeslotsRepository = TimeslotsSDKDataFactory.timeslotsRepository())
    }
}

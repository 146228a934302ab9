/*
 * Binds the timeslots data layer with factory definitions, so each lookup builds a new instance: a
 * repository gets a new remote API, and each remote API gets a new Ktor API built from the core
 * SDK factories.
 */
package com.dravirix.moa.shared.features.timeslots.data.injection

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.shared.features.timeslots.data.TimeslotsRepositoryImpl
import com.dravirix.moa.shared.features.timeslots.data.network.TimeslotsRemoteApi
import com.dravirix.moa.shared.features.timeslots.data.network.TimeslotsRemoteApiImpl
import com.dravirix.moa.shared.features.timeslots.domain.TimeslotsRepository
import org.koin.dsl.module

val networkTimeslotsModule = module(createdAtStart = false) {
    factory<TimeslotsRemoteApi> {
        // The logger is tagged with the class's simple name, or with an empty tag where none is
        // available.
        TimeslotsRemoteApiImpl(
            ktorApi = createKtorApi(
                networkConfigProvider = CoreSDKDataFactory.networkConfigProvider(),
                networkRepository = CoreSDKDataFactory.networkRepository(),
                logger = Logger.withTag(TimeslotsRemoteApiImpl::class.simpleName.orEmpty()),
            ),
            remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
        )
    }
}

val repositoryTimeslotsModule = module(createdAtStart = false) {
    // get() resolves TimeslotsRemoteApi from networkTimeslotsModule, so both modules must be
    // loaded together.
    factory<TimeslotsRepository> { TimeslotsRepositoryImpl(remoteApi = get()) }
}

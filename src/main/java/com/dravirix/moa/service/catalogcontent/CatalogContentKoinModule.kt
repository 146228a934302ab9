/*
 * Registers the catalog content feature in Koin: a repository over a Ktor-backed ECS remote API,
 * and a service built on that repository. Network and config inputs come straight from
 * CoreSDKDataFactory, not from the Koin graph.
 */
package com.dravirix.moa.service.catalogcontent

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.network.eventcontentservice.createECSRemoteApi
import com.dravirix.moa.service.catalogcontent.internal.OnlineCatalogDataRepository
import com.dravirix.moa.service.catalogcontent.internal.OnlineCatalogDataRepositoryImpl
import com.dravirix.moa.service.catalogcontent.internal.OnlineCatalogDataServiceImpl
import org.koin.dsl.module

val catalogContentModule = module {
    // Koin creates this single lazily on first request and reuses it, so all callers share one API
    // client.
    single<OnlineCatalogDataRepository> {
        OnlineCatalogDataRepositoryImpl(
            createECSRemoteApi(
                createKtorApi(
                    networkConfigProvider = CoreSDKDataFactory.networkConfigProvider(),
                    networkRepository = CoreSDKDataFactory.networkRepository(),
                    logger = Logger.withTag("ECSRemoteApi")
                ),
                remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        )
    }

    // get() resolves the repository from the single above, which is this module's only repository
    // binding.
    single<OnlineCatalogDataService> {
        OnlineCatalogDataServiceImpl(
            onlineEventDataRepository = get()
        )
    }
}

/*
 * Koin wiring for the addon's data layer, where each binding is a factory, so every get() builds a
 * new instance. The translation repository resolves its remote API and file-system provider from
 * this same module. The remote API's client comes from the core SDK's network config and
 * repository. The Evsatec repository instead reuses one lazily built Ktor client and reads its
 * base URL from the SDK configuration at each resolution.
 */
@file:JvmName("KoinKt")

package com.dravirix.moa.addon.data

import co.touchlab.kermit.Logger
import com.dravirix.moa.addon.data.translation.FileSystemProvider
import com.dravirix.moa.addon.data.translation.FileSystemProviderImpl
import com.dravirix.moa.addon.data.translation.TranslationsRemoteApi
import com.dravirix.moa.addon.data.translation.TranslationsRemoteApiImpl
import com.dravirix.moa.addon.data.translation.TranslatorDataRepositoryImpl
import com.dravirix.moa.addon.data.evsatec.EvsatecInteractRemoteApiImpl
import com.dravirix.moa.addon.domain.translation.TranslatorDataRepository
import com.dravirix.moa.addon.domain.evsatec.EvsatecInteractRepository
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.core.http.createKtorApi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.dsl.module

val repositoryAddonModule = module {

    factory<TranslatorDataRepository> {
        TranslatorDataRepositoryImpl(
            get<TranslationsRemoteApi>(),
            get<FileSystemProvider>(),
        )
    }

    factory<TranslationsRemoteApi> {
        TranslationsRemoteApiImpl(
            createKtorApi(
                CoreSDKDataFactory.networkConfigProvider(),
                CoreSDKDataFactory.networkRepository(),
                Logger.withTag(TranslationsRemoteApiImpl::class.simpleName ?: "")
            )
        )
    }

    factory<FileSystemProvider> {
        FileSystemProviderImpl()
    }

    // Factory scope, but every resolution shares one HttpClient, unlike the translation API, which
    // goes through createKtorApi.
    factory<EvsatecInteractRepository> {
        EvsatecInteractRemoteApiImpl(
            evsatecHttpClient,
            baseUrl = CoreSDKDataFactory.sdkConfigRepository().getSDKConfiguration()
                ?.evsatecInteractApiConfig?.baseUrl ?: EvsatecInteractRemoteApiImpl.EVSATEC_INTERACT_BASE_URL,
        )
    }
}

/**
 * The client is built on the first access and then kept for the life of the process, so its
 * timeouts and JSON settings never change after that.
 */
private val evsatecHttpClient: HttpClient by lazy { createEvsatecHttpClient() }

private fun createEvsatecHttpClient(): HttpClient {
    return HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // A response can carry fields that the models don't declare without failing to
                // decode.
                ignoreUnknownKeys = true
                encodeDefaults = true
            })
        }
        install(HttpTimeout) {
            // Caps the whole request at 30 s and connection setup at 15 s.
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 15_000
        }
    }
}

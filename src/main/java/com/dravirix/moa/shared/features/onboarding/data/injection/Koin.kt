/*
 * Declares Koin modules that bind the onboarding domain interfaces to their implementations and to
 * the network APIs those implementations need. Repository definitions resolve the network APIs
 * with get() from the same container. Core services come straight from CoreSDKDataFactory rather
 * than from Koin. Every binding is a factory, so each resolution builds a fresh object graph,
 * including new Ktor clients.
 */
package com.dravirix.moa.shared.features.onboarding.data.injection

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.network.experienceservice.ExperienceServiceApi
import com.dravirix.moa.network.experienceservice.createExperienceServiceApi
import com.dravirix.moa.network.search.SearchRemoteApi
import com.dravirix.moa.network.search.createSearchRemoteApi
import com.dravirix.moa.shared.features.onboarding.data.artist.OnboardingArtistRepositoryImpl
import com.dravirix.moa.shared.features.onboarding.data.location.OnboardingLocationRepositoryImpl
import com.dravirix.moa.shared.features.onboarding.data.login.UserLoginCheckerImpl
import com.dravirix.moa.shared.features.onboarding.data.onboarding.OnboardingRepositoryImpl
import com.dravirix.moa.shared.features.onboarding.domain.artist.OnboardingArtistRepository
import com.dravirix.moa.shared.features.onboarding.domain.location.OnboardingLocationRepository
import com.dravirix.moa.shared.features.onboarding.domain.login.UserLoginChecker
import com.dravirix.moa.shared.features.onboarding.domain.onboarding.OnboardingRepository

internal val repositoryOnboardingModule = org.koin.dsl.module {
    // This is a factory, so each request creates a new OnboardingRepositoryImpl. The key-value
    // store is fetched from CoreSDKDataFactory at that moment.
    factory<OnboardingRepository> {
        OnboardingRepositoryImpl(coreKeyValueStore = CoreSDKDataFactory.coreKeyValueStore())
    }
}

internal val repositoryArtistModule = org.koin.dsl.module {
    factory<OnboardingArtistRepository> {
        // This resolves from the same container, so networkArtistModule must be loaded alongside
        // this module. A missing binding fails only when the repository is requested, not when
        // modules load.
        val experienceServiceApi: ExperienceServiceApi = get()
        // SearchRemoteApi comes from networkSearchModule in the same container.
        val searchRemoteApi: SearchRemoteApi = get()
        OnboardingArtistRepositoryImpl(
            experienceServiceApi = experienceServiceApi,
            searchRemoteApi = searchRemoteApi
        )
    }
}

internal val repositoryLocationModule = org.koin.dsl.module {
    factory<OnboardingLocationRepository> {
        // This repository gets its own SearchRemoteApi instance, separate from the artist
        // repository's, because that binding is also a factory.
        val searchRemoteApi: SearchRemoteApi = get()
        OnboardingLocationRepositoryImpl(
            searchRemoteApi = searchRemoteApi
        )
    }
}

internal val networkArtistModule = org.koin.dsl.module {
    factory<ExperienceServiceApi> {
        val networkConfigProvider: NetworkConfigProvider = CoreSDKDataFactory.networkConfigProvider()
        // Each ExperienceServiceApi resolution builds its own Ktor API. Its logger is tagged with
        // the interface's simple name, and orEmpty guards against a null name.
        val ktorApi = createKtorApi(
            networkConfigProvider = networkConfigProvider,
            networkRepository = CoreSDKDataFactory.networkRepository(),
            logger = Logger.withTag(ExperienceServiceApi::class.simpleName.orEmpty())
        )
        // The experience service API wraps the Ktor client together with the remote config, SDK
        // config and device data repositories, all taken from CoreSDKDataFactory.
        createExperienceServiceApi(
            ktorApi = ktorApi,
            remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
            sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            deviceDataRepository = CoreSDKDataFactory.deviceDataRepository()
        )
    }
}

internal val networkSearchModule = org.koin.dsl.module {
    factory<SearchRemoteApi> {
        val networkConfigProvider: NetworkConfigProvider = CoreSDKDataFactory.networkConfigProvider()
        val ktorApi = createKtorApi(
            networkConfigProvider = networkConfigProvider,
            networkRepository = CoreSDKDataFactory.networkRepository(),
            logger = Logger.withTag(SearchRemoteApi::class.simpleName.orEmpty())
        )
        // The search API pairs its own Ktor client with the core database source.
        createSearchRemoteApi(
            ktorApi = ktorApi,
            coreDBSource = CoreSDKDataFactory.coreDBSource()
        )
    }
}

internal val userLoginCheckerModule = org.koin.dsl.module {
    // The login checker depends only on the SDK config repository.
    factory<UserLoginChecker> {
        UserLoginCheckerImpl(
            sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
        )
    }
}

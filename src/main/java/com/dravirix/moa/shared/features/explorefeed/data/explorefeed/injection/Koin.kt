/*
 * Declares the Koin modules that wire the explore-feed and experience data layers. Network modules
 * build Ktor-backed remote APIs, a DB module wraps the app database, and repository modules
 * combine those with core objects pulled straight from CoreSDKDataFactory. Every module is created
 * lazily (createdAtStart = false), and every binding except the GrafanaLogger single is a factory,
 * so each lookup builds a fresh instance. The repository factories resolve the DB repository,
 * remote APIs and experiment service through get, so the modules declaring them must be loaded
 * into the same Koin application, as IsolatedExploreFeedSDKDataKoinContext does.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.injection

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.domain.experiment.ExperimentServiceImpl
import com.dravirix.moa.core.domain.observability.GrafanaLoggerImpl
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.network.experienceservice.ExperienceServiceApi
import com.dravirix.moa.network.experienceservice.createExperienceServiceApi
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService
import com.dravirix.moa.shared.features.explorefeed.data.experience.ExperienceRepositoryImpl
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.ExploreFeedRepositoryImpl
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.database.ExploreFeedDBRepository
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.database.ExploreFeedDBRepositoryImpl
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteApi
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network.ExploreFeedRemoteApiImpl
import com.dravirix.moa.shared.features.explorefeed.domain.experience.ExperienceRepository
import com.dravirix.moa.shared.features.explorefeed.domain.experiment.ExploreFeedExperimentServiceImpl
import com.dravirix.moa.shared.features.explorefeed.domain.explorefeed.ExploreFeedRepository
import org.koin.dsl.module

val observabilityExploreFeedModule = module(createdAtStart = false) {

    // Single binding: one logger per Koin application, shared by every ExploreFeedRepository the
    // factory below creates.
    single<GrafanaLogger> {
        GrafanaLoggerImpl(CoreSDKDataFactory.sdkConfigRepository())
    }
}

val repositoryExploreFeedModule = module(createdAtStart = false) {

    // Wraps a new core ExperimentServiceImpl over the core experiment repository each time this is
    // resolved.
    factory<ExploreFeedExperimentService> {
        ExploreFeedExperimentServiceImpl(ExperimentServiceImpl(CoreSDKDataFactory.experimentRepository()))
    }

    // Mixes Koin-resolved dependencies with core repositories taken directly from
    // CoreSDKDataFactory; the get calls fail at resolution time if the DB, network or
    // observability modules are not loaded alongside this one.
    factory<ExploreFeedRepository> {
        ExploreFeedRepositoryImpl(
            exploreFeedDBRepository = get<ExploreFeedDBRepository>(),
            exploreFeedRemoteApi = get<ExploreFeedRemoteApi>(),
            sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            coreDbRepository = CoreSDKDataFactory.coreDBSource(),
            exploreFeedExperimentService = get<ExploreFeedExperimentService>(),
            remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
            permissionRepository = CoreSDKDataFactory.permissionRepository(),
            networkRepository = CoreSDKDataFactory.networkRepository(),
            grafanaLogger = get<GrafanaLogger>()
        )
    }
}

val repositoryDBExploreFeedModule = module(createdAtStart = false) {
    factory<ExploreFeedDBRepository> {
        ExploreFeedDBRepositoryImpl(CoreSDKDataFactory.appDatabase())
    }
}

val networkExploreFeedModule = module(createdAtStart = false) {
    factory<ExploreFeedRemoteApi> {
        val networkConfigProvider = CoreSDKDataFactory.networkConfigProvider()
        // The tag is the class simple name; the elvis fallback covers a null simpleName by using
        // an empty tag.
        val networkLogger = Logger.withTag(
            ExploreFeedRemoteApiImpl::class.simpleName ?: ""
        )
        // createKtorApi is called again on every resolution, because this binding is a factory and
        // nothing here caches the result.
        val ktorApi = createKtorApi(
            networkConfigProvider = networkConfigProvider,
            networkRepository = CoreSDKDataFactory.networkRepository(),
            logger = networkLogger
        )

        ExploreFeedRemoteApiImpl(
            ktorApi = ktorApi
        )
    }
}

val repositoryExperienceModule = module(createdAtStart = false) {
    factory<ExperienceRepository> {
        // Uses the same ExploreFeedDBRepository binding as the explore-feed repository, but
        // receives its own factory-built instance.
        ExperienceRepositoryImpl(
            exploreFeedDBRepository = get<ExploreFeedDBRepository>(),
            experienceRemoteApi = get<ExperienceServiceApi>(),
            networkRepository = CoreSDKDataFactory.networkRepository()
        )
    }
}

val networkExperienceModule = module(createdAtStart = false) {
    factory<ExperienceServiceApi> {
        val networkConfigProvider = CoreSDKDataFactory.networkConfigProvider()
        val networkLogger = Logger.withTag(
            ExperienceServiceApi::class.simpleName ?: ""
        )
        val ktorApi = createKtorApi(
            networkConfigProvider = networkConfigProvider,
            networkRepository = CoreSDKDataFactory.networkRepository(),
            logger = networkLogger
        )

        // Unlike ExploreFeedRemoteApiImpl, the experience API also takes the remote config, SDK
        // config and device data repositories.
        createExperienceServiceApi(
            ktorApi = ktorApi,
            remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
            sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            deviceDataRepository = CoreSDKDataFactory.deviceDataRepository()
        )
    }
}

/*
 * Wires the core SDK's service interfaces to their implementations for Koin, building each one
 * from repositories supplied by CoreSDKDataFactory. Service bindings are factories, so every
 * lookup constructs a new implementation, while the key-value store, logger and tracer are singles
 * shared across lookups. Some service factories resolve GrafanaLogger from the container, and that
 * binding is declared in othersCoreModule, so both modules must be loaded into the same Koin
 * application.
 */
package com.dravirix.moa.core.injection

import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.pelrivan.PelriVanService
import com.dravirix.moa.core.api.experiment.ABTestService
import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleService
import com.dravirix.moa.core.api.language.LanguageService
import com.dravirix.moa.core.api.lifecycle.SDKLifecycleService
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaTracer
import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.domain.config.ConfigServiceImpl
import com.dravirix.moa.core.domain.pelrivan.PelriVanServiceImpl
import com.dravirix.moa.core.domain.experiment.ABTestServiceImpl
import com.dravirix.moa.core.domain.experiment.ExperimentServiceImpl
import com.dravirix.moa.core.domain.experiment.FeatureToggleInspectionServiceImpl
import com.dravirix.moa.core.domain.experiment.FeatureToggleServiceImpl
import com.dravirix.moa.core.domain.language.LanguageServiceImpl
import com.dravirix.moa.core.domain.lifecycle.SDKLifecycleServiceImpl
import com.dravirix.moa.core.domain.network.createNetworkService
import com.dravirix.moa.core.domain.observability.GrafanaLoggerImpl
import com.dravirix.moa.core.domain.observability.GrafanaTracerImpl
import com.dravirix.moa.core.domain.observability.WebViewLoadSpanTrackerImpl
import com.dravirix.moa.core.domain.permission.PermissionServiceImpl
import com.dravirix.moa.core.domain.user.UserServiceImpl
import org.koin.dsl.module

/**
 * With createdAtStart false, no definition here runs when the application starts; each runs only
 * when a caller asks for its type.
 */
val serviceCoreModule = module(createdAtStart = false) {
    factory<PermissionService> { PermissionServiceImpl(CoreSDKDataFactory.permissionRepository()) }

    factory<NetworkService> { createNetworkService(CoreSDKDataFactory.networkRepository()) }

    // The logger comes from the container rather than being constructed here, so this service gets
    // the same GrafanaLogger instance as FeatureToggleService.
    factory<SDKLifecycleService> {
        SDKLifecycleServiceImpl(
            CoreSDKDataFactory.sdkConfigRepository(),
            CoreSDKDataFactory.deviceDataRepository(),
            get<GrafanaLogger>()
        )
    }

    // Because this is a factory, the three CoreSDKDataFactory calls run again on every resolution
    // of ConfigService.
    factory<ConfigService> {
        ConfigServiceImpl(
            CoreSDKDataFactory.sdkConfigRepository(),
            CoreSDKDataFactory.remoteConfigRepository(),
            CoreSDKDataFactory.secureExchangeRepository()
        )
    }

    factory<LanguageService> { LanguageServiceImpl(CoreSDKDataFactory.sdkConfigRepository()) }

    factory<UserService> { UserServiceImpl(CoreSDKDataFactory.deviceDataRepository()) }

    factory<ExperimentService> { ExperimentServiceImpl(CoreSDKDataFactory.experimentRepository()) }

    factory<ABTestService> { ABTestServiceImpl(CoreSDKDataFactory.experimentRepository()) }

    // Uses the same repository and context provider calls as FeatureToggleInspectionService below,
    // but only this binding also receives the logger.
    factory<FeatureToggleService> {
        FeatureToggleServiceImpl(
            CoreSDKDataFactory.experimentRepository(),
            CoreSDKDataFactory.featureToggleContextProvider(),
            get<GrafanaLogger>()
        )
    }

    factory<FeatureToggleInspectionService> {
        FeatureToggleInspectionServiceImpl(
            CoreSDKDataFactory.experimentRepository(),
            CoreSDKDataFactory.featureToggleContextProvider()
        )
    }

    factory<PelriVanService> {
        PelriVanServiceImpl(
            CoreSDKDataFactory.pelriVanRepository()
        )
    }
}

/**
 * Holds the shared bindings that serviceCoreModule's factories depend on, so loading
 * serviceCoreModule alone would leave the GrafanaLogger lookups unresolved.
 */
val othersCoreModule = module(createdAtStart = false) {
    // As a single, the first lookup calls CoreSDKDataFactory.keyValueStore() and every later
    // lookup returns that same instance.
    single<KeyValueStore> { CoreSDKDataFactory.keyValueStore() }

    single<GrafanaLogger> { GrafanaLoggerImpl(CoreSDKDataFactory.sdkConfigRepository()) }

    single<GrafanaTracer> { GrafanaTracerImpl(CoreSDKDataFactory.sdkConfigRepository()) }

    // As a factory, each lookup yields a new tracker, and its constructor argument is resolved
    // from this container by its inferred type.
    factory<WebViewLoadSpanTracker> { WebViewLoadSpanTrackerImpl(get()) }
}

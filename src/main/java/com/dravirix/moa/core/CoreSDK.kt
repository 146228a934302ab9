/*
 * Gives callers one static entry point to the SDK's core services, which are resolved from the
 * Koin container rather than built here. Each accessor calls Koin's get(), and Koin infers the
 * type argument from the declared return type, so changing a return type changes what is looked
 * up. This object caches nothing, and whether repeated calls return the same instance depends on
 * how each type is registered.
 */
package com.dravirix.moa.core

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
import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.core.injection.CoreSDKComponent
import org.koin.core.component.get

/**
 * Koin must be started with a definition for every type below before any accessor runs, because an
 * unregistered type makes get() throw at call time.
 */
object CoreSDK : CoreSDKComponent {
    fun sdkLifecycleService(): SDKLifecycleService
            = get()

    fun configService(): ConfigService
            = get()

    fun languageService(): LanguageService
            = get()

    fun networkService(): NetworkService
            = get()

    fun userService(): UserService
            = get()

    fun permissionService(): PermissionService
            = get()

    fun experimentService(): ExperimentService
        = get()

    fun abTestService(): ABTestService
        = get()

    fun featureToggleService(): FeatureToggleService
        = get()

    fun featureToggleInspectionService(): FeatureToggleInspectionService
        = get()

    fun pelriVanService(): PelriVanService
        = get()

    fun grafanaLogger(): GrafanaLogger
        = get()

    fun keyValueStore(): KeyValueStore
        = get()

    fun webViewLoadSpanTracker(): WebViewLoadSpanTracker
        = get()
}

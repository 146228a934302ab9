/*
 * Exposes data-layer dependencies as plain functions, so callers outside the data layer never
 * touch the Koin API. Each function calls Koin's get() through the CoreKoinDataComponent receiver
 * and resolves the requested type from the Koin instance that component supplies. Resolution
 * happens at call time, and Koin throws if no definition for that type is loaded. Whether repeated
 * calls return the same object depends on how the module declares the type.
 */
package com.dravirix.moa.core.data.common.injection

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.core.data.public_.AppVersionInfoProvider
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.pelrivan.PelriVanRepository
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.experiment.ExperimentRepository
import com.dravirix.moa.core.domain.experiment.FeatureToggleContextProvider
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.core.domain.permission.PermissionRepository
import com.dravirix.moa.core.domain.secureexchange.SecureExchangeRepository

import org.koin.core.component.get

/**
 * Makes dependencies of the data layer available outside of it.
 */
object CoreSDKDataFactory : CoreKoinDataComponent {

    /**
     * Getting instance of DeviceDataRepository.
     */
    fun deviceDataRepository(): DeviceDataRepository = get()

    /**
     * Getting instance of NetworkRepository.
     */
    fun networkRepository(): NetworkRepository = get()

    /**
     * A network config provider used to access other network components.
     */
    fun networkConfigProvider(): NetworkConfigProvider = get()

    fun remoteConfigRepository(): RemoteConfigRepository = get()

    fun permissionRepository(): PermissionRepository = get()

    /**
     * Named coreDBSource but resolves CoreDBRepository by type.
     */
    fun coreDBSource(): CoreDBRepository = get()

    fun sdkConfigRepository(): SDKConfigRepository = get()

    fun eventNotifier(): EventNotifier = get()

    /**
     * Kept for existing callers; the replacement resolves the KeyValueStore type from the api
     * package instead of CoreKeyValueStore.
     */
    @Deprecated("Use keyValueStore() instead", replaceWith = ReplaceWith("keyValueStore()"))
    fun coreKeyValueStore(): CoreKeyValueStore = get()

    fun appDatabase(): AppDatabase = get()

    fun experimentRepository(): ExperimentRepository = get()

    fun appVersionInfoProvider(): AppVersionInfoProvider = get()

    /**
     * Internal, so only code in this module can obtain the toggle context provider.
     */
    internal fun featureToggleContextProvider(): FeatureToggleContextProvider = get()

    fun secureExchangeRepository(): SecureExchangeRepository = get()

    /**
     * Resolved by type, so it needs its own KeyValueStore binding; a CoreKeyValueStore binding
     * alone does not satisfy it.
     */
    fun keyValueStore(): KeyValueStore = get()

    internal fun pelriVanRepository(): PelriVanRepository = get()
}

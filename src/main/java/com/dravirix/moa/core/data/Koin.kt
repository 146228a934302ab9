/*
 * Declares the Koin modules that build the core data layer, each binding created once per Koin
 * context. commonCoreModule builds the SQLite driver, the database, the HTTP client and the
 * configuration objects. repositoryCoreModule builds the domain repositories on top of them, and
 * otherComponentsModule adds the key/value store and helper providers. Koin singles are created
 * lazily on first request, and their get() calls resolve by type at that moment. A binding can
 * therefore use one declared in another module, as long as both modules are loaded into the same
 * context.
 */
package com.dravirix.moa.core.data

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.CoreSDKAndroidSetup
import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepositoryImpl
import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.core.data.devicedata.DeviceDataRepositoryImpl
import com.dravirix.moa.core.data.experiment.ExperimentRepositoryImpl
import com.dravirix.moa.core.data.experiment.FeatureToggleContextProviderImpl
import com.dravirix.moa.core.data.lifecycle.SDKConfigRepositoryImpl
import com.dravirix.moa.core.data.network.NetworkConfigProviderImpl
import com.dravirix.moa.core.data.network.NetworkRepositoryImpl
import com.dravirix.moa.core.data.pelrivan.PelriVanClientProvider
import com.dravirix.moa.core.data.pelrivan.PelriVanRepositoryImpl
import com.dravirix.moa.core.data.permission.PermissionRepositoryImpl
import com.dravirix.moa.core.data.permission.PlatformNotificationPermissionChecker
import com.dravirix.moa.core.data.public_.AppVersionInfoProvider
import com.dravirix.moa.core.data.public_.AppVersionInfoProviderImpl
import com.dravirix.moa.core.data.remoteconfig.RemoteConfigRepositoryImpl
import com.dravirix.moa.core.data.secureexchange.SecureExchangeRepositoryImpl
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.data.trigger.EventNotifierImpl
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.experiment.ExperimentRepository
import com.dravirix.moa.core.domain.experiment.FeatureToggleContextProvider
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.core.domain.pelrivan.PelriVanRepository
import com.dravirix.moa.core.domain.permission.PermissionRepository
import com.dravirix.moa.core.domain.secureexchange.SecureExchangeRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.dsl.module
import splitties.init.appCtx

/**
 * Names the SQLite file in the app's private database directory; a different name opens a new
 * empty database, and the old file stays unread.
 */
private const val DATABASE_NAME = "moa_core.db"

/** Database, HTTP client, SDK configuration and lifecycle notifier: one of each per process. */
val commonCoreModule = module {
    // The driver creates or migrates the tables from AppDatabase.Schema when it first opens the
    // file. It uses the application context from splitties, not a Context resolved through Koin.
    single<SqlDriver> { AndroidSqliteDriver(AppDatabase.Schema, appCtx, DATABASE_NAME) }
    // get() resolves the SqlDriver single above, so every query object of the database goes
    // through that one driver.
    single<AppDatabase> { AppDatabase(get()) }
    // One HTTP client is shared by every binding that resolves HttpClient.
    single<HttpClient> {
        HttpClient(OkHttp) {
            // CoreSDKAndroidSetup.preconfiguredOkHttpClient is read once, when this single is
            // first created. If it is set, the engine uses that OkHttpClient with its own
            // interceptors and timeouts; otherwise the OkHttp engine builds its own. Setting the
            // value after the client exists has no effect on it.
            engine { CoreSDKAndroidSetup.preconfiguredOkHttpClient?.let { preconfigured = it } }
            // ignoreUnknownKeys lets a response carry fields that the target classes don't
            // declare, without failing deserialization.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        }
    }
    // One notifier instance is shared by every binding that asks for EventNotifier,
    // DeviceDataRepositoryImpl among them.
    single<EventNotifier> { EventNotifierImpl() }
    // Gets the AppDatabase, where it reads and writes the server language.
    single<SDKConfigRepository> { SDKConfigRepositoryImpl(get()) }
    single<AppVersionInfoProvider> { AppVersionInfoProviderImpl() }
    // Koin resolves the two arguments by type, here the SDKConfigRepository and
    // AppVersionInfoProvider singles above.
    single<NetworkConfigProvider> { NetworkConfigProviderImpl(get(), get()) }
}

/**
 * Each repository is bound to its domain interface, which is the type a caller has to ask Koin
 * for.
 */
val repositoryCoreModule = module {
    single<CoreDBRepository> { CoreDBRepositoryImpl(get(), get()) }
    single<RemoteConfigRepository> { RemoteConfigRepositoryImpl(get(), get(), get()) }
    single<DeviceDataRepository> { DeviceDataRepositoryImpl(get(), get(), get()) }
    // Takes the application context directly. The repository registers its network callback only
    // when Koin first creates it.
    single<NetworkRepository> { NetworkRepositoryImpl(appCtx) }
    // The notification permission checker is constructed inline, so it has no Koin binding of its
    // own.
    single<PermissionRepository> { PermissionRepositoryImpl(get(), PlatformNotificationPermissionChecker()) }
    single<SecureExchangeRepository> { SecureExchangeRepositoryImpl(get(), get(), get()) }
    single<ExperimentRepository> { ExperimentRepositoryImpl(get()) }
    single<PelriVanRepository> { PelriVanRepositoryImpl(get(), get()) }
}

/**
 * Holds components that are not repositories: the key/value store and providers built on other
 * bindings.
 */
val otherComponentsModule = module {
    // Opens the private SharedPreferences file named by PREFERENCES_NAME. The store reads the
    // saved tracking consents once, when it is constructed.
    single { CoreKeyValueStore(appCtx.getSharedPreferences(CoreKeyValueStore.PREFERENCES_NAME, Context.MODE_PRIVATE)) }
    // Binds KeyValueStore to the same CoreKeyValueStore instance, so writes through either type
    // reach one preferences file and one consents flow.
    single<KeyValueStore> { get<CoreKeyValueStore>() }
    single<FeatureToggleContextProvider> { FeatureToggleContextProviderImpl(get(), get()) }
    // Bound under its own class rather than an interface, so callers must ask for
    // PelriVanClientProvider itself.
    single { PelriVanClientProvider(get()) }
}

/*
 * Declares the two Koin modules that build the wallet data layer. commonWalletModule provides
 * loggers, the wallet database repository, the HTTP API clients, the clock, the date formatters,
 * the sync repositories and the event handler. repositoryWalletModule builds the domain
 * repositories on top of those through get(). Dependencies come from two routes: get() resolves
 * definitions in these modules, while the CoreSDKDataFactory, SunsetServiceFactory and
 * WalletSDKDataFactory calls run directly inside a definition's lambda each time that definition
 * is built. A factory creates a new object on every resolution, and a single creates one object
 * per Koin application that all consumers share.
 */
package com.dravirix.moa.wallet.data

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.domain.experiment.FeatureToggleServiceImpl
import com.dravirix.moa.core.domain.observability.GrafanaLoggerImpl
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.network.eventcontentservice.ECSRemoteApi
import com.dravirix.moa.network.eventcontentservice.createECSRemoteApi
import com.dravirix.moa.service.sunset.SunsetServiceFactory
import com.dravirix.moa.wallet.data.common.network.MHSRemoteApi
import com.dravirix.moa.wallet.data.common.network.MHSRemoteApiInterface
import com.dravirix.moa.wallet.data.common.network.MyCartRepersonalizationAPI
import com.dravirix.moa.wallet.data.common.network.MyCartRepersonalizationAPIImpl
import com.dravirix.moa.wallet.data.common.network.OTSRemoteApi
import com.dravirix.moa.wallet.data.common.network.OTSRemoteApiImpl
import com.dravirix.moa.wallet.data.common.network.PSRemoteApi
import com.dravirix.moa.wallet.data.common.network.PSRemoteApiImpl
import com.dravirix.moa.wallet.data.common.network.RepersonalizationConfigurationAPI
import com.dravirix.moa.wallet.data.common.network.RepersonalizationConfigurationAPIImpl
import com.dravirix.moa.wallet.data.common.network.ResaleOfferAPI
import com.dravirix.moa.wallet.data.common.network.ResaleOfferAPIImpl
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepositoryImpl
import com.dravirix.moa.wallet.data.debug.DebugRepositoryImpl
import com.dravirix.moa.wallet.data.fansale.FanSaleRepositoryImpl
import com.dravirix.moa.wallet.data.liveevent.LiveEventLoadRepositoryImpl
import com.dravirix.moa.wallet.data.liveevent.LiveEventRepositoryImpl
import com.dravirix.moa.wallet.data.messagehub.MessageHubRepositoryImpl
import com.dravirix.moa.wallet.data.observability.WalletSyncLogger
import com.dravirix.moa.wallet.data.order.OrderRepositoryImpl
import com.dravirix.moa.wallet.data.pass.TANRepositoryImpl
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import com.dravirix.moa.wallet.data.syncupdate.BackgroundUpdateRepositoryImpl
import com.dravirix.moa.wallet.data.syncupdate.RemoteUpdateRepositoryImpl
import com.dravirix.moa.wallet.data.syncupdate.SyncUpdateRepositoryImpl
import com.dravirix.moa.wallet.data.ticket.TicketRepositoryImpl
import com.dravirix.moa.wallet.data.trigger.WalletEventHandlerImpl
import com.dravirix.moa.wallet.domain.debug.DebugRepository
import com.dravirix.moa.wallet.domain.fansale.FanSaleRepository
import com.dravirix.moa.wallet.domain.liveevent.LiveEventLoadRepository
import com.dravirix.moa.wallet.domain.liveevent.LiveEventRepository
import com.dravirix.moa.wallet.domain.messagehub.MessageHubRepository
import com.dravirix.moa.wallet.domain.order.OrderRepository
import com.dravirix.moa.wallet.domain.pass.TANRepository
import com.dravirix.moa.wallet.domain.syncupdate.BackgroundUpdateRepository
import com.dravirix.moa.wallet.domain.syncupdate.RemoteUpdateRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository
import com.dravirix.moa.wallet.domain.ticket.TicketRepository
import com.dravirix.moa.whitelabel.api.util.CustomDateFormatter
import com.dravirix.moa.whitelabel.api.util.MessageHubDetailDateFormatter
import com.dravirix.moa.whitelabel.domain.util.CustomDateFormatterImpl
import com.dravirix.moa.whitelabel.domain.util.MessageHubDetailDateFormatterImpl

import kotlin.time.Clock

import kotlinx.coroutines.Dispatchers

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Tagged logger used only by the startup log line in commonWalletModule.
 */
private val logger = Logger.withTag("sharedWalletSDK.Koin")

/**
 * Definitions here resolve WalletDBRepository, GrafanaLogger, Clock and the remote APIs through
 * get(), and those are declared in commonWalletModule. Both modules have to be loaded into the
 * same Koin application.
 */
val repositoryWalletModule: Module =
    module {
        // Factory, so every injection gets a new OrderRepositoryImpl, but all of them share the
        // single WalletDBRepository.
        factory<OrderRepository> {
            OrderRepositoryImpl(
                walletDBRepository = get(),
            )
        }

        // FeatureToggleServiceImpl is built inline rather than resolved, so each TicketRepository
        // gets its own instance. Only its GrafanaLogger comes from Koin and is the shared single.
        // The two APIs are factories, so they are also new for every TicketRepository.
        factory<TicketRepository> {
            TicketRepositoryImpl(
                walletDBRepository = get(),
                myCartRepersonalizationAPI = get(),
                repersonalizationConfigurationAPI = get(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
                sunsetService = SunsetServiceFactory.sunsetService(),
                featureToggleService =
                    FeatureToggleServiceImpl(
                        experimentRepository = CoreSDKDataFactory.experimentRepository(),
                        featureToggleContextProvider = CoreSDKDataFactory.featureToggleContextProvider(),
                        grafanaLogger = get<GrafanaLogger>(),
                    ),
                keyValueStore = CoreSDKDataFactory.keyValueStore(),
                clock = get(),
            )
        }

        // syncUpdateRepository resolves the SyncUpdateRepository single from commonWalletModule,
        // so debug actions work on the same instance the sync code uses.
        factory<DebugRepository> {
            DebugRepositoryImpl(
                walletDBRepository = get(),
                syncUpdateRepository = get(),
            )
        }

        // MHSRemoteApiInterface is a factory, so each repository gets its own MHSRemoteApi and
        // KtorApi. The date formatter is the shared CustomDateFormatter single, not the
        // MessageHubDetailDateFormatter factory.
        factory<MessageHubRepository> {
            MessageHubRepositoryImpl(
                mhsRemoteApi = get<MHSRemoteApiInterface>(),
                db = get<WalletDBRepository>(),
                dateFormatter = get<CustomDateFormatter>(),
            )
        }

        // The dispatcher is passed as a constructor argument rather than resolved from Koin, so
        // changing it means editing this line.
        factory<LiveEventRepository> {
            LiveEventRepositoryImpl(
                walletDbRepository = get(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
                clock = get(),
                grafanaLogger = get(),
                dispatcher = Dispatchers.IO,
            )
        }

        // Both arguments resolve to singles from commonWalletModule, so every
        // LiveEventLoadRepository created here shares one database repository and one sync
        // repository.
        factory<LiveEventLoadRepository> {
            LiveEventLoadRepositoryImpl(
                db = get<WalletDBRepository>(),
                syncUpdateRepository = get<SyncUpdateRepository>(),
            )
        }

        // This is a single, so TANRepository and the event handler share one
        // BackgroundUpdateRepository and any state it holds. Changing it to a factory would give
        // each of them a separate one.
        single<BackgroundUpdateRepository> {
            // All get() arguments resolve at the moment this single is first built. After that,
            // the object keeps the instances it received, including the shared WalletSyncLogger
            // and GrafanaLogger.
            BackgroundUpdateRepositoryImpl(
                syncUpdateRepository = get(),
                localDBRepository = get(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                sunsetService = SunsetServiceFactory.sunsetService(),
                walletSyncLogger = get(),
                clock = get(),
                grafanaLogger = get(),
            )
        }

        // psRemoteApi is a factory, so each TANRepository gets a new PSRemoteApiImpl with its own
        // KtorApi.
        factory<TANRepository> {
            TANRepositoryImpl(
                walletDBRepository = get(),
                psRemoteApi = get(),
                backgroundUpdateRepository = get(),
            )
        }

        // The sync repository comes from WalletSDKDataFactory instead of get(), so this definition
        // does not go through the SyncUpdateRepository single declared in commonWalletModule.
        factory<FanSaleRepository> {
            FanSaleRepositoryImpl(
                syncUpdateRepositoryImpl = WalletSDKDataFactory.syncUpdateRepository(),
                resaleOfferAPI = get<ResaleOfferAPI>(),
                remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                secureExchangeRepository = CoreSDKDataFactory.secureExchangeRepository(),
                walletSyncLogger = get(),
            )
        }
    }

/**
 * Provides the definitions that repositoryWalletModule resolves through get(). Its EventHandler in
 * turn needs BackgroundUpdateRepository from that module.
 */
val commonWalletModule: Module =
    module {
        // The module block runs once, when this property is first initialised. This line logs at
        // that point, not each time a definition below is resolved.
        logger.i("--> commonModule")

        // Wallet SDK helpers
        single<GrafanaLogger> {
            // One GrafanaLoggerImpl per Koin application. WalletSyncLogger, the sync and
            // background repositories and TicketRepository's feature toggles all receive this same
            // object.
            GrafanaLoggerImpl(
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }

        // Wraps the GrafanaLogger single. Because both are singles, the pair is built once and
        // shared.
        single<WalletSyncLogger> {
            WalletSyncLogger(get<GrafanaLogger>())
        }

        // API
        factory<PSRemoteApi> {
            // The logger tag is the class's simple name. orEmpty is there because
            // KClass.simpleName is nullable.
            PSRemoteApiImpl(
                api = provideKtorApi { Logger.withTag(PSRemoteApiImpl::class.simpleName.orEmpty()) },
                coreDBSource = CoreSDKDataFactory.coreDBSource(),
            )
        }

        // persistence
        single<WalletDBRepository> {
            // Single, so every repository shares one database repository. It takes
            // coreKeyValueStore(), which is a different factory call from the keyValueStore()
            // given to TicketRepositoryImpl.
            WalletDBRepositoryImpl(
                database = CoreSDKDataFactory.appDatabase(),
                clock = get<Clock>(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                keyValueStore = CoreSDKDataFactory.coreKeyValueStore(),
                logger = get<WalletSyncLogger>(),
            )
        }

        // Built by the network module's createECSRemoteApi function instead of a constructor. Its
        // logger tag is a fixed string, not a class name.
        factory<ECSRemoteApi> {
            createECSRemoteApi(
                ktorApi = provideKtorApi { Logger.withTag("ECSRemoteApi") },
                remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }

        // Factory with a fresh KtorApi on every resolution. RemoteUpdateRepository and
        // SyncUpdateRepository each get their own copy.
        factory<OTSRemoteApi> {
            OTSRemoteApiImpl(
                api = provideKtorApi { Logger.withTag(OTSRemoteApiImpl::class.simpleName.orEmpty()) },
                coreDBSource = CoreSDKDataFactory.coreDBSource(),
            )
        }

        // Registered under the interface type, so consumers must ask for MHSRemoteApiInterface; a
        // lookup by MHSRemoteApi would not match.
        factory<MHSRemoteApiInterface> {
            MHSRemoteApi(
                api = provideKtorApi { Logger.withTag(MHSRemoteApi::class.simpleName.orEmpty()) },
                configRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }

        // Each resolution builds this repository and its four API clients anew, and each of those
        // clients creates a separate KtorApi through provideKtorApi.
        factory<RemoteUpdateRepository> {
            RemoteUpdateRepositoryImpl(
                db = get(),
                mhsRemoteApi = get(),
                psRemoteApi = get(),
                otsRemoteApi = get(),
                ecsRemoteApi = get(),
                multiModuleConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }

        // A single keeps the RemoteUpdateRepository it received for its whole lifetime.
        // RemoteUpdateRepository is a factory, so other consumers such as the event handler get
        // their own instances.
        single<SyncUpdateRepository> {
            // psRemoteApi and otsRemoteApi resolve to new instances, separate from the ones inside
            // the RemoteUpdateRepository passed alongside them.
            SyncUpdateRepositoryImpl(
                db = get(),
                remoteUpdateRepository = get<RemoteUpdateRepository>(),
                psRemoteApi = get(),
                otsRemoteApi = get(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                grafanaLogger = get(),
                logger = get(),
                clock = get(),
            )
        }

        // Koin builds this handler as soon as it starts, not on first lookup. Every dependency
        // below must resolve at that moment. BackgroundUpdateRepository is declared in
        // repositoryWalletModule, so that module has to be loaded together with this one or
        // startup fails.
        single<EventHandler>(createdAtStart = true) {
            // localDBSource = get() resolves whatever type the constructor parameter declares. The
            // explicit type arguments on the other lines pin their lookups.
            WalletEventHandlerImpl(
                basicEventHandler = CoreSDKDataFactory.eventNotifier(),
                remoteUpdateRepository = get<RemoteUpdateRepository>(),
                backgroundUpdateRepository = get<BackgroundUpdateRepository>(),
                localDBSource = get(),
                coreDBSource = CoreSDKDataFactory.coreDBSource(),
                grafanaLogger = get<GrafanaLogger>(),
                walletSyncLogger = get<WalletSyncLogger>(),
            )
        }

        // Every clock = get() in both modules resolves through this definition. Replacing it
        // changes the time source for all of them at once.
        factory<Clock> { Clock.System }

        // Factory; TicketRepository is the consumer in these modules, so each TicketRepository
        // gets its own cart client.
        factory<MyCartRepersonalizationAPI> {
            MyCartRepersonalizationAPIImpl(
                api = provideKtorApi { Logger.withTag(MyCartRepersonalizationAPIImpl::class.simpleName.orEmpty()) },
                coreDBSource = CoreSDKDataFactory.coreDBSource(),
                multiModuleConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }

        // grafanaLogger resolves the GrafanaLogger single, so resale calls log through the same
        // instance as the repositories.
        factory<ResaleOfferAPI> {
            ResaleOfferAPIImpl(
                ktorApi = provideKtorApi { Logger.withTag(ResaleOfferAPIImpl::class.simpleName.orEmpty()) },
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                grafanaLogger = get(),
            )
        }

        // Consumed by TicketRepositoryImpl. It reads its base URL from the core database, not from
        // the SDK config.
        factory<RepersonalizationConfigurationAPI> {
            RepersonalizationConfigurationAPIImpl(
                api = provideKtorApi { Logger.withTag(RepersonalizationConfigurationAPIImpl::class.simpleName.orEmpty()) },
                coreDBSource = CoreSDKDataFactory.coreDBSource(),
            )
        }

        // Single, so every MessageHubRepository shares one formatter.
        single<CustomDateFormatter> { CustomDateFormatterImpl() }

        // Factory, unlike CustomDateFormatter, so each lookup creates a new formatter.
        factory<MessageHubDetailDateFormatter> { MessageHubDetailDateFormatterImpl() }
    }

/**
 * This calls createKtorApi each time it runs. Every API definition using it is a factory, so each
 * resolution requests a new KtorApi. The logger lambda is invoked once per call.
 */
private fun provideKtorApi(loggerProvider: () -> Logger): KtorApi =
    createKtorApi(
        networkConfigProvider = CoreSDKDataFactory.networkConfigProvider(),
        networkRepository = CoreSDKDataFactory.networkRepository(),
        logger = loggerProvider(),
    )

/*
 * Builds the wallet UI's Koin dependency graph from five modules: app-wide services, view models,
 * use cases, one form controller and the core network service. `single` definitions are created
 * once on first lookup and then shared; `factory` definitions build a new object on every `get`.
 * Collaborators come from two places: `get<T>()` on the graph, or static SDK entry points
 * (`WalletSDKFactory`, `CoreSDK`, `AddonSDK`, `SunsetServiceFactory`). Singletons such as
 * `NavigationEventBus` and `EligibilityResultHolder` are the state that many fresh view models and
 * use cases share. Lookups are resolved only when `get` runs, so each type requested here must be
 * registered somewhere in the started graph by then. The `JvmName` annotation sets the Java class
 * name for this file's top-level values.
 */
@file:JvmName("KoinModulesKt")

package com.dravirix.moa.walletui.common.injection

import androidx.lifecycle.SavedStateHandle
import coil3.ImageLoader
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.service.catalogcontent.OnlineCatalogDataService
import com.dravirix.moa.service.sunset.SunsetServiceFactory
import com.dravirix.moa.shared.features.overlay.api.OverlayService
import com.dravirix.moa.wallet.WalletSDKFactory
import com.dravirix.moa.walletui.audio.AudioPlayerUIUpdateService
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.common.delegate.ImagePreload
import com.dravirix.moa.walletui.data.AppDataStoreService
import com.dravirix.moa.walletui.data.DeepLinkProcessingService
import com.dravirix.moa.walletui.data.OAuthService
import com.dravirix.moa.walletui.data.PushDataProcessingService
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.domain.services.TanTriggerService
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.domain.usecases.account.GetAccountAdminURLUseCase
import com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase
import com.dravirix.moa.walletui.domain.usecases.crm.LoadOverlayDataUseCase
import com.dravirix.moa.walletui.domain.usecases.crm.RequestCRMDataUseCase
import com.dravirix.moa.walletui.domain.usecases.customerinfo.WatchCustomerInfoUseCase
import com.dravirix.moa.walletui.domain.usecases.deeplink.ProcessWalletDeepLinkUseCase
import com.dravirix.moa.walletui.domain.usecases.error.EmitNoBrowserErrorUseCase
import com.dravirix.moa.walletui.domain.usecases.fansale.GetFanSaleInfoUrlUseCase
import com.dravirix.moa.walletui.domain.usecases.fansale.PrepareFanSaleLinkUseCase
import com.dravirix.moa.walletui.domain.usecases.fansale.PrepareOfferCreationUseCase
import com.dravirix.moa.walletui.domain.usecases.messagehub.ReloadMessageHubMessagesUseCase
import com.dravirix.moa.walletui.domain.usecases.messagehub.WatchMessagePreviewsForEventUseCase
import com.dravirix.moa.walletui.domain.usecases.messagehub.WatchMessagesUseCase
import com.dravirix.moa.walletui.domain.usecases.networkservice.ConnectionGuard
import com.dravirix.moa.walletui.domain.usecases.personalization.PersonalizationFormFieldController
import com.dravirix.moa.walletui.domain.usecases.personalization.ValidatePersonalizationInputFieldUseCase
import com.dravirix.moa.walletui.domain.usecases.souvenirticket.GetSouvenirTicketUrlUseCase
import com.dravirix.moa.walletui.domain.usecases.ticket.GetTicketShareDataUseCase
import com.dravirix.moa.walletui.domain.usecases.ticketcancellation.PrepareCancelTicketUseCase
import com.dravirix.moa.walletui.domain.usecases.trackingconsent.HasRequestedTrackingConsentUseCase
import com.dravirix.moa.walletui.domain.usecases.trackingconsent.SetTrackingConsentRequestedUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.displaybrightness.DisplayBrightnessController
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.navigation.WalletDeepLinkProcessor
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenViewModel
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoViewModel
import com.dravirix.moa.walletui.ui.screens.overlay.OverlayViewModel
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenViewModel
import com.dravirix.moa.walletui.ui.screens.overview.menu.MenuScreenViewModel
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenViewModel
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketViewModel
import com.dravirix.moa.walletui.ui.screens.startup.fakesplash.FakeSplashScreenViewModel
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreenViewModel
import com.dravirix.moa.walletui.ui.screens.tan.TanValidationScreenViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.ActionAllowedUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.EligibilityResultHolder
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.HandleTransferStartUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartInfoTextMapper
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartTicketOptionMapper
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.ResaleMyOffersViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleOfferSummaryViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.TicketTabScreenViewModel
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveScreenViewModel
import com.dravirix.moa.walletui.ui.screens.webview.model.BasketWebViewScreenViewModel
import com.dravirix.moa.walletui.ui.screens.webview.model.WebViewScreenViewModel
import com.ramcosta.composedestinations.generated.navArgs
import com.ramcosta.composedestinations.generated.destinations.RootEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootHandBackTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketPersonalizationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketTabScreenDestination
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

/**
 * Holds the app-wide services, mostly singletons that many screens share. Only
 * `CustomEventDateFormatter`, `ResaleTrackingService` and `WalletDeepLinkProcessor` are factories
 * here.
 */
val appModule: Module = module {
    // Single, so `FanSaleViewModel`, `EventDetailScreenViewModel` and `TicketTabScreenViewModel`
    // all get this same holder. Anything one of them stores is visible to the others for the life
    // of the Koin container.
    single {
        EligibilityResultHolder()
    }

    // Factory, so each consumer gets a new formatter whose pattern strings are read through
    // `TextResourceMapper` at creation time. A formatter made after the texts change uses the new
    // patterns; one already injected keeps the strings it read.
    factory {
        val textResourceMapper = get<TextResourceMapper>()
        // Six pattern strings are read from `WalletTextRes`, one per short/long date, date-time
        // and time variant, and passed in by name. The logger is taken from the graph.
        CustomEventDateFormatter(
            formatDateShort = textResourceMapper.mapToText(
                textRes = WalletTextRes.format_simple_date
            ),
            formatDateLong = textResourceMapper.mapToText(
                textRes = WalletTextRes.format_date_long_with_dayname
            ),
            formatDateTimeLong = textResourceMapper.mapToText(
                textRes = WalletTextRes.format_datetime_long_with_dayname
            ),
            formatDateTimeShort = textResourceMapper.mapToText(
                textRes = WalletTextRes.format_datetime_short
            ),
            formatTimeShort = textResourceMapper.mapToText(
                textRes = WalletTextRes.format_time_short
            ),
            formatTimeLong = textResourceMapper.mapToText(
                textRes = WalletTextRes.format_time_with_qualifier
            ),
            loggingService = get<LoggingService>()
        )
    }

    factory {
        // Factory: each injection wraps the tracking service returned by
        // `AddonSDK.trackingService()` in a new `ResaleTrackingService`.
        ResaleTrackingService(trackingService = AddonSDK.trackingService())
    }

    // Single. `NavigationEventBus` is declared below this line, which works because Koin resolves
    // `get` when the instance is first requested, not when the module is read.
    single {
        DeepLinkProcessingService(
            navigationEventBus = get<NavigationEventBus>(),
            processWalletDeepLinkUseCase = get<ProcessWalletDeepLinkUseCase>(),
        )
    }

    // This bus is shared by everyone that posts or collects navigation events. Declaring it as a
    // factory would give each consumer its own bus, and events posted by one would never reach the
    // others.
    single {
        NavigationEventBus()
    }

    // `androidContext()` only works if the Android context was registered when Koin was started;
    // otherwise resolving this definition fails. The image loader comes from the graph, the logger
    // from `CoreSDK`.
    single {
        ImagePreload(
            context = androidContext(),
            imageLoader = get<ImageLoader>(),
            grafanaLogger = CoreSDK.grafanaLogger()
        )
    }

    // Binds the unqualified `CoroutineDispatcher` type to `Dispatchers.IO`, so every
    // `get<CoroutineDispatcher>()`, such as the one in `ProcessWalletDeepLinkUseCase`, runs on IO.
    // `createdAtStart` resolves this definition eagerly when Koin starts rather than on first
    // lookup.
    single<CoroutineDispatcher> {
        Dispatchers.IO
    } withOptions { createdAtStart() }

    // Single, so every `TicketTabScreenViewModel` instance drives the same brightness controller.
    single {
        DisplayBrightnessController()
    }

    // Built from the same two dependencies as `DeepLinkProcessingService`: the shared bus and a
    // freshly created deep-link use case.
    single {
        PushDataProcessingService(
            navigationEventBus = get<NavigationEventBus>(),
            processWalletDeepLinkUseCase = get<ProcessWalletDeepLinkUseCase>()
        )
    }

    // Factory: every lookup gets a new processor, yet all of them post to the one shared
    // `NavigationEventBus`.
    factory {
        WalletDeepLinkProcessor(
            navigationEventBus = get<NavigationEventBus>(),
            processWalletDeepLinkUseCase = get<ProcessWalletDeepLinkUseCase>()
        )
    }

    // Single: one trigger service wraps the SDK's TAN service and the graph's
    // `AppCallbackService`. `EventDetailScreenViewModel` instances all receive this same instance.
    single {
        TanTriggerService(
            tanService = WalletSDKFactory.tanService(),
            appCallbackService = get<AppCallbackService>()
        )
    }

    // The app's audio player reports playback here; the event detail shows it.
    single {
        // Single, so whatever reports playback and every `EventDetailScreenViewModel` see the same
        // object.
        AudioPlayerUIUpdateService()
    }

    // Registered under whatever type `WalletSDKFactory.dynamicBarcodeFactory()` returns. The
    // factory call runs once, on first lookup, and its result is cached.
    single {
        WalletSDKFactory.dynamicBarcodeFactory()
    }
}

/**
 * Every view model here is a plain `factory`, so each lookup builds a new instance. Each one reads
 * its `SavedStateHandle` from the graph, which therefore has to be resolvable at the moment the
 * view model is requested.
 */
val viewModelModule = module {
    factory {
        // Combines the deep-link and overlay-loading use cases (both new per instance) with the
        // shared bus, the Android context and the screen's saved state.
        OverlayViewModel(
            processWalletDeepLinkUseCase = get<ProcessWalletDeepLinkUseCase>(),
            loadOverlayDataUseCase = get<LoadOverlayDataUseCase>(),
            context = androidContext(),
            savedStateHandle = get<SavedStateHandle>(),
            trackingProvider = AddonSDK.trackingService(),
            navigationEventBus = get<NavigationEventBus>(),
        )
    }

    factory {
        // Nav args are decoded from the `SavedStateHandle` by the generated destination's
        // `argsFrom`. The handle therefore has to carry this route's arguments, or decoding fails.
        MessageHubInfoDialogScreenViewModel(
            navArgs = RootMessageHubInfoDialogScreenDestination.argsFrom(
                savedStateHandle = get<SavedStateHandle>()
            ),
            reloadMessageHubMessagesUseCase = get<ReloadMessageHubMessagesUseCase>(),
            watchMessagesUseCase = get<WatchMessagesUseCase>(),
            localeProvider = get<LocaleProvider>()
        )
    }
    factory {
        // Gets the consent-check use case that reads the `AppDataStoreService`, plus the OAuth
        // service and the translation service.
        FakeSplashScreenViewModel(
            oAuthService = get<OAuthService>(),
            hasRequestedTrackingConsentUseCase = get<HasRequestedTrackingConsentUseCase>(),
            translationService = AddonSDK.translationService()
        )
    }

    factory {
        // The `navArgs` argument comes from the generic `navArgs()` extension on
        // `SavedStateHandle`, with its type taken from the constructor parameter. It is the same
        // shared `EligibilityResultHolder` that the event detail and ticket tab view models get.
        FanSaleViewModel(
            prepareFanSaleLinkUseCase = get<PrepareFanSaleLinkUseCase>(),
            trackingService = AddonSDK.trackingService(),
            resaleTrackingService = get<ResaleTrackingService>(),
            navigationEventBus = get<NavigationEventBus>(),
            savedStateHandle = get<SavedStateHandle>(),
            fanSaleService = WalletSDKFactory.fanSaleService(),
            ticketService = WalletSDKFactory.ticketService(),
            liveEventLoadService = WalletSDKFactory.liveEventLoadService(),
            liveEventService = WalletSDKFactory.liveEventService(),
            navArgs = get<SavedStateHandle>().navArgs(),
            customEventDateFormatter = get<CustomEventDateFormatter>(),
            localeProvider = get<LocaleProvider>(),
            prepareOfferCreationUseCase = get<PrepareOfferCreationUseCase>(),
            appCallbackService = get<AppCallbackService>(),
            resourceMapper = get<TextResourceMapper>(),
            eligibilityResultHolder = get<EligibilityResultHolder>()
        )
    }

    factory {
        // Combines resale services from `WalletSDKFactory` with a new date formatter and resale
        // tracker, plus `CoreSDK`'s config service.
        ResaleOfferSummaryViewModel(
            fanSaleService = WalletSDKFactory.fanSaleService(),
            prepareOfferCreationUseCase = get<PrepareOfferCreationUseCase>(),
            customEventDateFormatter = get<CustomEventDateFormatter>(),
            localeProvider = get<LocaleProvider>(),
            configService = CoreSDK.configService(),
            resaleTrackingService = get<ResaleTrackingService>(),
            ticketService = WalletSDKFactory.ticketService(),
            savedStateHandle = get<SavedStateHandle>(),
        )
    }

    factory {
        // Needs an `AndroidCurrencyFormatter` from the graph, alongside a new date formatter and
        // resale tracker.
        ResaleMyOffersViewModel(
            fanSaleService = WalletSDKFactory.fanSaleService(),
            liveEventService = WalletSDKFactory.liveEventService(),
            ticketService = WalletSDKFactory.ticketService(),
            customEventDateFormatter = get<CustomEventDateFormatter>(),
            androidCurrencyFormatter = get<AndroidCurrencyFormatter>(),
            localeProvider = get<LocaleProvider>(),
            resaleTrackingService = get<ResaleTrackingService>(),
        )
    }

    factory {
        // Nav args come from `navArgs()` on the saved state. The SDK's cancellation, ticket and
        // live-event services are passed in directly.
        CancelTicketViewModel(
            prepareTicketCancellationUseCase = get<PrepareCancelTicketUseCase>(),
            eventBus = get<NavigationEventBus>(),
            cancellationService = WalletSDKFactory.cancellationService(),
            ticketService = WalletSDKFactory.ticketService(),
            liveEventLoadService = WalletSDKFactory.liveEventLoadService(),
            navArgs = get<SavedStateHandle>().navArgs(),
            savedStateHandle = get<SavedStateHandle>(),
            appCallbackService = get<AppCallbackService>(),
            textResourceMapper = get<TextResourceMapper>(),
            liveEventService = WalletSDKFactory.liveEventService(),
            localeProvider = get<LocaleProvider>()
        )
    }

    factory {
        // Gets its own new `PersonalizationFormFieldController` from `controllerModule`, with args
        // decoded by the receive-screen destination.
        TicketReceiveScreenViewModel(
            onlineCatalogDataService = get<OnlineCatalogDataService>(),
            passService = WalletSDKFactory.passService(),
            personalizationFormFieldController = get<PersonalizationFormFieldController>(),
            loggingService = get<LoggingService>(),
            navigationEventBus = get<NavigationEventBus>(),
            emitNoBrowserErrorUseCase = get<EmitNoBrowserErrorUseCase>(),
            trackingService = AddonSDK.trackingService(),
            watchLoginStateUseCase = get<WatchLoginStateUseCase>(),
            localeProvider = get<LocaleProvider>(),
            ticketReceiveNavArgs = RootTicketReceiveScreenDestination.argsFrom(
                savedStateHandle = get<SavedStateHandle>()
            ),
            configService = CoreSDK.configService(),
            walletUIConfigProvider = get<WalletUIConfigProvider>(),
            connectionGuard = get<ConnectionGuard>()
        )
    }

    factory {
        // `it` holds the values a caller passes with `parametersOf`. `getOrNull` picks the first
        // one of type `EventDetailScreenNavArgs`. Example: `get { parametersOf(args) }` uses
        // `args` as given, while a lookup with no parameters yields null and falls back to
        // decoding the route's saved state.
        EventDetailScreenViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            // Nav args passed as parameters take precedence over the saved state
            navArgs = it.getOrNull<EventDetailScreenNavArgs>()
                ?: RootEventDetailScreenDestination.argsFrom(
                    savedStateHandle = get<SavedStateHandle>()
                ),
            trackingService = AddonSDK.trackingService(),
            resaleTrackingService = get<ResaleTrackingService>(),
            liveEventLoadService = WalletSDKFactory.liveEventLoadService(),
            onlineEventCatalogDataService = get<OnlineCatalogDataService>(),
            ticketInfoService = WalletSDKFactory.ticketInfoService(),
            appCallbackService = get<AppCallbackService>(),
            liveEventService = WalletSDKFactory.liveEventService(),
            connectionGuard = get<ConnectionGuard>(),
            ticketService = WalletSDKFactory.ticketService(),
            fanSaleService = WalletSDKFactory.fanSaleService(),
            cancellationService = WalletSDKFactory.cancellationService(),
            watchLoginStateUseCase = get<WatchLoginStateUseCase>(),
            watchMessagePreviewsForEventUseCase = get<WatchMessagePreviewsForEventUseCase>(),
            localeProvider = get<LocaleProvider>(),
            audioPlayerUIUpdateService = get<AudioPlayerUIUpdateService>(),
            tanTriggerService = get<TanTriggerService>(),
            walletUIConfigProvider = get<WalletUIConfigProvider>(),
            actionAllowedUseCase = get<ActionAllowedUseCase>(),
            handleTransferStartUseCase = get<HandleTransferStartUseCase>(),
            transferStartInfoTextMapper = get<TransferStartInfoTextMapper>(),
            resourceMapper = get<TextResourceMapper>(),
            dateFormatter = get<AndroidDateFormatter>(),
            eligibilityResultHolder = get<EligibilityResultHolder>()
        )
    }

    factory {
        // Built entirely from SDK services plus graph-provided locale, callback and UI config.
        // Nothing here depends on saved state or nav args.
        OverviewScreenViewModel(
            liveEventService = WalletSDKFactory.liveEventService(),
            trackingService = AddonSDK.trackingService(),
            messageHubService = WalletSDKFactory.messageHubService(),
            remoteConfigService = CoreSDK.configService(),
            appCallbackService = get<AppCallbackService>(),
            localeProvider = get<LocaleProvider>(),
            tanService = WalletSDKFactory.tanService(),
            walletUIConfigProvider = get<WalletUIConfigProvider>(),
            sunsetService = SunsetServiceFactory.sunsetService(),
            sdkLifecycleService = CoreSDK.sdkLifecycleService(),
            fanSaleService = WalletSDKFactory.fanSaleService()
        )
    }

    factory {
        // The `processNavigationUseCase` argument is filled with the shared `NavigationEventBus`
        // singleton, not a separate use case object.
        MenuScreenViewModel(
            getAccountAdminURLUseCase = get<GetAccountAdminURLUseCase>(),
            emitNoBrowserErrorUseCase = get<EmitNoBrowserErrorUseCase>(),
            watchLoginStateUseCase = get<WatchLoginStateUseCase>(),
            watchCustomerInfoUseCase = get<WatchCustomerInfoUseCase>(),
            trackingService = AddonSDK.trackingService(),
            debugService = WalletSDKFactory.debugService(),
            processNavigationUseCase = get<NavigationEventBus>(),
            sunsetService = SunsetServiceFactory.sunsetService(),
        )
    }

    factory {
        // Minimal dependencies: the shared bus and a URL use case backed by `CoreSDK`'s config
        // service.
        SouvenirTicketViewModel(
            navigationEventBus = get<NavigationEventBus>(),
            getSouvenirTicketUrlUseCase = get<GetSouvenirTicketUrlUseCase>()
        )
    }

    factory {
        // Uses the same `AppDataStoreService` type that the tracking-consent use cases read and
        // write. The permission service comes from `CoreSDK`.
        TrackingConsentScreenViewModel(
            appDataStore = get<AppDataStoreService>(),
            emitNoBrowserErrorUseCase = get<EmitNoBrowserErrorUseCase>(),
            trackingService = AddonSDK.trackingService(),
            permissionService = CoreSDK.permissionService(),
            savedStateHandle = get<SavedStateHandle>()
        )
    }
    factory {
        // Shares the `DisplayBrightnessController` and `EligibilityResultHolder` singletons with
        // other instances. The transfer-start mapper and use case are created anew for each view
        // model.
        TicketTabScreenViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            navArgs = RootTicketTabScreenDestination.argsFrom(
                savedStateHandle = get<SavedStateHandle>()
            ),
            resourceMapper = get<TextResourceMapper>(),
            trackingService = AddonSDK.trackingService(),
            displayBrightnessController = get<DisplayBrightnessController>(),
            ticketInfoService = WalletSDKFactory.ticketInfoService(),
            fanSaleService = WalletSDKFactory.fanSaleService(),
            passService = WalletSDKFactory.passService(),
            orderService = WalletSDKFactory.orderService(),
            watchLoginStateUseCase = get<WatchLoginStateUseCase>(),
            ticketService = WalletSDKFactory.ticketService(),
            liveEventService = WalletSDKFactory.liveEventService(),
            localeProvider = get<LocaleProvider>(),
            appCallbackService = get<AppCallbackService>(),
            getFanSaleInfoUrlUseCase = get<GetFanSaleInfoUrlUseCase>(),
            navigationEventBus = get<NavigationEventBus>(),
            connectionGuard = get<ConnectionGuard>(),
            actionAllowedUseCase = get<ActionAllowedUseCase>(),
            handleTransferStartUseCase = get<HandleTransferStartUseCase>(),
            transferStartTicketOptionMapper = get<TransferStartTicketOptionMapper>(),
            resaleTrackingService = get<ResaleTrackingService>(),
            dateFormatter = get<AndroidDateFormatter>(),
            eligibilityResultHolder = get<EligibilityResultHolder>()
        )
    }

    factory {
        // Gets a `Coordinator` from the graph, plus its own new form field controller. Nav args
        // are decoded by the personalization destination.
        TicketPersonalizationViewModel(
            navArgs = RootTicketPersonalizationScreenDestination.argsFrom(
                savedStateHandle = get<SavedStateHandle>()
            ),
            trackingService = AddonSDK.trackingService(),
            ticketService = WalletSDKFactory.ticketService(),
            personalizationFormFieldController = get<PersonalizationFormFieldController>(),
            textResourceMapper = get<TextResourceMapper>(),
            walletUIConfigProvider = get<WalletUIConfigProvider>(),
            coordinator = get<Coordinator>(),
            passService = WalletSDKFactory.passService(),
        )
    }

    factory {
        // Reads everything it needs from the `SavedStateHandle`; no other dependencies are
        // injected.
        TicketPersonalizationTicketSelectionViewModel(
            savedStateHandle = get<SavedStateHandle>(),
        )
    }

    factory {
        // Built from saved state plus the SDK ticket and pass services and the tracking service.
        CancelForwardViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            trackingService = AddonSDK.trackingService(),
            ticketService = WalletSDKFactory.ticketService(),
            passService = WalletSDKFactory.passService(),
        )
    }

    factory {
        // Its share-data use case is created anew with the SDK pass and live-event services.
        ForwardTicketViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            trackingService = AddonSDK.trackingService(),
            ticketService = WalletSDKFactory.ticketService(),
            getTicketShareDataUseCase = get<GetTicketShareDataUseCase>(),
        )
    }

    factory {
        // Nav args are decoded by the hand-back destination from the screen's `SavedStateHandle`.
        HandBackTicketViewModel(
            navArgs = RootHandBackTicketScreenDestination.argsFrom(
                savedStateHandle = get<SavedStateHandle>()
            ),
            trackingService = AddonSDK.trackingService(),
            passService = WalletSDKFactory.passService(),
            ticketService = WalletSDKFactory.ticketService()
        )
    }

    factory {
        // Only the `SavedStateHandle` is injected.
        VenueInfoViewModel(
            savedStateHandle = get<SavedStateHandle>()
        )
    }

    factory {
        // Only the SDK's TAN service is injected.
        TanValidationScreenViewModel(
            tanService = WalletSDKFactory.tanService(),
        )
    }

    factory {
        // Needs tracking and the live-event load service from the SDK.
        BasketWebViewScreenViewModel(
            trackingService = AddonSDK.trackingService(),
            liveEventLoadService = WalletSDKFactory.liveEventLoadService(),
        )
    }

    factory {
        // Takes no constructor arguments, yet each lookup still yields a fresh instance.
        WebViewScreenViewModel()
    }

    factory {
        // Same formatter and tracking dependencies as `ResaleMyOffersViewModel`, plus saved state
        // instead of the live-event service.
        ResaleOfferDetailsViewModel(
            fanSaleService = WalletSDKFactory.fanSaleService(),
            ticketService = WalletSDKFactory.ticketService(),
            customEventDateFormatter = get<CustomEventDateFormatter>(),
            androidCurrencyFormatter = get<AndroidCurrencyFormatter>(),
            localeProvider = get<LocaleProvider>(),
            resaleTrackingService = get<ResaleTrackingService>(),
            savedStateHandle = get<SavedStateHandle>(),
        )
    }
}

/**
 * Every use case here is a factory, so each consumer owns its instance. SDK services are fetched
 * from the static factories each time one is created.
 */
val walletUseCaseModule = module {
    factory {
        // Combines the SDK live-event and message hub services.
        WatchMessagePreviewsForEventUseCase(
            liveEventService = WalletSDKFactory.liveEventService(),
            messageHubService = WalletSDKFactory.messageHubService()
        )
    }

    factory {
        // The dispatcher resolves to the `Dispatchers.IO` singleton from `appModule`, so this use
        // case needs both modules loaded.
        ProcessWalletDeepLinkUseCase(
            loadOverlayDataUseCase = get<LoadOverlayDataUseCase>(),
            dispatcher = get<CoroutineDispatcher>()
        )
    }

    // Factory: Create a new RequestCRMDataUseCase instance every time in connection with a new instance of the parent object
    factory {
        // Posts through the shared bus, while its `LoadOverlayDataUseCase` is a new instance.
        RequestCRMDataUseCase(
            eventBus = get<NavigationEventBus>(),
            loadOverlayDataUseCase = get<LoadOverlayDataUseCase>()
        )
    }

    factory {
        // The `OverlayService` is taken from the graph with `get`.
        LoadOverlayDataUseCase(overlayService = get<OverlayService>())
    }

    factory {
        // Wraps `CoreSDK`'s user service.
        WatchCustomerInfoUseCase(userService = CoreSDK.userService())
    }

    factory {
        // Reads from `CoreSDK`'s config service.
        GetAccountAdminURLUseCase(configService = CoreSDK.configService())
    }

    factory {
        // Needs the UI config provider from the graph and the SDK fan-sale and ticket services.
        PrepareFanSaleLinkUseCase(
            walletUIConfigProvider = get<WalletUIConfigProvider>(),
            fansaleService = WalletSDKFactory.fanSaleService(),
            ticketService = WalletSDKFactory.ticketService()
        )
    }

    factory {
        // Built from the SDK cancellation and ticket services.
        PrepareCancelTicketUseCase(
            cancellationService = WalletSDKFactory.cancellationService(),
            ticketService = WalletSDKFactory.ticketService()
        )
    }

    factory {
        // Has no dependencies; a new validator is created for each form field controller.
        ValidatePersonalizationInputFieldUseCase()
    }

    factory {
        // Reports the error by posting to the shared `NavigationEventBus`, which all screens
        // observe through the same instance.
        EmitNoBrowserErrorUseCase(eventBus = get<NavigationEventBus>())
    }

    factory {
        // Exposes the login state of the `OAuthService` that is registered in the graph.
        WatchLoginStateUseCase(authService = get<OAuthService>())
    }

    factory {
        // This writer and the reader below are built on the same `AppDataStoreService` type. That
        // pairing is how `FakeSplashScreenViewModel` can learn whether consent was already
        // requested.
        SetTrackingConsentRequestedUseCase(service = get<AppDataStoreService>())
    }

    factory {
        HasRequestedTrackingConsentUseCase(service = get<AppDataStoreService>())
    }

    factory {
        // `NetworkService` resolves through the graph, and `coreModule` registers
        // `CoreSDK.networkService()` as a single. Navigation on failure goes through the shared
        // bus.
        ConnectionGuard(
            networkService = get<NetworkService>(),
            navigationEventBus = get<NavigationEventBus>()
        )
    }

    factory {
        // Builds share text from a pass, using a new `CustomEventDateFormatter` and the current
        // locale provider.
        GetTicketShareDataUseCase(
            textResourceMapper = get<TextResourceMapper>(),
            passService = WalletSDKFactory.passService(),
            localeProvider = get<LocaleProvider>(),
            customEventDateFormatter = get<CustomEventDateFormatter>(),
            liveEventService = WalletSDKFactory.liveEventService()
        )
    }

    factory {
        // Combines the message hub and live-event services; the message hub service comes from
        // `WalletSDKFactory`.
        ReloadMessageHubMessagesUseCase(
            messageHubService = WalletSDKFactory.messageHubService(),
            liveEventService = WalletSDKFactory.liveEventService()
        )
    }

    factory {
        // Only the SDK message hub service is injected.
        WatchMessagesUseCase(messageHubService = WalletSDKFactory.messageHubService())
    }

    factory {
        // Only the SDK fan-sale service is injected.
        PrepareOfferCreationUseCase(fanSaleService = WalletSDKFactory.fanSaleService())
    }

    factory {
        // Only `CoreSDK`'s config service is injected.
        GetSouvenirTicketUrlUseCase(configService = CoreSDK.configService())
    }

    factory {
        // Combines remote config, the fan-sale service and the UI config provider.
        GetFanSaleInfoUrlUseCase(
            configService = CoreSDK.configService(),
            fanSaleService = WalletSDKFactory.fanSaleService(),
            uiConfigProvider = get<WalletUIConfigProvider>()
        )
    }

    // Only the SDK ticket service is injected.
    factory { ActionAllowedUseCase(ticketService = WalletSDKFactory.ticketService()) }

    // Has no dependencies.
    factory { HandleTransferStartUseCase() }

    factory {
        // Formats dates through the graph's `AndroidDateFormatter` and texts through the
        // `TextResourceMapper`.
        TransferStartInfoTextMapper(
            textResourceMapper = get<TextResourceMapper>(),
            appDateFormatter = get<AndroidDateFormatter>()
        )
    }
    factory {
        // Receives its own new `TransferStartInfoTextMapper`, passed positionally as the first
        // constructor argument.
        TransferStartTicketOptionMapper(get<TransferStartInfoTextMapper>())
    }
}

/**
 * The arguments are passed positionally, so their order must match the constructor's parameter
 * order: validator, text mapper, then callback service.
 */
val controllerModule = module {
    factory {
        PersonalizationFormFieldController(
            get<ValidatePersonalizationInputFieldUseCase>(),
            get<TextResourceMapper>(),
            get<AppCallbackService>()
        )
    }
}

/**
 * Registers the SDK network service as a single. `CoreSDK.networkService()` runs once, on first
 * lookup, and its result is reused.
 */
val coreModule = module {
    single {
        CoreSDK.networkService()
    }
}

/**
 * All five modules are meant to be loaded together, because their definitions cross-reference each
 * other; for example, `walletUseCaseModule` needs the dispatcher and bus from `appModule`. List
 * order does not matter for lookups.
 */
fun provideWalletUiLibraryModules() =
    listOf<Module>(appModule, walletUseCaseModule, viewModelModule, controllerModule, coreModule)

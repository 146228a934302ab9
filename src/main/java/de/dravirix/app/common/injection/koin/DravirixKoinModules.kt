/*
 * Defines the Koin dependency graph for the app and gathers it into one list,
 * `dravirixKoinModules`, together with the feature modules. Most definitions wrap SDK objects
 * (`CoreSDK`, `AddonSDK`, `ProfileSDK`) or app implementations; one module hands out services that
 * the Dagger component already holds. The formatter singletons depend on the `Translator` and
 * `TextResourceMapper` bindings, and the `Translator` depends on the bridged `L10NService`, so
 * these modules only work when loaded together. A `single` is built once, on first resolve; a
 * `factory` runs its lambda again on every resolve.
 */
package de.dravirix.app.common.injection.koin

import android.content.Intent
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.Uri
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.gif.AnimatedImageDecoder
import coil3.network.NetworkFetcher
import coil3.network.cachecontrol.CacheControlCacheStrategy
import coil3.network.okhttp.asNetworkClient
import coil3.svg.SvgDecoder
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.addon.api.featuretoggle.MoaServerFeatureToggleEnricher
import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.addon.api.util.CurrencyFormatter
import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.addon.api.util.CustomTimeIntervalFormatter
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.core.connect.logger.AndroidLogger
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder
import com.dravirix.moa.android.features.explorefeed.common.injection.exploreFeedModule
import com.dravirix.moa.android.features.onboarding.di.onboardingModule
import com.dravirix.moa.android.features.timeslots.common.injection.timeslotsModule
import com.dravirix.moa.android.features.tracking.common.injection.trackingModule
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService
import com.dravirix.moa.android.features.tracking.ui.consent.ConsentLinkHandler
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import de.dravirix.app.R
import de.dravirix.app.activities.WebViewActivity
import de.dravirix.app.bus.RxBus
import de.dravirix.app.core.coreAppModule
import de.dravirix.app.core.formatting.currency.AndroidCurrencyFormatterImpl
import de.dravirix.app.core.formatting.date.AndroidDateFormatterImpl
import de.dravirix.app.core.formatting.time.AndroidTimeFormatterImpl
import de.dravirix.app.core.l10n.TicketAppTranslator
import de.dravirix.app.core.locale.LocaleProviderImpl
import de.dravirix.app.core.logger.AndroidLoggerImpl
import de.dravirix.app.core.oauth.OAuthHelper
import de.dravirix.app.core.oauth.OAuthHelperImpl
import de.dravirix.app.core.observability.AndroidGrafanaLogger
import de.dravirix.app.core.observability.EmbraceTracerDelegate
import de.dravirix.app.core.sequence.RefreshUpdateSequenceUseCase
import de.dravirix.app.dagger.Injector
import de.dravirix.app.experiment.experimentModule
import de.dravirix.app.explorefeed.injection.provideDravirixExploreFeedRequiredAppImplementations
import de.dravirix.app.l10n.L10NService
import de.dravirix.app.loader.DataLoader
import de.dravirix.app.loader.UserAgentInterceptor
import de.dravirix.app.services.ContextService
import de.dravirix.app.services.CookieService
import de.dravirix.app.services.HintService
import de.dravirix.app.services.InAppNavigatorService
import de.dravirix.app.services.StateService
import de.dravirix.app.services.braze.BrazeService
import de.dravirix.app.evsatec.EvsatecService
import java.time.Duration
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the app.
 */

/**
 * App-local UI services: the [Translator] facade over [L10NService].
 */
private val uiModule = module {
    // A factory, so every injection gets a new `TicketAppTranslator`; its `L10NService` comes from
    // the Dagger bridge below.
    factory<Translator> {
        TicketAppTranslator(
            context = androidContext(),
            textResourceMapper = get(),
            l10NService = get(),
        )
    }
}

private val addonModule = module {
    // Each resolve wraps the feature toggle service that `CoreSDK` returns at that moment in a new
    // enricher.
    factory { MoaServerFeatureToggleEnricher(CoreSDK.featureToggleService()) }
    // The type is inferred from `AddonSDK.orderFeeCalculator()`, and the SDK call is repeated on
    // each resolve.
    factory { AddonSDK.orderFeeCalculator() }
    // The two text sequences are converted once, when this singleton is first created, and kept
    // for the rest of the container's life.
    single<AndroidTimeFormatter> {
        // Resolving the `Translator` here runs the factory in `uiModule`, which builds a new
        // translator only for this formatter.
        val translator = get<Translator>()
        AndroidTimeFormatterImpl(
            CustomTimeIntervalFormatter(
                shortTimeSuffixSequence = translator.convert(TextRes.Client.TIME_SHORT),
                timeWithQualifierSequence = translator.convert(TextRes.Client.TIME_WITH_QUALIFIER),
            ),
        )
    }
    // All six date and time patterns are read from the mapper once, when the singleton is created,
    // and then passed into the shared `CustomEventDateFormatter`.
    single<AndroidDateFormatter> {
        val textResourceMapper = get<TextResourceMapper>()
        val loggingService = get<LoggingService>()
        AndroidDateFormatterImpl(
            CustomEventDateFormatter(
                formatDateShort = textResourceMapper.mapToText(WalletTextRes.format_simple_date),
                formatDateLong = textResourceMapper.mapToText(WalletTextRes.format_date_long_with_dayname),
                formatDateTimeLong = textResourceMapper.mapToText(WalletTextRes.format_datetime_long_with_dayname),
                formatDateTimeShort = textResourceMapper.mapToText(WalletTextRes.format_datetime_short),
                formatTimeShort = textResourceMapper.mapToText(WalletTextRes.format_time_short),
                formatTimeLong = textResourceMapper.mapToText(WalletTextRes.format_time_with_qualifier),
                loggingService = loggingService,
            ),
            LocaleProviderImpl(CoreSDK.languageService()),
        )
    }
    // `maxLengthLong = 10` is the same value that `featureModules` passes to `timeslotsModule` as
    // `currencyMaxLength`.
    single<AndroidCurrencyFormatter> {
        val translator = get<Translator>()
        AndroidCurrencyFormatterImpl(
            CurrencyFormatter(
                currencySequence = translator.convert(TextRes.Client.CURRENCY_SEQUENCE),
                currencySeparator = translator.convert(TextRes.Client.CURRENCY_SEPARATOR),
                maxLengthLong = 10,
            ),
        )
    }
}

/**
 * Coil [ImageLoader] with its own OkHttp client (32 s timeouts, user agent), GIF and SVG
 * decoders, a cache-control based cache strategy and a disk cache in the app's cache directory.
 */
private val composeModule = module {
    // A single loader per container, so all image requests share one set of components and one
    // disk cache.
    single<ImageLoader> {
        val imageLoaderBuilder = ImageLoader.Builder(androidContext())
        val componentRegistryBuilder = ComponentRegistry.Builder()

        // The fetcher is registered for `coil3.Uri` only. It does not use the `OkHttpClient`
        // bridged from Dagger. Coil calls the `networkClient` lambda to obtain a client built
        // here, with the same 32-second limit on the call, connect, read and write timeouts.
        componentRegistryBuilder.add(
            NetworkFetcher.Factory(
                networkClient = {
                    val networkTimeout: Duration = Duration.ofSeconds(32)
                    val customOkHttpClient = OkHttpClient.Builder()
                        .callTimeout(networkTimeout)
                        .connectTimeout(networkTimeout)
                        .readTimeout(networkTimeout)
                        .writeTimeout(networkTimeout)
                        .addInterceptor(UserAgentInterceptor())
                        .build()
                    customOkHttpClient.asNetworkClient()
                },
                cacheStrategy = { CacheControlCacheStrategy() },
            ),
            Uri::class,
        )
        // Decoders are added after the fetcher and handle the bytes it returns; the GIF and SVG
        // factories sit next to Coil's built-in decoders.
        componentRegistryBuilder.add(AnimatedImageDecoder.Factory())
        componentRegistryBuilder.add(SvgDecoder.Factory())

        // Passing `null` to `logger` turns off Coil's internal logging.
        imageLoaderBuilder
            .components(componentRegistryBuilder.build())
            .diskCache {
                // The cache lives in `cacheDir/image_cache`. No maximum size is set, so the
                // `DiskCache.Builder` default applies, and the system may clear it with the rest
                // of the cache directory.
                DiskCache.Builder()
                    .directory(androidContext().cacheDir.resolve("image_cache"))
                    .build()
            }.logger(null)
            .build()
    }
}

private val othersModule = module {
    // `OAuthHelperImpl(CoreSDK.keyValueStore())` is registered under its concrete type so that the
    // `OAuthHelper` binding can point to the same object.
    single { OAuthHelperImpl(CoreSDK.keyValueStore()) }
    // Resolves the concrete singleton above, so injecting either `OAuthHelper` or
    // `OAuthHelperImpl` yields one shared instance.
    single<OAuthHelper> { get<OAuthHelperImpl>() }
    single<AndroidLogger> { AndroidLoggerImpl() }
    single<GrafanaLoggerDelegate> { AndroidGrafanaLogger() }
    single<GrafanaTracerDelegate> { EmbraceTracerDelegate() }
    // The host string is read from resources once, when the holder is first created.
    single { DeeplinkUtmHolder(androidContext().getString(R.string.inapp_link_host)) }
    single<UserService> { CoreSDK.userService() }

    // A factory, so each resolve asks `CoreSDK` for a tracker again, and Koin caches nothing.
    factory<WebViewLoadSpanTracker> { CoreSDK.webViewLoadSpanTracker() }

    // Both constructor arguments are resolved from the container by the parameter types of
    // `RefreshUpdateSequenceUseCase`.
    factory { RefreshUpdateSequenceUseCase(get(), get()) }
}


/**
 * Bridges services of the Dagger application component into Koin. Each one is registered as a
 * `factory` that returns the instance held by Dagger, so Koin-based code can use these services.
 */
private val daggerBridgeModule = module {
    // The Dagger component is looked up when the dependency is resolved, not when the module is
    // loaded. Resolving any of these bindings before `Injector` holds a component therefore fails
    // at that point.
    factory<InAppNavigatorService> { Injector.getApplicationComponent().inAppNavigatorService() }
    factory<RxBus> { Injector.getApplicationComponent().rxBus() }
    factory<HintService> { Injector.getApplicationComponent().hintService() }
    // This is the app's Dagger-managed client; the `ImageLoader` above builds its own client
    // instead.
    factory<OkHttpClient> { Injector.getApplicationComponent().okHttpClient() }
    factory<L10NService> { Injector.getApplicationComponent().l10NService() }
    factory<CookieService> { Injector.getApplicationComponent().cookieService() }
    factory<StateService> { Injector.getApplicationComponent().stateService() }
    factory<ContextService> { Injector.getApplicationComponent().contextService() }
    factory<DataLoader> { Injector.getApplicationComponent().getDataLoader() }
}

private val evsatecModule = module {
    // One `BrazeService` per container, shared with `EvsatecService` through the
    // `get<BrazeService>()` below.
    single { BrazeService() }
    // TrackingExperimentService must be defined in one of the loaded modules, or the first get of
    // EvsatecService fails.
    single { EvsatecService(androidContext(), get<TrackingExperimentService>(), get<BrazeService>()) }
}

/**
 * The `UserProfileService` singleton holds whatever instance `ProfileSDK.userProfileService()`
 * returned on first resolve.
 */
private val profileModule = module {
    single<UserProfileService> { ProfileSDK.userProfileService() }
}

// Opens consent links in the app's WebViewActivity.
private val trackingBridgeModule = module {
    // `ConsentLinkHandler` is built by SAM conversion from a lambda that receives the calling
    // activity and the link URL.
    factory<ConsentLinkHandler> {
        ConsentLinkHandler { activity, url ->
            val webViewIntent = Intent(activity, WebViewActivity::class.java).apply {
                // `WebViewActivity` reads these extras by these exact string keys, so the keys
                // must stay in step with that activity.
                putExtra("INTENT_WEB_URL", url)
                putExtra("NoSectionContent", "NoSectionContent")
            }
            // The intent is started from the given activity, so the web view opens in that
            // activity's task and no new-task flag is needed.
            activity.startActivity(webViewIntent)
        }
    }
}

// Feature modules; also part of dravirixKoinModules.
val featureModules = listOf<Module>(
    timeslotsModule(currencyMaxLength = 10),
    exploreFeedModule,
    trackingModule,
    trackingBridgeModule,
    profileModule,
    onboardingModule,
    provideDravirixExploreFeedRequiredAppImplementations,
)

/**
 * The app modules come first and `featureModules` are appended with `+`. Every module in this list
 * must be loaded, because bindings such as `TrackingExperimentService`, `Translator` and
 * `L10NService` are resolved across module boundaries.
 */
val dravirixKoinModules =
    listOf(
        coreAppModule,
        composeModule,         // Coil ImageLoader
        daggerBridgeModule,    // existing Dagger singletons via Injector
        uiModule,              // Translator facade
        addonModule,           // feature toggles, order fee calculator and formatters
        othersModule,          // remaining services
        evsatecModule,          // Evsatec + Braze
        experimentModule,
    ) + featureModules

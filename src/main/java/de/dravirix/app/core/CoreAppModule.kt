/*
 * Koin module that binds the app's core service implementations to their shared interfaces, mostly
 * as singletons, built from other Koin bindings and CoreSDK services. The Coordinator gets a
 * callback that reports campaign deep-link parameters to tracking.
 */
package de.dravirix.app.core

import com.dravirix.moa.addon.api.tracking.deeplink.CampaignDeepLinkTrackingEvaluator
import com.dravirix.moa.core.CoreSDK
import de.dravirix.app.bus.RxBus
import de.dravirix.app.core.basket.BasketServiceImpl
import de.dravirix.app.core.feedback.DeviceHapticFeedbackServiceImpl
import de.dravirix.app.core.flavor.FlavorProviderImpl
import de.dravirix.app.core.locale.LocaleProviderImpl
import de.dravirix.app.core.navigator.CoordinatorImpl
import de.dravirix.app.core.navigator.LoginHelperImpl
import de.dravirix.app.core.security.AkamaiTelemetryDataProvider
import de.dravirix.app.services.ContextService
import de.dravirix.app.services.CookieService
import de.dravirix.app.services.HintService
import de.dravirix.app.services.InAppNavigatorService
import de.dravirix.app.services.StateService
import de.dravirix.app.wallet.injection.DaggerKoinBridge
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.basket.BasketService
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.flavor.FlavorProvider
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val coreAppModule = module {
  single<LocaleProvider> { LocaleProviderImpl(CoreSDK.languageService()) }
  single<Coordinator> {
    // Created once with the Coordinator and captured by the callback, so every url reuses it.
    val evaluator = CampaignDeepLinkTrackingEvaluator()
    // The cast requires the bound DaggerKoinBridge to be a DaggerKoinBridgeImpl, or resolution
    // throws ClassCastException.
    val bridge = get<DaggerKoinBridge>() as DaggerKoinBridgeImpl
    // Tracks the campaign parameters of an opened deep link, if it carries any
    CoordinatorImpl(androidContext(), get<RxBus>(), get<InAppNavigatorService>(), get<ContextService>(), get<DeeplinkUtmHolder>()) { url: String ->
      val tracking = evaluator.evaluate(url)
      // Urls without campaign data give null and are not tracked.
      if (tracking != null) {
        // The tracking service is fetched on each tracked url, not when the Coordinator is built;
        // the parameters are copied into a new HashMap.
        bridge.lazyTrackingService.get().trackDeepLink(HashMap<String, Any>(tracking.parameters))
      }
    }
  }
  // As a factory, each lookup builds a new LoginHelperImpl.
  factory<LoginHelper> { LoginHelperImpl(get<DaggerKoinBridge>().oAuthService, CoreSDK.userService()) }
  single<FlavorProvider> { FlavorProviderImpl() }
  single<DeviceHapticFeedbackService> { DeviceHapticFeedbackServiceImpl(get<HintService>()) }
  single<BasketService> { BasketServiceImpl(get<CookieService>(), get<StateService>()) }
  // Bound by its concrete type, with no interface.
  single { AkamaiTelemetryDataProvider() }
}

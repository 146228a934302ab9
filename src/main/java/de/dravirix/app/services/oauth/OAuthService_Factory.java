/*
 * Builds a fully wired OAuthService for Dagger: create stores thirteen providers, and each get
 * call constructs a new OAuthService through its no-argument constructor and then fills its
 * fields. Eight dependencies are fetched from their providers during get, while five are wrapped
 * with DoubleCheck.lazy so they are resolved only when the service first asks for them. Field
 * writes go through the static setters of OAuthService_MembersInjector, so both classes write the
 * same fields in the same order.
 */
package de.dravirix.app.services.oauth;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;

/**
 * Holds only providers and keeps no OAuthService itself, so each get call on this factory yields a
 * distinct object.
 */
public final class OAuthService_Factory implements Factory<OAuthService> {
  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  /**
   * Despite its name this is a plain provider; the laziness comes from the DoubleCheck.lazy
   * wrapping applied in get.
   */
  private final Provider<TrackingService> trackingServiceLazyProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider;

  /**
   * Private so instances come only from create; it stores the providers without calling any of
   * them, so no dependency is built until get runs.
   */
  private OAuthService_Factory(
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<TrackingService> trackingServiceLazyProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider) {
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.trackingServiceLazyProvider = trackingServiceLazyProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.daggerKoinBridgeProvider = daggerKoinBridgeProvider;
  }

  @Override
  public OAuthService get() {
    // The service is constructed with no arguments and its fields are set afterwards, so its
    // constructor cannot use any injected value.
    OAuthService instance = newInstance();
    // Eager dependency: each such provider's get runs here, so its construction cost and any
    // failure happen during this call, in the listed order.
    OAuthService_MembersInjector.injectAppContext(instance, appContextProvider.get());
    OAuthService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    OAuthService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    OAuthService_MembersInjector.injectBus(instance, busProvider.get());
    OAuthService_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
    OAuthService_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get and caches the
    // result, so the localization service is not built until used; a fresh Lazy is made per
    // instance, so the cache is not shared across services.
    OAuthService_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    OAuthService_MembersInjector.injectDeviceUtils(instance, deviceUtilsProvider.get());
    OAuthService_MembersInjector.injectTrackingServiceLazy(instance, DoubleCheck.lazy(trackingServiceLazyProvider));
    OAuthService_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    // Data-loader, cookie and bridge dependencies follow the same lazy pattern; code in the
    // service reaches them by calling get on the Lazy field.
    OAuthService_MembersInjector.injectDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    OAuthService_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    OAuthService_MembersInjector.injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeProvider));
    return instance;
  }

  /**
   * Only way to obtain the factory; it passes the providers through unchanged and in the same
   * order as the constructor parameters.
   */
  public static OAuthService_Factory create(
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<TrackingService> trackingServiceLazyProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider) {
    return new OAuthService_Factory(appContextProvider, contextServiceProvider, stateServiceProvider, busProvider, timerServiceProvider, networkUtilsProvider, l10NServiceProvider, deviceUtilsProvider, trackingServiceLazyProvider, sharedPreferencesServiceProvider, dataLoaderProvider, cookieServiceProvider, daggerKoinBridgeProvider);
  }

  /**
   * Public so other code can construct an OAuthService without injecting it; none of the thirteen
   * fields that get fills is set by this method.
   */
  public static OAuthService newInstance() {
    return new OAuthService();
  }
}

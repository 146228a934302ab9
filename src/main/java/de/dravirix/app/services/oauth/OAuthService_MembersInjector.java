/*
 * Sets the thirteen injected fields of an existing OAuthService. create captures providers;
 * injectMembers pulls eight values from their providers immediately and wraps five providers in
 * DoubleCheck.lazy, then passes each to a static setter that writes the matching field. The static
 * setters are also called directly by OAuthService_Factory after it constructs a service, so they
 * are the single point that writes each field for both injection paths.
 */
package de.dravirix.app.services.oauth;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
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
 * Used when an OAuthService already exists and only needs its fields filled; it keeps providers,
 * not values, so each injectMembers call fetches again.
 */
public final class OAuthService_MembersInjector implements MembersInjector<OAuthService> {
  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<TrackingService> trackingServiceLazyProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider;

  /**
   * Private; instances come only from create, and the providers are stored without being invoked.
   */
  private OAuthService_MembersInjector(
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

  /**
   * Returns the interface type, so callers depend only on injectMembers; arguments map one to one
   * onto the constructor in the same order.
   */
  public static MembersInjector<OAuthService> create(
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
    return new OAuthService_MembersInjector(appContextProvider, contextServiceProvider, stateServiceProvider, busProvider, timerServiceProvider, networkUtilsProvider, l10NServiceProvider, deviceUtilsProvider, trackingServiceLazyProvider, sharedPreferencesServiceProvider, dataLoaderProvider, cookieServiceProvider, daggerKoinBridgeProvider);
  }

  /**
   * Overwrites every injected field on the given instance, so calling it twice replaces earlier
   * values, and for the lazy fields the old Lazy wrappers, with anything they cached, are no
   * longer referenced by the service.
   */
  @Override
  public void injectMembers(OAuthService instance) {
    // Order matches OAuthService_Factory.get, so eager provider calls happen in the same sequence
    // on both paths; a throwing provider stops here and leaves the later fields unassigned.
    injectAppContext(instance, appContextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectTimerService(instance, timerServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    // Each DoubleCheck.lazy call creates a new wrapper that invokes the provider at most once, on
    // first get, and reuses that result afterwards; the wrapper belongs to this instance only.
    injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectTrackingServiceLazy(instance, DoubleCheck.lazy(trackingServiceLazyProvider));
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeProvider));
  }

  /**
   * Static so the factory can reuse it without an injector object; it writes the field directly,
   * which compiles only because the field is not private and this class shares its package.
   */
  public static void injectAppContext(OAuthService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectContextService(OAuthService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(OAuthService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectBus(OAuthService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectTimerService(OAuthService instance, TimerService timerService) {
    instance.timerService = timerService;
  }

  public static void injectNetworkUtils(OAuthService instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  /**
   * Takes a Lazy rather than the service itself, so storing it builds nothing; the service reads
   * the value through lazyL10NService.get.
   */
  public static void injectLazyL10NService(OAuthService instance,
      Lazy<L10NService> lazyL10NService) {
    instance.lazyL10NService = lazyL10NService;
  }

  public static void injectDeviceUtils(OAuthService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  /**
   * Here the name ending in Lazy matches a Lazy wrapper, unlike the provider field with the same
   * name, which holds a plain provider.
   */
  public static void injectTrackingServiceLazy(OAuthService instance,
      Lazy<TrackingService> trackingServiceLazy) {
    instance.trackingServiceLazy = trackingServiceLazy;
  }

  public static void injectSharedPreferencesService(OAuthService instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  /**
   * Although named dataLoader, the field holds a Lazy, so callers must call get to reach the
   * DataLoader.
   */
  public static void injectDataLoader(OAuthService instance, Lazy<DataLoader> dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectCookieService(OAuthService instance, Lazy<CookieService> cookieService) {
    instance.cookieService = cookieService;
  }

  /**
   * Last field written on both injection paths; like the other four Lazy setters it stores the
   * value as given, without inspecting or resolving it.
   */
  public static void injectDaggerKoinBridge(OAuthService instance,
      Lazy<DaggerKoinBridgeImpl> daggerKoinBridge) {
    instance.daggerKoinBridge = daggerKoinBridge;
  }
}

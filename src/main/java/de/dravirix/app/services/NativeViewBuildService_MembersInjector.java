/*
 * Dagger members injector that fills the injected fields of a NativeViewBuildService from thirteen
 * providers. injectMembers calls one static setter per field in a fixed order. Seven fields
 * receive an instance from provider.get() at injection time, and six receive a DoubleCheck.lazy
 * wrapper whose provider is first called on the Lazy's get(). The setters assign fields directly,
 * so those fields must be visible within this package. Two providers carry L10NService, one for
 * the eager field and one for the lazy field.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.DeviceInfo;

/**
 * Silences unchecked and raw-type warnings for the whole injector class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeViewBuildService_MembersInjector implements MembersInjector<NativeViewBuildService> {
  // Each provider is kept for the injector's lifetime and asked again on every injectMembers call,
  // so each injected instance gets whatever the provider returns at that moment.
  private final Provider<Context> appContextProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<LifeCycleService> lifeCycleServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<HintService> hintServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  // Second L10NService provider; it feeds only lazyL10NService, while l10NServiceProvider feeds
  // the eager l10NService field.
  private final Provider<L10NService> l10NServiceProvider2;

  // Private, so instances come only from create().
  private NativeViewBuildService_MembersInjector(Provider<Context> appContextProvider,
      Provider<L10NService> l10NServiceProvider, Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<ConsentService> consentServiceProvider,
      Provider<HintService> hintServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<L10NService> l10NServiceProvider2) {
    this.appContextProvider = appContextProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.lifeCycleServiceProvider = lifeCycleServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.hintServiceProvider = hintServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.l10NServiceProvider2 = l10NServiceProvider2;
  }

  // Arguments must keep this order; the two L10NService providers share a type, so swapping them
  // still compiles but exchanges which field each one fills.
  public static MembersInjector<NativeViewBuildService> create(Provider<Context> appContextProvider,
      Provider<L10NService> l10NServiceProvider, Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<ConsentService> consentServiceProvider,
      Provider<HintService> hintServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<L10NService> l10NServiceProvider2) {
    return new NativeViewBuildService_MembersInjector(appContextProvider, l10NServiceProvider, lifeCycleServiceProvider, trackingServiceProvider, contextServiceProvider, stateServiceProvider, busProvider, deviceInfoProvider, consentServiceProvider, hintServiceProvider, oAuthServiceProvider, queueITServiceProvider, l10NServiceProvider2);
  }

  @Override
  public void injectMembers(NativeViewBuildService instance) {
    // Eager fields call get() here, so any dependency they need is built during injection, before
    // the instance is used.
    injectAppContext(instance, appContextProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectLifeCycleService(instance, lifeCycleServiceProvider.get());
    // DoubleCheck.lazy calls the provider once, on the first get(), and returns that same instance
    // afterwards; nothing is built at this point.
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
    injectLazyHintService(instance, DoubleCheck.lazy(hintServiceProvider));
    injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
    // This Lazy is separate from the eager l10NService value and takes its instance only from
    // l10NServiceProvider2.
    injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider2));
  }

  // Each static setter assigns one field with no checks, so a null argument is stored as null.
  public static void injectAppContext(NativeViewBuildService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectL10NService(NativeViewBuildService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectLifeCycleService(NativeViewBuildService instance,
      LifeCycleService lifeCycleService) {
    instance.lifeCycleService = lifeCycleService;
  }

  // Stores the Lazy itself; the TrackingService is resolved only when the service calls get() on
  // it.
  public static void injectLazyTrackingService(NativeViewBuildService instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectContextService(NativeViewBuildService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(NativeViewBuildService instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectBus(NativeViewBuildService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectDeviceInfo(NativeViewBuildService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectLazyConsentService(NativeViewBuildService instance,
      Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  public static void injectLazyHintService(NativeViewBuildService instance,
      Lazy<HintService> lazyHintService) {
    instance.lazyHintService = lazyHintService;
  }

  public static void injectLazyOAuthService(NativeViewBuildService instance,
      Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }

  public static void injectLazyQueueITService(NativeViewBuildService instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  public static void injectLazyL10NService(NativeViewBuildService instance,
      Lazy<L10NService> lazyL10NService) {
    // Assigned last in injectMembers, after every eager field is already set.
    instance.lazyL10NService = lazyL10NService;
  }
}

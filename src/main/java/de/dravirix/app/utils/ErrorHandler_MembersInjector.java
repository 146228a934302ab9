/*
 * Fills the dependency fields of an ErrorHandler for Dagger. A component builds the injector once
 * through create with eleven providers, and then calls injectMembers for each ErrorHandler.
 * injectMembers hands every provider's value to a static setter that writes one package-visible
 * field. Four dependencies (tracking, macro registry, QueueIT, section loader) are wrapped as
 * Lazy, so they are not built during injection; the other seven are fetched from their providers
 * right away. The static setters can also be called on their own to fill a single field.
 */
package de.dravirix.app.utils;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorHandler_MembersInjector implements MembersInjector<ErrorHandler> {
  // Never called directly: injectMembers wraps it in DoubleCheck.lazy, so the provider is asked
  // only when ErrorHandler first calls get on the Lazy, and that first value is returned again on
  // every later get of the same Lazy.
  private final Provider<TrackingService> lazyTrackingServiceProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<MacroRegistry> lazyMacroRegistryProvider;

  private final Provider<StateService> stateServiceProvider;

  // Resolved at once during injectMembers, like the other six non-lazy providers, so the bus
  // exists before the handler is used.
  private final Provider<RxBus> busProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<QueueITService> lazyQueueITServiceProvider;

  private final Provider<SectionLoader> lazySectionLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<L10NService> l10NServiceProvider;

  // Private, so instances come only through create; it just stores the providers and resolves none
  // of them.
  private ErrorHandler_MembersInjector(Provider<TrackingService> lazyTrackingServiceProvider, Provider<StyleRegistry> styleRegistryProvider, Provider<MacroRegistry> lazyMacroRegistryProvider, Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider, Provider<OAuthService> oAuthServiceProvider, Provider<QueueITService> lazyQueueITServiceProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<ContextService> contextServiceProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<L10NService> l10NServiceProvider) {
    this.lazyTrackingServiceProvider = lazyTrackingServiceProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.lazyMacroRegistryProvider = lazyMacroRegistryProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.lazyQueueITServiceProvider = lazyQueueITServiceProvider;
    this.lazySectionLoaderProvider = lazySectionLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  @Override
  public void injectMembers(ErrorHandler instance) {
    injectLazyTrackingService(instance, DoubleCheck.lazy(lazyTrackingServiceProvider));
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(lazyMacroRegistryProvider));
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectLazyQueueITService(instance, DoubleCheck.lazy(lazyQueueITServiceProvider));
    injectLazySectionLoader(instance, DoubleCheck.lazy(lazySectionLoaderProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  // The only way to get an injector; it wraps the eleven providers without resolving any of them.
  public static MembersInjector<ErrorHandler> create(Provider<TrackingService> lazyTrackingServiceProvider, Provider<StyleRegistry> styleRegistryProvider, Provider<MacroRegistry> lazyMacroRegistryProvider, Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider, Provider<OAuthService> oAuthServiceProvider, Provider<QueueITService> lazyQueueITServiceProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<ContextService> contextServiceProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<L10NService> l10NServiceProvider) {
    return new ErrorHandler_MembersInjector(lazyTrackingServiceProvider, styleRegistryProvider, lazyMacroRegistryProvider, stateServiceProvider, busProvider, oAuthServiceProvider, lazyQueueITServiceProvider, lazySectionLoaderProvider, contextServiceProvider, networkUtilsProvider, l10NServiceProvider);
  }

  // Writes the field directly, so ErrorHandler's field must stay non-private and in this package;
  // the annotation names the field this setter fills.
  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.lazyTrackingService")
  public static void injectLazyTrackingService(ErrorHandler instance, Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  // Receives an already built StyleRegistry, fetched from its provider when injectMembers ran.
  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.styleRegistry")
  public static void injectStyleRegistry(ErrorHandler instance, StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  // Stores the Lazy wrapper itself, not a registry; nothing is built until ErrorHandler calls get
  // on it.
  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.lazyMacroRegistry")
  public static void injectLazyMacroRegistry(ErrorHandler instance, Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.stateService")
  public static void injectStateService(ErrorHandler instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.bus")
  public static void injectBus(ErrorHandler instance, RxBus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.oAuthService")
  public static void injectOAuthService(ErrorHandler instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  // Stores only the wrapper, so a QueueITService that is never used is never created.
  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.lazyQueueITService")
  public static void injectLazyQueueITService(ErrorHandler instance, Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.lazySectionLoader")
  public static void injectLazySectionLoader(ErrorHandler instance, Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.contextService")
  public static void injectContextService(ErrorHandler instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.networkUtils")
  public static void injectNetworkUtils(ErrorHandler instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ErrorHandler.l10NService")
  public static void injectL10NService(ErrorHandler instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}

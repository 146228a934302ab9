/*
 * Assigns six fields of an OverlayService from providers. contextService, bus and
 * pushRegistrationService receive the provider's object at once. The client, the error handler and
 * the data loader are wrapped with DoubleCheck.lazy, so each of those fields holds a Lazy that
 * calls its provider on the first get() and returns the same object afterwards. The setters are
 * public and static, so they also work without an injector instance.
 */
package de.dravirix.app.services;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.ErrorHandler;
import okhttp3.OkHttpClient;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OverlayService_MembersInjector implements MembersInjector<OverlayService> {
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<RxBus> busProvider;

  // Despite the lazy prefix this is a plain provider; the Lazy wrapper is built in injectMembers.
  private final Provider<OkHttpClient> lazyClientProvider;

  private final Provider<ErrorHandler> lazyErrorHandlerProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<DataLoader> lazyDataLoaderProvider;

  // Private: instances come only from create, which takes the six providers in the same order.
  private OverlayService_MembersInjector(Provider<ContextService> contextServiceProvider, Provider<RxBus> busProvider, Provider<OkHttpClient> lazyClientProvider, Provider<ErrorHandler> lazyErrorHandlerProvider, Provider<PushRegistrationService> pushRegistrationServiceProvider, Provider<DataLoader> lazyDataLoaderProvider) {
    this.contextServiceProvider = contextServiceProvider;
    this.busProvider = busProvider;
    this.lazyClientProvider = lazyClientProvider;
    this.lazyErrorHandlerProvider = lazyErrorHandlerProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.lazyDataLoaderProvider = lazyDataLoaderProvider;
  }

  @Override
  public void injectMembers(OverlayService instance) {
    // Fields are set in this order; an exception from any get() leaves the later fields
    // unassigned.
    injectContextService(instance, contextServiceProvider.get());
    injectBus(instance, busProvider.get());
    // Each injectMembers call builds a new Lazy, so caching is per instance: two injected
    // instances each call the provider once, on their own first get().
    injectLazyClient(instance, DoubleCheck.lazy(lazyClientProvider));
    injectLazyErrorHandler(instance, DoubleCheck.lazy(lazyErrorHandlerProvider));
    // Unlike the data loader, the push registration service is obtained now, so it is created
    // during injection.
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    injectLazyDataLoader(instance, DoubleCheck.lazy(lazyDataLoaderProvider));
  }

  public static MembersInjector<OverlayService> create(Provider<ContextService> contextServiceProvider, Provider<RxBus> busProvider, Provider<OkHttpClient> lazyClientProvider, Provider<ErrorHandler> lazyErrorHandlerProvider, Provider<PushRegistrationService> pushRegistrationServiceProvider, Provider<DataLoader> lazyDataLoaderProvider) {
    return new OverlayService_MembersInjector(contextServiceProvider, busProvider, lazyClientProvider, lazyErrorHandlerProvider, pushRegistrationServiceProvider, lazyDataLoaderProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.services.OverlayService.contextService")
  public static void injectContextService(OverlayService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.OverlayService.bus")
  public static void injectBus(OverlayService instance, RxBus bus) {
    instance.bus = bus;
  }

  // The setter takes the Lazy itself, not an OkHttpClient; no client is requested until
  // lazyClient.get() is called.
  @InjectedFieldSignature("de.dravirix.app.services.OverlayService.lazyClient")
  public static void injectLazyClient(OverlayService instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  @InjectedFieldSignature("de.dravirix.app.services.OverlayService.lazyErrorHandler")
  public static void injectLazyErrorHandler(OverlayService instance, Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }

  @InjectedFieldSignature("de.dravirix.app.services.OverlayService.pushRegistrationService")
  public static void injectPushRegistrationService(OverlayService instance, PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.OverlayService.lazyDataLoader")
  public static void injectLazyDataLoader(OverlayService instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }
}

/*
 * Fills the dependency fields of an InAppNavigatorService after it has been created, assigning
 * each field directly. create captures one provider per field, and injectMembers resolves them all
 * in one pass. It calls get at once for four fields and wraps the other three in lazy holders, so
 * those objects are built only when first used. Each static inject method sets one field and can
 * be called on its own. They compile only while the target fields are not private and the target
 * class stays in this package.
 */
package de.dravirix.app.services;

import android.content.Context;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.CrunchifyInMemoryCache;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InAppNavigatorService_MembersInjector implements MembersInjector<InAppNavigatorService> {
  // One provider per injected field, in the order injectMembers applies them. A Lazy field's
  // provider is of the plain type and is wrapped only at injection time.
  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<TrackingService> lazyTrackingServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<CrunchifyInMemoryCache> lazyMemoryCacheProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  // Private, so instances come only through create.
  private InAppNavigatorService_MembersInjector(Provider<IntentBuilder> intentBuilderProvider, Provider<Context> appContextProvider, Provider<ContextService> contextServiceProvider, Provider<TrackingService> lazyTrackingServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<CrunchifyInMemoryCache> lazyMemoryCacheProvider, Provider<DataLoader> dataLoaderProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.lazyTrackingServiceProvider = lazyTrackingServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.lazyMemoryCacheProvider = lazyMemoryCacheProvider;
    this.dataLoaderProvider = dataLoaderProvider;
  }

  @Override
  public void injectMembers(InAppNavigatorService instance) {
    // The get of each non-lazy provider runs here, during injection, so any of those objects not
    // yet built is created now.
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    // DoubleCheck.lazy puts off the provider until the field's first get and returns that same
    // object on every later get. So the tracking service, localisation service and memory cache
    // are not built while the navigator is injected.
    injectLazyTrackingService(instance, DoubleCheck.lazy(lazyTrackingServiceProvider));
    injectL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    injectLazyMemoryCache(instance, DoubleCheck.lazy(lazyMemoryCacheProvider));
    injectDataLoader(instance, dataLoaderProvider.get());
  }

  public static MembersInjector<InAppNavigatorService> create(Provider<IntentBuilder> intentBuilderProvider, Provider<Context> appContextProvider, Provider<ContextService> contextServiceProvider, Provider<TrackingService> lazyTrackingServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<CrunchifyInMemoryCache> lazyMemoryCacheProvider, Provider<DataLoader> dataLoaderProvider) {
    return new InAppNavigatorService_MembersInjector(intentBuilderProvider, appContextProvider, contextServiceProvider, lazyTrackingServiceProvider, l10NServiceProvider, lazyMemoryCacheProvider, dataLoaderProvider);
  }

  // The annotation names the field this method writes. The body assigns it without any check, so a
  // null from a provider is stored as is.
  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.intentBuilder")
  public static void injectIntentBuilder(InAppNavigatorService instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.appContext")
  public static void injectAppContext(InAppNavigatorService instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.contextService")
  public static void injectContextService(InAppNavigatorService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.lazyTrackingService")
  public static void injectLazyTrackingService(InAppNavigatorService instance, Lazy<TrackingService> lazyTrackingService) {
    // The holder is stored, not the service, and code in InAppNavigatorService reaches the service
    // through get.
    instance.lazyTrackingService = lazyTrackingService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.l10NService")
  public static void injectL10NService(InAppNavigatorService instance, Lazy<L10NService> l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.lazyMemoryCache")
  public static void injectLazyMemoryCache(InAppNavigatorService instance, Lazy<CrunchifyInMemoryCache> lazyMemoryCache) {
    instance.lazyMemoryCache = lazyMemoryCache;
  }

  @InjectedFieldSignature("de.dravirix.app.services.InAppNavigatorService.dataLoader")
  public static void injectDataLoader(InAppNavigatorService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }
}

/*
 * Fills the injected fields of a TrackingService that already exists. create keeps one provider
 * per field, and injectMembers takes a value from each provider and passes it to a static setter
 * that writes the field directly. The context, context service, A/B testing service and bus get
 * their instances at once. The cookie, consent and database services are wrapped so that each is
 * built on its first get() and reused after that. Because the setters assign the fields directly,
 * those fields must stay visible to this package and keep the names given in the annotations.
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
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {
  // Supplies the appContext field; each other provider field maps one to one onto the field it is
  // named after.
  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  private final Provider<RxBus> busProvider;

  // Used only through DoubleCheck.lazy, so no CookieService is created while the fields are
  // injected.
  private final Provider<CookieService> lazyCookieServiceProvider;

  private final Provider<ConsentService> lazyConsentServiceProvider;

  private final Provider<DatabaseService> lazyDatabaseServiceProvider;

  // Only keeps the providers; nothing is requested from them until injectMembers runs.
  private TrackingService_MembersInjector(Provider<Context> appContextProvider, Provider<ContextService> contextServiceProvider, Provider<ABTestingService> abTestingServiceProvider, Provider<RxBus> busProvider, Provider<CookieService> lazyCookieServiceProvider, Provider<ConsentService> lazyConsentServiceProvider, Provider<DatabaseService> lazyDatabaseServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.busProvider = busProvider;
    this.lazyCookieServiceProvider = lazyCookieServiceProvider;
    this.lazyConsentServiceProvider = lazyConsentServiceProvider;
    this.lazyDatabaseServiceProvider = lazyDatabaseServiceProvider;
  }

  @Override
  public void injectMembers(TrackingService instance) {
    // These four calls ask their providers for a value right away, so everything these services
    // depend on must be resolvable at injection time.
    injectAppContext(instance, appContextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectAbTestingService(instance, abTestingServiceProvider.get());
    injectBus(instance, busProvider.get());
    // DoubleCheck.lazy returns a wrapper whose first get() calls the provider under a lock and
    // caches the result. Later get() calls return that same instance.
    injectLazyCookieService(instance, DoubleCheck.lazy(lazyCookieServiceProvider));
    injectLazyConsentService(instance, DoubleCheck.lazy(lazyConsentServiceProvider));
    injectLazyDatabaseService(instance, DoubleCheck.lazy(lazyDatabaseServiceProvider));
  }

  // All seven arguments are passed on in the constructor's order; each parameter differs from the
  // others only in its type.
  public static MembersInjector<TrackingService> create(Provider<Context> appContextProvider, Provider<ContextService> contextServiceProvider, Provider<ABTestingService> abTestingServiceProvider, Provider<RxBus> busProvider, Provider<CookieService> lazyCookieServiceProvider, Provider<ConsentService> lazyConsentServiceProvider, Provider<DatabaseService> lazyDatabaseServiceProvider) {
    return new TrackingService_MembersInjector(appContextProvider, contextServiceProvider, abTestingServiceProvider, busProvider, lazyCookieServiceProvider, lazyConsentServiceProvider, lazyDatabaseServiceProvider);
  }

  // The annotation records the target field by its fully qualified name. The setter assigns that
  // field directly, so it must exist under this name in TrackingService.
  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.appContext")
  public static void injectAppContext(TrackingService instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.contextService")
  public static void injectContextService(TrackingService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.abTestingService")
  public static void injectAbTestingService(TrackingService instance, ABTestingService abTestingService) {
    instance.abTestingService = abTestingService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.bus")
  public static void injectBus(TrackingService instance, RxBus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.lazyCookieService")
  public static void injectLazyCookieService(TrackingService instance, Lazy<CookieService> lazyCookieService) {
    instance.lazyCookieService = lazyCookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.lazyConsentService")
  public static void injectLazyConsentService(TrackingService instance, Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.TrackingService.lazyDatabaseService")
  public static void injectLazyDatabaseService(TrackingService instance, Lazy<DatabaseService> lazyDatabaseService) {
    instance.lazyDatabaseService = lazyDatabaseService;
  }
}

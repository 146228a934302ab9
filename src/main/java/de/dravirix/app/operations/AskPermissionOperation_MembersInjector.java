/*
 * Dagger MembersInjector that sets six fields of an existing AskPermissionOperation. Three receive
 * a value taken straight from their Provider during injection: state, shared preferences and
 * context. The other three, GPS, consent and tracking, receive a dagger.Lazy made by
 * DoubleCheck.lazy, so the service is obtained only when the operation first calls get on it, and
 * that first result is kept for later calls. Each static inject method assigns one field, named in
 * its @InjectedFieldSignature.
 */
package de.dravirix.app.operations;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AskPermissionOperation_MembersInjector implements MembersInjector<AskPermissionOperation> {
  // Supplies a Lazy<GpsService> field; the injector wraps this Provider instead of calling get, so
  // no GpsService is obtained during injection.
  private final Provider<GpsService> lazyGpsServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<ConsentService> lazyConsentServiceProvider;

  private final Provider<SharedPreferencesService> sharedPrefProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<TrackingService> lazyTrackingServiceProvider;

  // Private, so instances come only from create.
  private AskPermissionOperation_MembersInjector(Provider<GpsService> lazyGpsServiceProvider, Provider<StateService> stateServiceProvider, Provider<ConsentService> lazyConsentServiceProvider, Provider<SharedPreferencesService> sharedPrefProvider, Provider<ContextService> contextServiceProvider, Provider<TrackingService> lazyTrackingServiceProvider) {
    this.lazyGpsServiceProvider = lazyGpsServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.lazyConsentServiceProvider = lazyConsentServiceProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.lazyTrackingServiceProvider = lazyTrackingServiceProvider;
  }

  @Override
  public void injectMembers(AskPermissionOperation instance) {
    // A new Lazy is made per injectMembers call, so each injected operation caches its own result,
    // though the Provider's binding may still hand both the same object.
    injectLazyGpsService(instance, DoubleCheck.lazy(lazyGpsServiceProvider));
    // Plain get resolves the state service now, so any failure to obtain it surfaces during
    // injection, unlike the three lazy fields.
    injectStateService(instance, stateServiceProvider.get());
    injectLazyConsentService(instance, DoubleCheck.lazy(lazyConsentServiceProvider));
    injectSharedPref(instance, sharedPrefProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectLazyTrackingService(instance, DoubleCheck.lazy(lazyTrackingServiceProvider));
  }

  // Parameter order must match the private constructor's, as the three lazy and three eager
  // Providers are stored by position.
  public static MembersInjector<AskPermissionOperation> create(Provider<GpsService> lazyGpsServiceProvider, Provider<StateService> stateServiceProvider, Provider<ConsentService> lazyConsentServiceProvider, Provider<SharedPreferencesService> sharedPrefProvider, Provider<ContextService> contextServiceProvider, Provider<TrackingService> lazyTrackingServiceProvider) {
    return new AskPermissionOperation_MembersInjector(lazyGpsServiceProvider, stateServiceProvider, lazyConsentServiceProvider, sharedPrefProvider, contextServiceProvider, lazyTrackingServiceProvider);
  }

  // Receives the Lazy wrapper itself; the operation must call get on it to reach the GpsService.
  @InjectedFieldSignature("de.dravirix.app.operations.AskPermissionOperation.lazyGpsService")
  public static void injectLazyGpsService(AskPermissionOperation instance, Lazy<GpsService> lazyGpsService) {
    instance.lazyGpsService = lazyGpsService;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AskPermissionOperation.stateService")
  public static void injectStateService(AskPermissionOperation instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AskPermissionOperation.lazyConsentService")
  public static void injectLazyConsentService(AskPermissionOperation instance, Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AskPermissionOperation.sharedPref")
  public static void injectSharedPref(AskPermissionOperation instance, SharedPreferencesService sharedPref) {
    // Set to the service object itself, not a Lazy, so it is usable as soon as injectMembers
    // returns.
    instance.sharedPref = sharedPref;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AskPermissionOperation.contextService")
  public static void injectContextService(AskPermissionOperation instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AskPermissionOperation.lazyTrackingService")
  public static void injectLazyTrackingService(AskPermissionOperation instance, Lazy<TrackingService> lazyTrackingService) {
    // The tracking Lazy caches after its first get, so later calls return that same
    // TrackingService.
    instance.lazyTrackingService = lazyTrackingService;
  }
}

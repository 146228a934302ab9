/*
 * Fills the five dependency fields of an ExceptionHandler for Dagger. A component makes the
 * injector through create, and injectMembers then resolves every provider at once and passes each
 * value to a static setter that writes one package-visible field of the handler.
 */
package de.dravirix.app.utils;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExceptionHandler_MembersInjector implements MembersInjector<ExceptionHandler> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  private ExceptionHandler_MembersInjector(Provider<TrackingService> trackingServiceProvider, Provider<Context> appContextProvider, Provider<StateService> stateServiceProvider, Provider<RegistryService> registryServiceProvider, Provider<ContextService> contextServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.appContextProvider = appContextProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
  }

  @Override
  public void injectMembers(ExceptionHandler instance) {
    injectTrackingService(instance, trackingServiceProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
  }

  // The sole way to obtain an injector; the component passes its providers in the constructor's
  // order.
  public static MembersInjector<ExceptionHandler> create(Provider<TrackingService> trackingServiceProvider, Provider<Context> appContextProvider, Provider<StateService> stateServiceProvider, Provider<RegistryService> registryServiceProvider, Provider<ContextService> contextServiceProvider) {
    return new ExceptionHandler_MembersInjector(trackingServiceProvider, appContextProvider, stateServiceProvider, registryServiceProvider, contextServiceProvider);
  }

  // Writes the field directly, so ExceptionHandler's field must stay non-private and in this
  // package; the annotation names the field for Dagger.
  @InjectedFieldSignature("de.dravirix.app.utils.ExceptionHandler.trackingService")
  public static void injectTrackingService(ExceptionHandler instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  // Stores whatever Context the provider returned; no check or conversion happens here.
  @InjectedFieldSignature("de.dravirix.app.utils.ExceptionHandler.appContext")
  public static void injectAppContext(ExceptionHandler instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ExceptionHandler.stateService")
  public static void injectStateService(ExceptionHandler instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ExceptionHandler.registryService")
  public static void injectRegistryService(ExceptionHandler instance, RegistryService registryService) {
    instance.registryService = registryService;
  }

  @InjectedFieldSignature("de.dravirix.app.utils.ExceptionHandler.contextService")
  public static void injectContextService(ExceptionHandler instance, ContextService contextService) {
    instance.contextService = contextService;
  }
}

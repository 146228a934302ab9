/*
 * Assigns eight fields of a PushRegistrationService. create stores one provider per field.
 * injectMembers fetches seven of them at once with get() and wraps only the data loader provider
 * in DoubleCheck.lazy, so that field holds a Lazy which calls its provider on the first get() and
 * hands back the same DataLoader after that. Each public static setter writes one field directly,
 * so the fields must be accessible from this package, and a caller can set a single field without
 * an injector.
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
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushRegistrationService_MembersInjector implements MembersInjector<PushRegistrationService> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<DataLoader> lazyDataLoaderProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<DefaultEnvironment> environmentProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  // Private: create is the only way to build one, with the providers in the same order as
  // injectMembers uses them.
  private PushRegistrationService_MembersInjector(Provider<DatabaseService> databaseServiceProvider, Provider<Context> contextProvider, Provider<ContextService> contextServiceProvider, Provider<DataLoader> lazyDataLoaderProvider, Provider<StateService> stateServiceProvider, Provider<DefaultEnvironment> environmentProvider, Provider<L10NService> l10NServiceProvider, Provider<RxBus> rxBusProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.contextProvider = contextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.lazyDataLoaderProvider = lazyDataLoaderProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.environmentProvider = environmentProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public void injectMembers(PushRegistrationService instance) {
    // This order fixes when each dependency is obtained; if a get() throws, the fields after it
    // stay unassigned and the instance is left partly injected.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    // The data loader is not created here; each injection builds its own Lazy, so the first
    // lazyDataLoader.get() on this instance calls the provider and later calls reuse that result.
    injectLazyDataLoader(instance, DoubleCheck.lazy(lazyDataLoaderProvider));
    injectStateService(instance, stateServiceProvider.get());
    // The environment and the localization service are fetched at once like the rest, so they
    // exist before injectMembers returns.
    injectEnvironment(instance, environmentProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  public static MembersInjector<PushRegistrationService> create(Provider<DatabaseService> databaseServiceProvider, Provider<Context> contextProvider, Provider<ContextService> contextServiceProvider, Provider<DataLoader> lazyDataLoaderProvider, Provider<StateService> stateServiceProvider, Provider<DefaultEnvironment> environmentProvider, Provider<L10NService> l10NServiceProvider, Provider<RxBus> rxBusProvider) {
    return new PushRegistrationService_MembersInjector(databaseServiceProvider, contextProvider, contextServiceProvider, lazyDataLoaderProvider, stateServiceProvider, environmentProvider, l10NServiceProvider, rxBusProvider);
  }

  // The annotation names the field this setter writes; each of the eight setters is a single
  // assignment with no null check, so a null argument is stored as it is.
  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.databaseService")
  public static void injectDatabaseService(PushRegistrationService instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.context")
  public static void injectContext(PushRegistrationService instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.contextService")
  public static void injectContextService(PushRegistrationService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  // Takes a Lazy rather than a DataLoader; passing one Lazy to several instances lets them share
  // one cached loader.
  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.lazyDataLoader")
  public static void injectLazyDataLoader(PushRegistrationService instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.stateService")
  public static void injectStateService(PushRegistrationService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.environment")
  public static void injectEnvironment(PushRegistrationService instance, DefaultEnvironment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.l10NService")
  public static void injectL10NService(PushRegistrationService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.PushRegistrationService.rxBus")
  public static void injectRxBus(PushRegistrationService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}

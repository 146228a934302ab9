/*
 * Dagger MembersInjector that fills five fields of an AbstractOperation that already exists: app
 * context, bus, localisation service, state service and native view build service. create keeps
 * one Provider per field. Each injectMembers call asks every Provider for a value at that moment
 * and passes it to the matching static inject method, which only assigns the field.
 */
package de.dravirix.app.operations;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractOperation_MembersInjector implements MembersInjector<AbstractOperation> {
  // Providers are kept rather than values, so each injection asks again; whether that gives a
  // fresh or a shared object depends on the Provider's binding.
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // Private, so instances come only from create.
  private AbstractOperation_MembersInjector(Provider<Context> appContextProvider, Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  // Assigns in declaration order; if a Provider throws, the fields after it stay unset on the
  // instance.
  @Override
  public void injectMembers(AbstractOperation instance) {
    injectAppContext(instance, appContextProvider.get());
    injectBus(instance, busProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  // Arguments must be passed in the same order as the constructor's parameters, since all five
  // have distinct types only by generics.
  public static MembersInjector<AbstractOperation> create(Provider<Context> appContextProvider, Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new AbstractOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider);
  }

  // The annotation names the exact target field, which lets Dagger map this method to
  // AbstractOperation.appContext.
  @InjectedFieldSignature("de.dravirix.app.operations.AbstractOperation.appContext")
  public static void injectAppContext(AbstractOperation instance, Context appContext) {
    // A direct field write from this class requires the field to be non-private and visible within
    // this package.
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AbstractOperation.bus")
  public static void injectBus(AbstractOperation instance, RxBus bus) {
    // Same pattern for every field: the injected value is assigned as is, with no null check.
    instance.bus = bus;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AbstractOperation.l10NService")
  public static void injectL10NService(AbstractOperation instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AbstractOperation.stateService")
  public static void injectStateService(AbstractOperation instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.AbstractOperation.nativeViewBuildService")
  public static void injectNativeViewBuildService(AbstractOperation instance, NativeViewBuildService nativeViewBuildService) {
    // The last of the five; adding a field to AbstractOperation needs a matching provider,
    // constructor argument and inject method here.
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}

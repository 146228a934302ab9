/*
 * Sets the five injectable fields of a DataLoader from providers that are passed once to create().
 * Every field is resolved eagerly: injectMembers calls each provider's get() in field order and
 * hands the result to a static setter that assigns it directly. As a result, all five dependencies
 * exist before injectMembers returns, and no Lazy is involved.
 */
package de.dravirix.app.loader;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.utils.NetworkUtils;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLoader_MembersInjector implements MembersInjector<DataLoader> {
  private final Provider<MacroStateService> macroStateServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  // Only create() calls this constructor; it stores the providers without calling them, so nothing
  // is built until injectMembers runs.
  private DataLoader_MembersInjector(Provider<MacroStateService> macroStateServiceProvider, Provider<ContextService> contextServiceProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<Context> appContextProvider, Provider<RxBus> busProvider) {
    this.macroStateServiceProvider = macroStateServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(DataLoader instance) {
    // Fields are resolved in declaration order; if one get() throws, the fields before it stay
    // assigned and the later ones keep their default null.
    injectMacroStateService(instance, macroStateServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<DataLoader> create(Provider<MacroStateService> macroStateServiceProvider, Provider<ContextService> contextServiceProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<Context> appContextProvider, Provider<RxBus> busProvider) {
    return new DataLoader_MembersInjector(macroStateServiceProvider, contextServiceProvider, networkUtilsProvider, appContextProvider, busProvider);
  }

  // The annotation string must name the DataLoader field written below, and that field must be
  // visible within this package for the assignment to compile.
  @InjectedFieldSignature("de.dravirix.app.loader.DataLoader.macroStateService")
  public static void injectMacroStateService(DataLoader instance, MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.DataLoader.contextService")
  public static void injectContextService(DataLoader instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.DataLoader.networkUtils")
  public static void injectNetworkUtils(DataLoader instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.DataLoader.appContext")
  public static void injectAppContext(DataLoader instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.DataLoader.bus")
  public static void injectBus(DataLoader instance, RxBus bus) {
    // Assigns whatever it is given, null included, with no check.
    instance.bus = bus;
  }
}

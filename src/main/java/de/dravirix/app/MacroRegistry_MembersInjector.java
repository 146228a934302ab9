/*
 * Fills the five injected fields of a MacroRegistry, each from its own provider. A component
 * builds the injector once through create, keeping the providers, and then calls injectMembers for
 * each registry it sets up. Four fields receive the instance their provider returns at injection
 * time. The component factory field is the exception: it receives a Lazy wrapper, so no factory is
 * created until the registry first asks for one. The static inject methods each set a single field
 * and can also be called directly.
 */
package de.dravirix.app;

import android.content.Context;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MacroRegistry_MembersInjector implements MembersInjector<MacroRegistry> {
  private final Provider<Context> appContextProvider;

  private final Provider<DefaultEnvironment> defaultEnvironmentProvider;

  // Held as a plain provider; injectMembers wraps it in a Lazy instead of calling get on it.
  private final Provider<ComponentFactory> lazyComponentFactoryProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<MacroStateService> macroStateServiceProvider;

  // Private, so instances come only from create; each provider is kept and then asked again on
  // every injectMembers call.
  private MacroRegistry_MembersInjector(Provider<Context> appContextProvider, Provider<DefaultEnvironment> defaultEnvironmentProvider, Provider<ComponentFactory> lazyComponentFactoryProvider, Provider<ContextService> contextServiceProvider, Provider<MacroStateService> macroStateServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.defaultEnvironmentProvider = defaultEnvironmentProvider;
    this.lazyComponentFactoryProvider = lazyComponentFactoryProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.macroStateServiceProvider = macroStateServiceProvider;
  }

  @Override
  public void injectMembers(MacroRegistry instance) {
    // Provider calls run in field order, so a provider that fails stops injection partway and
    // leaves the later fields unset.
    injectAppContext(instance, appContextProvider.get());
    injectDefaultEnvironment(instance, defaultEnvironmentProvider.get());
    // DoubleCheck.lazy gives a Lazy that calls the provider on its first get and then returns that
    // same instance. Within one registry the factory is therefore created once, and only when it
    // is first used.
    injectLazyComponentFactory(instance, DoubleCheck.lazy(lazyComponentFactoryProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectMacroStateService(instance, macroStateServiceProvider.get());
  }

  // Factory entry point: stores the five providers in the order given and does no other work.
  public static MembersInjector<MacroRegistry> create(Provider<Context> appContextProvider, Provider<DefaultEnvironment> defaultEnvironmentProvider, Provider<ComponentFactory> lazyComponentFactoryProvider, Provider<ContextService> contextServiceProvider, Provider<MacroStateService> macroStateServiceProvider) {
    return new MacroRegistry_MembersInjector(appContextProvider, defaultEnvironmentProvider, lazyComponentFactoryProvider, contextServiceProvider, macroStateServiceProvider);
  }

  // Each static setter assigns its field directly, so the field must be reachable from this
  // package; a null argument is stored as given.
  @InjectedFieldSignature("de.dravirix.app.MacroRegistry.appContext")
  public static void injectAppContext(MacroRegistry instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.MacroRegistry.defaultEnvironment")
  public static void injectDefaultEnvironment(MacroRegistry instance, DefaultEnvironment defaultEnvironment) {
    instance.defaultEnvironment = defaultEnvironment;
  }

  @InjectedFieldSignature("de.dravirix.app.MacroRegistry.lazyComponentFactory")
  public static void injectLazyComponentFactory(MacroRegistry instance, Lazy<ComponentFactory> lazyComponentFactory) {
    instance.lazyComponentFactory = lazyComponentFactory;
  }

  @InjectedFieldSignature("de.dravirix.app.MacroRegistry.contextService")
  public static void injectContextService(MacroRegistry instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.MacroRegistry.macroStateService")
  public static void injectMacroStateService(MacroRegistry instance, MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }
}

/*
 * Fills eleven fields of a BottomNavFragmentViewModel from eleven Providers. create stores the
 * providers. injectMembers then calls one static inject method per field in a fixed order, with
 * one get() per provider per call. The OAuthService is the exception: it is wrapped as a Lazy, so
 * it is fetched only when first asked for and then reused. The static inject methods assign
 * package-visible fields directly, so they also work on their own with any value.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import android.content.Context;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.ErrorHandler;

/**
 * No qualifier is listed, so each dependency is matched by its type alone; the suppressions cover
 * the raw Provider and Lazy types.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomNavFragmentViewModel_MembersInjector implements MembersInjector<BottomNavFragmentViewModel> {
  // One provider per injected field, in the same order injectMembers uses them.
  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // Its value is never fetched here; it is only wrapped for lazy lookup.
  private final Provider<OAuthService> lazyOAuthServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  // Private, so create is the only way to get an injector.
  private BottomNavFragmentViewModel_MembersInjector(Provider<Context> appContextProvider, Provider<ContextService> contextServiceProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<OAuthService> lazyOAuthServiceProvider, Provider<RxBus> busProvider, Provider<SectionLoader> sectionLoaderProvider, Provider<StateService> stateServiceProvider, Provider<ComponentFactory> componentFactoryProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider, Provider<StyleRegistry> styleRegistryProvider, Provider<MacroRegistry> macroRegistryProvider) {
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.lazyOAuthServiceProvider = lazyOAuthServiceProvider;
    this.busProvider = busProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.macroRegistryProvider = macroRegistryProvider;
  }

  @Override
  public void injectMembers(BottomNavFragmentViewModel instance) {
    // The application context comes first, before the services that follow.
    injectAppContext(instance, appContextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    // DoubleCheck.lazy calls the provider on the first Lazy.get() and returns that same instance
    // afterwards, so building the view model does not create an OAuthService.
    injectLazyOAuthService(instance, DoubleCheck.lazy(lazyOAuthServiceProvider));
    injectBus(instance, busProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    // The macro registry is the last field set, so code relying on all eleven fields must run
    // after injectMembers returns.
    injectMacroRegistry(instance, macroRegistryProvider.get());
  }

  // The arguments keep the constructor's order; passing two providers of one type in swapped
  // positions would compile and wire the wrong fields.
  public static MembersInjector<BottomNavFragmentViewModel> create(Provider<Context> appContextProvider, Provider<ContextService> contextServiceProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<OAuthService> lazyOAuthServiceProvider, Provider<RxBus> busProvider, Provider<SectionLoader> sectionLoaderProvider, Provider<StateService> stateServiceProvider, Provider<ComponentFactory> componentFactoryProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider, Provider<StyleRegistry> styleRegistryProvider, Provider<MacroRegistry> macroRegistryProvider) {
    return new BottomNavFragmentViewModel_MembersInjector(appContextProvider, contextServiceProvider, errorHandlerProvider, lazyOAuthServiceProvider, busProvider, sectionLoaderProvider, stateServiceProvider, componentFactoryProvider, inAppNavigatorServiceProvider, styleRegistryProvider, macroRegistryProvider);
  }

  // The annotation names the exact field this method writes.
  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.appContext")
  public static void injectAppContext(BottomNavFragmentViewModel instance, Context appContext) {
    // A plain assignment: a null context is stored as given.
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.contextService")
  public static void injectContextService(BottomNavFragmentViewModel instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.errorHandler")
  public static void injectErrorHandler(BottomNavFragmentViewModel instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.lazyOAuthService")
  public static void injectLazyOAuthService(BottomNavFragmentViewModel instance, Lazy<OAuthService> lazyOAuthService) {
    // The Lazy itself is stored; callers resolve it with get() when they need the service.
    instance.lazyOAuthService = lazyOAuthService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.bus")
  public static void injectBus(BottomNavFragmentViewModel instance, RxBus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.sectionLoader")
  public static void injectSectionLoader(BottomNavFragmentViewModel instance, SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.stateService")
  public static void injectStateService(BottomNavFragmentViewModel instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.componentFactory")
  public static void injectComponentFactory(BottomNavFragmentViewModel instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.inAppNavigatorService")
  public static void injectInAppNavigatorService(BottomNavFragmentViewModel instance, InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.styleRegistry")
  public static void injectStyleRegistry(BottomNavFragmentViewModel instance, StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel.macroRegistry")
  public static void injectMacroRegistry(BottomNavFragmentViewModel instance, MacroRegistry macroRegistry) {
    // Each inject method writes exactly one field and nothing else, so calling one alone changes
    // only that dependency.
    instance.macroRegistry = macroRegistry;
  }
}

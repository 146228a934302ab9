/*
 * Fills the injected fields of an L10NService after it has been constructed. injectMembers reads
 * six providers in a fixed order. The HTTP client, startup loader and context service are wrapped
 * with DoubleCheck.lazy, so each is created on its first get() and then reused. The app context,
 * resources and state service are fetched at once and stored directly. The static inject methods
 * assign package-visible fields and can also be called one at a time.
 */
package de.dravirix.app.l10n;

import android.content.Context;
import android.content.res.Resources;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.StateService;
import okhttp3.OkHttpClient;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class L10NService_MembersInjector implements MembersInjector<L10NService> {
  // The providers are read only inside injectMembers, so one injector can fill several instances.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<StartupLoader> startupLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<StateService> stateServiceProvider;

  private L10NService_MembersInjector(Provider<OkHttpClient> clientProvider, Provider<Context> appContextProvider, Provider<StartupLoader> startupLoaderProvider, Provider<ContextService> contextServiceProvider, Provider<Resources> resourcesProvider, Provider<StateService> stateServiceProvider) {
    this.clientProvider = clientProvider;
    this.appContextProvider = appContextProvider;
    this.startupLoaderProvider = startupLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.stateServiceProvider = stateServiceProvider;
  }

  @Override
  public void injectMembers(L10NService instance) {
    // Wrapping defers building the client until the service first asks for it; the same Lazy then
    // keeps returning that one instance.
    injectClient(instance, DoubleCheck.lazy(clientProvider));
    // Resolved eagerly, so this provider must be able to supply a value at injection time.
    injectAppContext(instance, appContextProvider.get());
    injectStartupLoader(instance, DoubleCheck.lazy(startupLoaderProvider));
    injectContextService(instance, DoubleCheck.lazy(contextServiceProvider));
    injectResources(instance, resourcesProvider.get());
    injectStateService(instance, stateServiceProvider.get());
  }

  // The constructor is private, so instances come only from this factory.
  public static MembersInjector<L10NService> create(Provider<OkHttpClient> clientProvider, Provider<Context> appContextProvider, Provider<StartupLoader> startupLoaderProvider, Provider<ContextService> contextServiceProvider, Provider<Resources> resourcesProvider, Provider<StateService> stateServiceProvider) {
    return new L10NService_MembersInjector(clientProvider, appContextProvider, startupLoaderProvider, contextServiceProvider, resourcesProvider, stateServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.l10n.L10NService.client")
  public static void injectClient(L10NService instance, Lazy<OkHttpClient> client) {
    instance.client = client;
  }

  @InjectedFieldSignature("de.dravirix.app.l10n.L10NService.appContext")
  public static void injectAppContext(L10NService instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.l10n.L10NService.startupLoader")
  public static void injectStartupLoader(L10NService instance, Lazy<StartupLoader> startupLoader) {
    instance.startupLoader = startupLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.l10n.L10NService.contextService")
  public static void injectContextService(L10NService instance, Lazy<ContextService> contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.l10n.L10NService.resources")
  public static void injectResources(L10NService instance, Resources resources) {
    instance.resources = resources;
  }

  @InjectedFieldSignature("de.dravirix.app.l10n.L10NService.stateService")
  public static void injectStateService(L10NService instance, StateService stateService) {
    instance.stateService = stateService;
  }
}

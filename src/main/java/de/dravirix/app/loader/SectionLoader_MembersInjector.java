/*
 * Populates a SectionLoader's nine injectable fields from providers stored by create().
 * injectMembers treats bus differently from the rest: busProvider is wrapped by DoubleCheck.lazy,
 * so the RxBus is obtained only on the loader's first bus.get(). The other eight providers are
 * called immediately with get(). Each value goes through a static setter that writes one field,
 * and a component can call these setters directly instead of going through an injector instance.
 */
package de.dravirix.app.loader;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.NetworkUtils;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionLoader_MembersInjector implements MembersInjector<SectionLoader> {
  // The only provider here that is not called during injection; injectMembers wraps it in a Lazy
  // instead.
  private final Provider<RxBus> busProvider;

  private final Provider<CrunchifyInMemoryCache> cacheProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<MacroStateService> macroStateServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  // Parameter order matters because create() forwards its nine arguments positionally; all nine
  // provider types differ, so a mis-ordered call fails to compile rather than mixing up fields.
  private SectionLoader_MembersInjector(Provider<RxBus> busProvider, Provider<CrunchifyInMemoryCache> cacheProvider, Provider<MacroRegistry> macroRegistryProvider, Provider<StyleRegistry> styleRegistryProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<RegistryService> registryServiceProvider, Provider<ContextService> contextServiceProvider, Provider<MacroStateService> macroStateServiceProvider, Provider<QueueITService> queueITServiceProvider) {
    this.busProvider = busProvider;
    this.cacheProvider = cacheProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.macroStateServiceProvider = macroStateServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
  }

  @Override
  public void injectMembers(SectionLoader instance) {
    // DoubleCheck.lazy yields a Lazy whose first get() calls busProvider.get() once and caches the
    // result; later calls return that same bus.
    injectBus(instance, DoubleCheck.lazy(busProvider));
    // From here on, each get() runs during injection in field order; if one throws, injection
    // stops and the remaining fields keep their default null.
    injectCache(instance, cacheProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectMacroStateService(instance, macroStateServiceProvider.get());
    injectQueueITService(instance, queueITServiceProvider.get());
  }

  // Static factory and the only way to obtain this injector, because the constructor is private.
  public static MembersInjector<SectionLoader> create(Provider<RxBus> busProvider, Provider<CrunchifyInMemoryCache> cacheProvider, Provider<MacroRegistry> macroRegistryProvider, Provider<StyleRegistry> styleRegistryProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<RegistryService> registryServiceProvider, Provider<ContextService> contextServiceProvider, Provider<MacroStateService> macroStateServiceProvider, Provider<QueueITService> queueITServiceProvider) {
    return new SectionLoader_MembersInjector(busProvider, cacheProvider, macroRegistryProvider, styleRegistryProvider, networkUtilsProvider, registryServiceProvider, contextServiceProvider, macroStateServiceProvider, queueITServiceProvider);
  }

  // The field is typed Lazy<RxBus>, so SectionLoader code reaches the bus through bus.get() rather
  // than directly.
  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.bus")
  public static void injectBus(SectionLoader instance, Lazy<RxBus> bus) {
    instance.bus = bus;
  }

  // The annotation string must match the SectionLoader field written below; like every setter
  // here, it assigns its argument without checks, null included.
  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.cache")
  public static void injectCache(SectionLoader instance, CrunchifyInMemoryCache cache) {
    instance.cache = cache;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.macroRegistry")
  public static void injectMacroRegistry(SectionLoader instance, MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.styleRegistry")
  public static void injectStyleRegistry(SectionLoader instance, StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.networkUtils")
  public static void injectNetworkUtils(SectionLoader instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.registryService")
  public static void injectRegistryService(SectionLoader instance, RegistryService registryService) {
    instance.registryService = registryService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.contextService")
  public static void injectContextService(SectionLoader instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.macroStateService")
  public static void injectMacroStateService(SectionLoader instance, MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.SectionLoader.queueITService")
  public static void injectQueueITService(SectionLoader instance, QueueITService queueITService) {
    // Last field written, so once this line runs every injectable field of the SectionLoader has
    // been assigned.
    instance.queueITService = queueITService;
  }
}

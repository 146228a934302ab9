/*
 * Fills five Lazy fields of a ShowSectionCombinedOperation: macro registry, style registry, error
 * handler, section loader and QueueITService. create takes one provider per dependency in that
 * fixed order and keeps them. injectMembers wraps each provider in DoubleCheck.lazy and hands it
 * to the matching static setter, which writes the field on the instance. No provider is asked for
 * a value during injection, so each dependency is created only when the operation first uses it.
 */
package de.dravirix.app.operations;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowSectionCombinedOperation_MembersInjector implements MembersInjector<ShowSectionCombinedOperation> {
  // The providers are held as given and reached only through the Lazy handles built in
  // injectMembers.
  private final Provider<MacroRegistry> lazyMacroRegistryProvider;

  private final Provider<StyleRegistry> lazyStyleRegistryProvider;

  private final Provider<ErrorHandler> lazyErrorHandlerProvider;

  private final Provider<SectionLoader> lazySectionLoaderProvider;

  private final Provider<QueueITService> lazyQueueITServiceProvider;

  // Parameters share create's order. The constructor is private, so create is the only way to
  // obtain an injector.
  private ShowSectionCombinedOperation_MembersInjector(Provider<MacroRegistry> lazyMacroRegistryProvider, Provider<StyleRegistry> lazyStyleRegistryProvider, Provider<ErrorHandler> lazyErrorHandlerProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<QueueITService> lazyQueueITServiceProvider) {
    this.lazyMacroRegistryProvider = lazyMacroRegistryProvider;
    this.lazyStyleRegistryProvider = lazyStyleRegistryProvider;
    this.lazyErrorHandlerProvider = lazyErrorHandlerProvider;
    this.lazySectionLoaderProvider = lazySectionLoaderProvider;
    this.lazyQueueITServiceProvider = lazyQueueITServiceProvider;
  }

  @Override
  public void injectMembers(ShowSectionCombinedOperation instance) {
    // The five setters write distinct fields and depend on nothing but their own provider, so
    // their order here does not change the result. Each gets a separate handle that caches
    // independently.
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(lazyMacroRegistryProvider));
    injectLazyStyleRegistry(instance, DoubleCheck.lazy(lazyStyleRegistryProvider));
    injectLazyErrorHandler(instance, DoubleCheck.lazy(lazyErrorHandlerProvider));
    injectLazySectionLoader(instance, DoubleCheck.lazy(lazySectionLoaderProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(lazyQueueITServiceProvider));
  }

  // Providers are expected in the order macro registry, style registry, error handler, section
  // loader, QueueITService.
  public static MembersInjector<ShowSectionCombinedOperation> create(Provider<MacroRegistry> lazyMacroRegistryProvider, Provider<StyleRegistry> lazyStyleRegistryProvider, Provider<ErrorHandler> lazyErrorHandlerProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<QueueITService> lazyQueueITServiceProvider) {
    return new ShowSectionCombinedOperation_MembersInjector(lazyMacroRegistryProvider, lazyStyleRegistryProvider, lazyErrorHandlerProvider, lazySectionLoaderProvider, lazyQueueITServiceProvider);
  }

  // Static and public, so a caller can set this single field with any Lazy, not only one made by
  // DoubleCheck, without running injectMembers.
  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionCombinedOperation.lazyMacroRegistry")
  public static void injectLazyMacroRegistry(ShowSectionCombinedOperation instance, Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionCombinedOperation.lazyStyleRegistry")
  public static void injectLazyStyleRegistry(ShowSectionCombinedOperation instance, Lazy<StyleRegistry> lazyStyleRegistry) {
    instance.lazyStyleRegistry = lazyStyleRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionCombinedOperation.lazyErrorHandler")
  public static void injectLazyErrorHandler(ShowSectionCombinedOperation instance, Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionCombinedOperation.lazySectionLoader")
  public static void injectLazySectionLoader(ShowSectionCombinedOperation instance, Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionCombinedOperation.lazyQueueITService")
  public static void injectLazyQueueITService(ShowSectionCombinedOperation instance, Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }
}

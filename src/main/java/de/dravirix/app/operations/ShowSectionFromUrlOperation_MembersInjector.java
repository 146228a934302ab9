/*
 * Fills the dependencies of a ShowSectionFromUrlOperation: a Lazy SectionLoader, a direct
 * ErrorHandler and a Lazy QueueITService. injectMembers wraps the loader and queue providers in
 * DoubleCheck.lazy, but calls get() on the error-handler provider at once. The ErrorHandler
 * therefore exists as soon as injection finishes, while the other two are resolved on first use.
 */
package de.dravirix.app.operations;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowSectionFromUrlOperation_MembersInjector implements MembersInjector<ShowSectionFromUrlOperation> {
  private final Provider<SectionLoader> lazySectionLoaderProvider;

  // Unlike the other two providers, this one is read eagerly. Its value is stored in the operation
  // as a plain ErrorHandler.
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<QueueITService> lazyQueueITServiceProvider;

  private ShowSectionFromUrlOperation_MembersInjector(Provider<SectionLoader> lazySectionLoaderProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<QueueITService> lazyQueueITServiceProvider) {
    this.lazySectionLoaderProvider = lazySectionLoaderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.lazyQueueITServiceProvider = lazyQueueITServiceProvider;
  }

  @Override
  public void injectMembers(ShowSectionFromUrlOperation instance) {
    injectLazySectionLoader(instance, DoubleCheck.lazy(lazySectionLoaderProvider));
    // Runs between the two lazy setters. If this get() throws, injectLazyQueueITService is never
    // reached and that field stays unset.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectLazyQueueITService(instance, DoubleCheck.lazy(lazyQueueITServiceProvider));
  }

  public static MembersInjector<ShowSectionFromUrlOperation> create(Provider<SectionLoader> lazySectionLoaderProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<QueueITService> lazyQueueITServiceProvider) {
    return new ShowSectionFromUrlOperation_MembersInjector(lazySectionLoaderProvider, errorHandlerProvider, lazyQueueITServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionFromUrlOperation.lazySectionLoader")
  public static void injectLazySectionLoader(ShowSectionFromUrlOperation instance, Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  // Takes a finished ErrorHandler, where the other two setters take Lazy handles.
  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionFromUrlOperation.errorHandler")
  public static void injectErrorHandler(ShowSectionFromUrlOperation instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowSectionFromUrlOperation.lazyQueueITService")
  public static void injectLazyQueueITService(ShowSectionFromUrlOperation instance, Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }
}

/*
 * Gives a ReloadSectionOperation a SectionLoader that is resolved only when needed. create stores
 * a provider. injectMembers wraps that provider with DoubleCheck.lazy and hands the handle to
 * injectLazySectionLoader, which assigns the operation's field. No SectionLoader is requested
 * until the operation first calls get() on the handle.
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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReloadSectionOperation_MembersInjector implements MembersInjector<ReloadSectionOperation> {
  private final Provider<SectionLoader> lazySectionLoaderProvider;

  private ReloadSectionOperation_MembersInjector(Provider<SectionLoader> lazySectionLoaderProvider) {
    this.lazySectionLoaderProvider = lazySectionLoaderProvider;
  }

  @Override
  public void injectMembers(ReloadSectionOperation instance) {
    // Each injectMembers call builds a new handle, so every operation instance caches its own
    // loader after its first get().
    injectLazySectionLoader(instance, DoubleCheck.lazy(lazySectionLoaderProvider));
  }

  public static MembersInjector<ReloadSectionOperation> create(Provider<SectionLoader> lazySectionLoaderProvider) {
    return new ReloadSectionOperation_MembersInjector(lazySectionLoaderProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ReloadSectionOperation.lazySectionLoader")
  public static void injectLazySectionLoader(ReloadSectionOperation instance, Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }
}

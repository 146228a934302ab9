/*
 * Fills a PageComponentViewModel's sectionLoader and accountDeleteService fields from two
 * providers. create wraps the providers in an injector, and injectMembers assigns both fields
 * through the static helpers. The helpers assign the fields directly, so those fields must stay
 * visible from this package.
 */
package de.dravirix.app.components.viewmodel;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.AccountDeleteService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageComponentViewModel_MembersInjector implements MembersInjector<PageComponentViewModel> {
  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<AccountDeleteService> accountDeleteServiceProvider;

  private PageComponentViewModel_MembersInjector(Provider<SectionLoader> sectionLoaderProvider, Provider<AccountDeleteService> accountDeleteServiceProvider) {
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.accountDeleteServiceProvider = accountDeleteServiceProvider;
  }

  @Override
  public void injectMembers(PageComponentViewModel instance) {
    injectSectionLoader(instance, sectionLoaderProvider.get());
    // DoubleCheck.lazy defers the provider until the first get() call and then returns the same
    // instance on every later call.
    injectAccountDeleteService(instance, DoubleCheck.lazy(accountDeleteServiceProvider));
  }

  public static MembersInjector<PageComponentViewModel> create(Provider<SectionLoader> sectionLoaderProvider, Provider<AccountDeleteService> accountDeleteServiceProvider) {
    return new PageComponentViewModel_MembersInjector(sectionLoaderProvider, accountDeleteServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.components.viewmodel.PageComponentViewModel.sectionLoader")
  public static void injectSectionLoader(PageComponentViewModel instance, SectionLoader sectionLoader) {
    // A new loader is fetched from the provider on every injectMembers call and assigned straight
    // into the field.
    instance.sectionLoader = sectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.components.viewmodel.PageComponentViewModel.accountDeleteService")
  public static void injectAccountDeleteService(PageComponentViewModel instance, Lazy<AccountDeleteService> accountDeleteService) {
    instance.accountDeleteService = accountDeleteService;
  }
}

/*
 * Sets the three dependency fields of a SubcategorySelectorComponent from Dagger providers. The
 * static create method wraps the providers in an injector. Each injectMembers call then asks each
 * provider for one instance, in the order data loader, localisation service, error handler. It
 * passes each instance to the matching static setter, which writes the field directly on the
 * component. The static setters can also be called on their own to set a single field without
 * going through a provider.
 */
package de.dravirix.app.components;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.ErrorHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubcategorySelectorComponent_MembersInjector implements MembersInjector<SubcategorySelectorComponent> {
  // The provider is asked again on every injectMembers call, so whether components share one
  // loader is up to the provider, not this class.
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // Private; instances come only from create, which keeps the providers for the injector's
  // lifetime.
  private SubcategorySelectorComponent_MembersInjector(Provider<DataLoader> dataLoaderProvider, Provider<L10NService> l10NServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(SubcategorySelectorComponent instance) {
    // Each get runs just before its field is written, so a provider that throws leaves the fields
    // after it untouched.
    injectDataLoader(instance, dataLoaderProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static MembersInjector<SubcategorySelectorComponent> create(Provider<DataLoader> dataLoaderProvider, Provider<L10NService> l10NServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new SubcategorySelectorComponent_MembersInjector(dataLoaderProvider, l10NServiceProvider, errorHandlerProvider);
  }

  // The annotation names the field this setter writes as package, class and field name.
  @InjectedFieldSignature("de.dravirix.app.components.SubcategorySelectorComponent.dataLoader")
  public static void injectDataLoader(SubcategorySelectorComponent instance, DataLoader dataLoader) {
    // Writes the field directly and stores the value as given, null included.
    instance.dataLoader = dataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.components.SubcategorySelectorComponent.l10NService")
  public static void injectL10NService(SubcategorySelectorComponent instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.SubcategorySelectorComponent.errorHandler")
  public static void injectErrorHandler(SubcategorySelectorComponent instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}

/*
 * Sets the L10NService field of a LicenseActivity from a provider. create wraps the provider, and
 * each injectMembers call pulls one instance from it and hands it to the static setter, which
 * writes the field directly.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.l10n.L10NService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LicenseActivity_MembersInjector implements MembersInjector<LicenseActivity> {
  private final Provider<L10NService> l10NServiceProvider;

  private LicenseActivity_MembersInjector(Provider<L10NService> l10NServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
  }

  @Override
  public void injectMembers(LicenseActivity instance) {
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static MembersInjector<LicenseActivity> create(Provider<L10NService> l10NServiceProvider) {
    return new LicenseActivity_MembersInjector(l10NServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.activities.LicenseActivity.l10NService")
  public static void injectL10NService(LicenseActivity instance, L10NService l10NService) {
    // Direct assignment needs the field to be visible from this package, so it cannot become
    // private.
    instance.l10NService = l10NService;
  }
}

/*
 * Dagger members injector that sets the localization service on a WalletTextResourceMapper. The
 * provider comes from create, and injectMembers writes one value from it into the mapper's field
 * through injectL10NService.
 */
package de.dravirix.app.wallet.i18n;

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
public final class WalletTextResourceMapper_MembersInjector implements MembersInjector<WalletTextResourceMapper> {
  private final Provider<L10NService> l10NServiceProvider;

  private WalletTextResourceMapper_MembersInjector(Provider<L10NService> l10NServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
  }

  // The field is set from outside, so the mapper's texts can be looked up only after this has run.
  @Override
  public void injectMembers(WalletTextResourceMapper instance) {
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static MembersInjector<WalletTextResourceMapper> create(Provider<L10NService> l10NServiceProvider) {
    return new WalletTextResourceMapper_MembersInjector(l10NServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.wallet.i18n.WalletTextResourceMapper.l10NService")
  public static void injectL10NService(WalletTextResourceMapper instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}

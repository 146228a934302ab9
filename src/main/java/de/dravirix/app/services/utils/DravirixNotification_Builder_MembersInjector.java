/*
 * Fills the two injected fields of a DravirixNotification.Builder. create wraps one provider per
 * dependency, and injectMembers asks each provider for a value and writes it through the static
 * inject methods, intent builder first, then localisation service. The static inject methods can
 * also be called directly with ready values, without going through providers.
 */
package de.dravirix.app.services.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.l10n.L10NService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DravirixNotification_Builder_MembersInjector implements MembersInjector<DravirixNotification.Builder> {
  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private DravirixNotification_Builder_MembersInjector(Provider<IntentBuilder> intentBuilderProvider, Provider<L10NService> l10NServiceProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  @Override
  public void injectMembers(DravirixNotification.Builder instance) {
    // get() is called on every injection, so whether builders share one instance or get new ones
    // is decided by the providers' scoping, not here.
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static MembersInjector<DravirixNotification.Builder> create(Provider<IntentBuilder> intentBuilderProvider, Provider<L10NService> l10NServiceProvider) {
    return new DravirixNotification_Builder_MembersInjector(intentBuilderProvider, l10NServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.services.utils.DravirixNotification.Builder.intentBuilder")
  public static void injectIntentBuilder(DravirixNotification.Builder instance, IntentBuilder intentBuilder) {
    // The field is written directly, so Builder must keep it visible to this package; making it
    // private would break this injector.
    instance.intentBuilder = intentBuilder;
  }

  @InjectedFieldSignature("de.dravirix.app.services.utils.DravirixNotification.Builder.l10NService")
  public static void injectL10NService(DravirixNotification.Builder instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}

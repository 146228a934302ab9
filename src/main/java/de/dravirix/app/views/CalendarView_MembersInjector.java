/*
 * Fills the l10NService field of a CalendarView from a Dagger provider. create wraps the provider,
 * and each injectMembers call asks it for a service and writes that service through
 * injectL10NService.
 */
package de.dravirix.app.views;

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
public final class CalendarView_MembersInjector implements MembersInjector<CalendarView> {
  private final Provider<L10NService> l10NServiceProvider;

  private CalendarView_MembersInjector(Provider<L10NService> l10NServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
  }

  @Override
  public void injectMembers(CalendarView instance) {
    // The provider is asked again on every injection, so whether views share one service depends
    // on how it is bound.
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static MembersInjector<CalendarView> create(Provider<L10NService> l10NServiceProvider) {
    return new CalendarView_MembersInjector(l10NServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.views.CalendarView.l10NService")
  public static void injectL10NService(CalendarView instance, L10NService l10NService) {
    // The field is written directly, so it must stay reachable from this package and keep the name
    // given in the annotation above.
    instance.l10NService = l10NService;
  }
}

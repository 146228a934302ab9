/*
 * Dagger members injector for VoucherExpandableButtonView. It keeps one Provider for the bus and
 * one for the localization service, both received through create. injectMembers writes one value
 * from each provider into the view's fields, the bus first.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherExpandableButtonView_MembersInjector implements MembersInjector<VoucherExpandableButtonView> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private VoucherExpandableButtonView_MembersInjector(Provider<RxBus> rxBusProvider, Provider<L10NService> l10NServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  // The view's fields are written from outside, so they are usable only after this has run. Until
  // then they hold whatever the view set them to, null by default.
  @Override
  public void injectMembers(VoucherExpandableButtonView instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static MembersInjector<VoucherExpandableButtonView> create(Provider<RxBus> rxBusProvider, Provider<L10NService> l10NServiceProvider) {
    return new VoucherExpandableButtonView_MembersInjector(rxBusProvider, l10NServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.views.VoucherExpandableButtonView.rxBus")
  public static void injectRxBus(VoucherExpandableButtonView instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  @InjectedFieldSignature("de.dravirix.app.views.VoucherExpandableButtonView.l10NService")
  public static void injectL10NService(VoucherExpandableButtonView instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}

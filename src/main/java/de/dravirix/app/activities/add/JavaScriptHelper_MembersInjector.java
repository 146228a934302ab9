/*
 * Fills four fields of a JavaScriptHelper (payment service, localization service, event bus,
 * tracking service) from providers. create wraps the four providers in an injector, and
 * injectMembers later asks each provider for its value and hands it to the matching static inject
 * method, which assigns the field. The static methods also work alone, setting one field on an
 * existing instance.
 */
package de.dravirix.app.activities.add;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.TrackingService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JavaScriptHelper_MembersInjector implements MembersInjector<JavaScriptHelper> {
  private final Provider<BrainTreePaymentService> btPaymentServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  // Private, so injectors come only from create.
  private JavaScriptHelper_MembersInjector(Provider<BrainTreePaymentService> btPaymentServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<RxBus> rxBusProvider, Provider<TrackingService> trackingServiceProvider) {
    this.btPaymentServiceProvider = btPaymentServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public void injectMembers(JavaScriptHelper instance) {
    // Values are taken from the providers each time injectMembers runs, not when the injector is
    // built, in the order payment, localization, bus, tracking.
    injectBtPaymentService(instance, btPaymentServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  public static MembersInjector<JavaScriptHelper> create(Provider<BrainTreePaymentService> btPaymentServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<RxBus> rxBusProvider, Provider<TrackingService> trackingServiceProvider) {
    return new JavaScriptHelper_MembersInjector(btPaymentServiceProvider, l10NServiceProvider, rxBusProvider, trackingServiceProvider);
  }

  // The annotation names the exact field this method writes.
  @InjectedFieldSignature("de.dravirix.app.activities.add.JavaScriptHelper.btPaymentService")
  public static void injectBtPaymentService(JavaScriptHelper instance, BrainTreePaymentService btPaymentService) {
    // A direct assignment, so the field must stay visible to this class in the same package; a
    // private field would break it.
    instance.btPaymentService = btPaymentService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.add.JavaScriptHelper.l10NService")
  public static void injectL10NService(JavaScriptHelper instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.add.JavaScriptHelper.rxBus")
  public static void injectRxBus(JavaScriptHelper instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.add.JavaScriptHelper.trackingService")
  public static void injectTrackingService(JavaScriptHelper instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}

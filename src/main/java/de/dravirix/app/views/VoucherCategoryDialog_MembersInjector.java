/*
 * Dagger members injector that fills the five dependency fields of a VoucherCategoryDialog. It
 * keeps one Provider each for the localization service, device info, image service, bus and
 * tracking service, all received through create. injectMembers pulls a value from every provider
 * and writes it through the matching static inject method in that order. The fields are assigned
 * from another class, so on the dialog they must be visible to this package.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherCategoryDialog_MembersInjector implements MembersInjector<VoucherCategoryDialog> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  // The constructor is private, so create is the only way to obtain an injector.
  private VoucherCategoryDialog_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<ImageService> imageServiceProvider, Provider<RxBus> busProvider, Provider<TrackingService> trackingServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.busProvider = busProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  // Each provider is asked once per call, so calling this twice on the same dialog can replace its
  // fields with new instances, depending on the providers' bindings. If a provider throws,
  // injection stops there and the later fields keep their old values.
  @Override
  public void injectMembers(VoucherCategoryDialog instance) {
    injectL10NService(instance, l10NServiceProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectImageService(instance, imageServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  // The arguments must be passed in the same order as the fields. All five have different types,
  // so a wrong order does not compile.
  public static MembersInjector<VoucherCategoryDialog> create(Provider<L10NService> l10NServiceProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<ImageService> imageServiceProvider, Provider<RxBus> busProvider, Provider<TrackingService> trackingServiceProvider) {
    return new VoucherCategoryDialog_MembersInjector(l10NServiceProvider, deviceInfoProvider, imageServiceProvider, busProvider, trackingServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.views.VoucherCategoryDialog.l10NService")
  public static void injectL10NService(VoucherCategoryDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.views.VoucherCategoryDialog.deviceInfo")
  public static void injectDeviceInfo(VoucherCategoryDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("de.dravirix.app.views.VoucherCategoryDialog.imageService")
  public static void injectImageService(VoucherCategoryDialog instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  @InjectedFieldSignature("de.dravirix.app.views.VoucherCategoryDialog.bus")
  public static void injectBus(VoucherCategoryDialog instance, RxBus bus) {
    instance.bus = bus;
  }

  // This method writes the value as given, null included. The annotation ties it to the dialog's
  // trackingService field.
  @InjectedFieldSignature("de.dravirix.app.views.VoucherCategoryDialog.trackingService")
  public static void injectTrackingService(VoucherCategoryDialog instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}

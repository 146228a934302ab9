/*
 * Fills the six @Inject fields of PriceCategoryDialog from one provider per service. The dialog's
 * constructors call this through the application component before init, because init already uses
 * these services. injectMembers pulls one value from each provider per call, in field order, and
 * hands it to the matching static setter. The static setters also let each field be set on its
 * own; they work only because the dialog's fields are package-private.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;

public final class PriceCategoryDialog_MembersInjector implements MembersInjector<PriceCategoryDialog> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<DaggerKoinBridge> daggerKoinBridgeProvider;

  /**
   * Keeps the providers rather than their values, so each injectMembers call asks them afresh.
   */
  private PriceCategoryDialog_MembersInjector(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DaggerKoinBridge> daggerKoinBridgeProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.daggerKoinBridgeProvider = daggerKoinBridgeProvider;
  }

  @Override
  public void injectMembers(PriceCategoryDialog instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectDaggerKoinBridge(instance, daggerKoinBridgeProvider.get());
  }

  /**
   * Static factory and the only way to build an instance, since the constructor is private.
   */
  public static MembersInjector<PriceCategoryDialog> create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DaggerKoinBridge> daggerKoinBridgeProvider) {
    return new PriceCategoryDialog_MembersInjector(deviceInfoProvider, trackingServiceProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, daggerKoinBridgeProvider);
  }

  /**
   * Each setter writes straight into the dialog's field and does no null check.
   */
  public static void injectDeviceInfo(PriceCategoryDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectTrackingService(PriceCategoryDialog instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectL10NService(PriceCategoryDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectStateService(PriceCategoryDialog instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectNativeViewBuildService(PriceCategoryDialog instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  public static void injectDaggerKoinBridge(PriceCategoryDialog instance,
      DaggerKoinBridge daggerKoinBridge) {
    instance.daggerKoinBridge = daggerKoinBridge;
  }
}

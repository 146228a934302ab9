/*
 * Dagger members injector that fills the five dependency fields of an HTMLDialog. It keeps one
 * Provider per field, all received through create. injectMembers asks each provider for a value
 * and writes it through the matching static inject method, in this order: localization service,
 * device info, HTML helper, data loader, bus. The static methods write the dialog's fields
 * directly from another class, so those fields cannot be private on HTMLDialog.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HtmlUtils;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HTMLDialog_MembersInjector implements MembersInjector<HTMLDialog> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<HtmlUtils> htmlUtilsProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<RxBus> busProvider;

  // The constructor is private, so instances come only from create.
  private HTMLDialog_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<HtmlUtils> htmlUtilsProvider, Provider<DataLoader> dataLoaderProvider, Provider<RxBus> busProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.htmlUtilsProvider = htmlUtilsProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.busProvider = busProvider;
  }

  // Each provider's get is called once per injection, so the dialog receives a shared or a fresh
  // instance according to that provider's binding. If a provider throws, the fields after it in
  // this order stay unset.
  @Override
  public void injectMembers(HTMLDialog instance) {
    injectL10NService(instance, l10NServiceProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectHtmlUtils(instance, htmlUtilsProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<HTMLDialog> create(Provider<L10NService> l10NServiceProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<HtmlUtils> htmlUtilsProvider, Provider<DataLoader> dataLoaderProvider, Provider<RxBus> busProvider) {
    return new HTMLDialog_MembersInjector(l10NServiceProvider, deviceInfoProvider, htmlUtilsProvider, dataLoaderProvider, busProvider);
  }

  // The annotation names the target field by its full path. The assignment stores the value as
  // given, without a null check.
  @InjectedFieldSignature("de.dravirix.app.views.HTMLDialog.l10NService")
  public static void injectL10NService(HTMLDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.views.HTMLDialog.deviceInfo")
  public static void injectDeviceInfo(HTMLDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("de.dravirix.app.views.HTMLDialog.htmlUtils")
  public static void injectHtmlUtils(HTMLDialog instance, HtmlUtils htmlUtils) {
    instance.htmlUtils = htmlUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.views.HTMLDialog.dataLoader")
  public static void injectDataLoader(HTMLDialog instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.views.HTMLDialog.bus")
  public static void injectBus(HTMLDialog instance, RxBus bus) {
    instance.bus = bus;
  }
}

/*
 * Fills the three injected fields of DatabaseService (application context, device utilities and
 * device info) from Dagger providers. create wraps the providers in an injector. injectMembers
 * then takes one value from each provider and passes it to the matching static setter, which
 * assigns the field directly, so those fields must be reachable from this package.
 */
package de.dravirix.app.database;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.DeviceInfo;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseService_MembersInjector implements MembersInjector<DatabaseService> {
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private DatabaseService_MembersInjector(Provider<Context> appContextProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public void injectMembers(DatabaseService instance) {
    // Each get() asks its provider for a value, and the provider's binding decides whether that
    // value is shared or newly built.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static MembersInjector<DatabaseService> create(Provider<Context> appContextProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new DatabaseService_MembersInjector(appContextProvider, deviceUtilsProvider, deviceInfoProvider);
  }

  // The static setters let component code assign a single field without holding a MembersInjector
  // instance.
  @InjectedFieldSignature("de.dravirix.app.database.DatabaseService.appContext")
  public static void injectAppContext(DatabaseService instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.database.DatabaseService.deviceUtils")
  public static void injectDeviceUtils(DatabaseService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.database.DatabaseService.deviceInfo")
  public static void injectDeviceInfo(DatabaseService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}

/*
 * Fills the four injected fields of a SeatInfoService: create stores one provider per dependency,
 * and injectMembers asks each provider for a value and writes it through the matching static
 * inject method. The static methods set the package-visible fields directly, so any one of them
 * can also be called alone to set a single field. Each provider is asked again on every
 * injectMembers call, so whether instances are shared between services depends only on the
 * providers passed to create.
 */
package de.dravirix.app.seatmap.service;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.TrackingService;
import okhttp3.OkHttpClient;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatInfoService_MembersInjector implements MembersInjector<SeatInfoService> {
  // Providers are kept rather than values, so each injection fetches its dependencies at the
  // moment it runs.
  private final Provider<Context> appContextProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<RefreshTokenService> refreshTokenServiceProvider;

  // Private, so instances come only from create.
  private SeatInfoService_MembersInjector(Provider<Context> appContextProvider, Provider<OkHttpClient> clientProvider, Provider<TrackingService> trackingServiceProvider, Provider<RefreshTokenService> refreshTokenServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.clientProvider = clientProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
  }

  @Override
  public void injectMembers(SeatInfoService instance) {
    // The four writes are independent of one another, since each static method touches only its
    // own field.
    injectAppContext(instance, appContextProvider.get());
    injectClient(instance, clientProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectRefreshTokenService(instance, refreshTokenServiceProvider.get());
  }

  public static MembersInjector<SeatInfoService> create(Provider<Context> appContextProvider, Provider<OkHttpClient> clientProvider, Provider<TrackingService> trackingServiceProvider, Provider<RefreshTokenService> refreshTokenServiceProvider) {
    return new SeatInfoService_MembersInjector(appContextProvider, clientProvider, trackingServiceProvider, refreshTokenServiceProvider);
  }

  // The annotation names the field this method writes, by its full class path and field name.
  @InjectedFieldSignature("de.dravirix.app.seatmap.service.SeatInfoService.appContext")
  public static void injectAppContext(SeatInfoService instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.seatmap.service.SeatInfoService.client")
  public static void injectClient(SeatInfoService instance, OkHttpClient client) {
    instance.client = client;
  }

  @InjectedFieldSignature("de.dravirix.app.seatmap.service.SeatInfoService.trackingService")
  public static void injectTrackingService(SeatInfoService instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  @InjectedFieldSignature("de.dravirix.app.seatmap.service.SeatInfoService.refreshTokenService")
  public static void injectRefreshTokenService(SeatInfoService instance, RefreshTokenService refreshTokenService) {
    instance.refreshTokenService = refreshTokenService;
  }
}

/*
 * Sets five dependency fields of a VoucherComponent from Dagger providers: data loader, cookie
 * service, image service, tracking service and error handler. The static create method wraps the
 * providers in an injector. Each injectMembers call then takes one instance from each provider in
 * that fixed order. It hands each instance to the matching static setter, which writes the field
 * directly on the component. The setters can also be called alone to set one field without a
 * provider.
 */
package de.dravirix.app.components;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.ErrorHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherComponent_MembersInjector implements MembersInjector<VoucherComponent> {
  // One provider per injected field, all fixed at creation and asked again on each injectMembers
  // call.
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // Private; instances come only from create, which takes the providers in the same order as the
  // fields.
  private VoucherComponent_MembersInjector(Provider<DataLoader> dataLoaderProvider, Provider<CookieService> cookieServiceProvider, Provider<ImageService> imageServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(VoucherComponent instance) {
    // A provider that throws here leaves every field after it in this order as it was.
    injectDataLoader(instance, dataLoaderProvider.get());
    injectCookieService(instance, cookieServiceProvider.get());
    injectImageService(instance, imageServiceProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static MembersInjector<VoucherComponent> create(Provider<DataLoader> dataLoaderProvider, Provider<CookieService> cookieServiceProvider, Provider<ImageService> imageServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new VoucherComponent_MembersInjector(dataLoaderProvider, cookieServiceProvider, imageServiceProvider, trackingServiceProvider, errorHandlerProvider);
  }

  // Each setter's annotation names the written field as package, class and field name.
  @InjectedFieldSignature("de.dravirix.app.components.VoucherComponent.dataLoader")
  public static void injectDataLoader(VoucherComponent instance, DataLoader dataLoader) {
    // Stores the value as given, null included; the same holds for each setter below.
    instance.dataLoader = dataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.components.VoucherComponent.cookieService")
  public static void injectCookieService(VoucherComponent instance, CookieService cookieService) {
    instance.cookieService = cookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.VoucherComponent.imageService")
  public static void injectImageService(VoucherComponent instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.VoucherComponent.trackingService")
  public static void injectTrackingService(VoucherComponent instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  @InjectedFieldSignature("de.dravirix.app.components.VoucherComponent.errorHandler")
  public static void injectErrorHandler(VoucherComponent instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}

/*
 * Assigns the stateService, bus and appContext fields of a MediaPlayerService from three
 * providers. create only stores the providers. injectMembers calls get() on each provider in turn
 * and passes the result to a public static setter, which writes the field directly, so those
 * fields must be reachable from this package.
 */
package de.dravirix.app.services;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.bus.RxBus;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerService_MembersInjector implements MembersInjector<MediaPlayerService> {
  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<Context> appContextProvider;

  // Private: instances come only from create.
  private MediaPlayerService_MembersInjector(Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider, Provider<Context> appContextProvider) {
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public void injectMembers(MediaPlayerService instance) {
    // Every get() runs at injection time, so all three dependencies are obtained before
    // injectMembers returns; if one provider throws, the fields after it stay unassigned.
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  public static MembersInjector<MediaPlayerService> create(Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider, Provider<Context> appContextProvider) {
    return new MediaPlayerService_MembersInjector(stateServiceProvider, busProvider, appContextProvider);
  }

  // The annotation records which field this setter writes.
  @InjectedFieldSignature("de.dravirix.app.services.MediaPlayerService.stateService")
  public static void injectStateService(MediaPlayerService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.services.MediaPlayerService.bus")
  public static void injectBus(MediaPlayerService instance, RxBus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("de.dravirix.app.services.MediaPlayerService.appContext")
  public static void injectAppContext(MediaPlayerService instance, Context appContext) {
    instance.appContext = appContext;
  }
}

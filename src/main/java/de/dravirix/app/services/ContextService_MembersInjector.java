/*
 * Dagger member injector that assigns ContextService's two injected fields from providers.
 * injectMembers fetches StateService at once but wraps the bridge provider in a lazy, so the
 * bridge is resolved on first use. The static inject methods can set each field directly.
 */
package de.dravirix.app.services;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;

public final class ContextService_MembersInjector implements MembersInjector<ContextService> {
  private final Provider<StateService> stateServiceProvider;

  private final Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider;

  private ContextService_MembersInjector(Provider<StateService> stateServiceProvider,
      Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider) {
    this.stateServiceProvider = stateServiceProvider;
    this.daggerKoinBridgeProvider = daggerKoinBridgeProvider;
  }

  @Override
  public void injectMembers(ContextService instance) {
    injectStateService(instance, stateServiceProvider.get());
    // DoubleCheck.lazy caches the first provided instance, so repeated get() calls on the field
    // return the same bridge.
    injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeProvider));
  }

  public static MembersInjector<ContextService> create(
      Provider<StateService> stateServiceProvider,
      Provider<DaggerKoinBridgeImpl> daggerKoinBridgeProvider) {
    return new ContextService_MembersInjector(stateServiceProvider, daggerKoinBridgeProvider);
  }

  public static void injectStateService(ContextService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectDaggerKoinBridge(ContextService instance,
      Lazy<DaggerKoinBridgeImpl> daggerKoinBridge) {
    instance.daggerKoinBridge = daggerKoinBridge;
  }
}

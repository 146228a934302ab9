/*
 * Fills the injected fields of a CalculateOrderFeeOperation. The five base-class fields are set
 * through AbstractOperation's injector helpers, and the class's own DaggerKoinBridge field is set
 * as a Lazy. The constructor is private, so create is the only way to obtain an instance. Each
 * call to injectMembers reads every provider once.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CalculateOrderFeeOperation_MembersInjector implements MembersInjector<CalculateOrderFeeOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // Kept as a provider rather than a value, so the bridge is obtained only when the operation
  // first uses it.
  private final Provider<DaggerKoinBridge> daggerKoinBridgeProvider;

  private CalculateOrderFeeOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DaggerKoinBridge> daggerKoinBridgeProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.daggerKoinBridgeProvider = daggerKoinBridgeProvider;
  }

  public static MembersInjector<CalculateOrderFeeOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DaggerKoinBridge> daggerKoinBridgeProvider) {
    return new CalculateOrderFeeOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, daggerKoinBridgeProvider);
  }

  @Override
  public void injectMembers(CalculateOrderFeeOperation instance) {
    // The base fields are set first and the subclass field last. Whether each get() returns a new
    // or a shared instance depends on the provider's scope.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy caches the first value it obtains, so repeated get() calls on one Lazy
    // return the same bridge. Each injected operation still receives its own Lazy.
    injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeProvider));
  }

  public static void injectDaggerKoinBridge(CalculateOrderFeeOperation instance,
      Lazy<DaggerKoinBridge> daggerKoinBridge) {
    // Writes the field directly, so the field must be visible within this package.
    instance.daggerKoinBridge = daggerKoinBridge;
  }
}

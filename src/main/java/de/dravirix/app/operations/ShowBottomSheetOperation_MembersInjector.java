/*
 * Gives a ShowBottomSheetOperation a lazily resolved InAppNavigatorService. The injector keeps the
 * provider it was created with. injectMembers turns that provider into a DoubleCheck.lazy handle
 * and passes it to injectLazyInAppNavigatorService, which assigns the instance's field directly.
 * Injection alone never asks the provider for a navigator service.
 */
package de.dravirix.app.operations;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.InAppNavigatorService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowBottomSheetOperation_MembersInjector implements MembersInjector<ShowBottomSheetOperation> {
  private final Provider<InAppNavigatorService> lazyInAppNavigatorServiceProvider;

  private ShowBottomSheetOperation_MembersInjector(Provider<InAppNavigatorService> lazyInAppNavigatorServiceProvider) {
    this.lazyInAppNavigatorServiceProvider = lazyInAppNavigatorServiceProvider;
  }

  @Override
  public void injectMembers(ShowBottomSheetOperation instance) {
    // DoubleCheck.lazy calls the provider at most once per handle and returns the cached result
    // afterwards. Repeated uses within one operation therefore share the same service.
    injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(lazyInAppNavigatorServiceProvider));
  }

  public static MembersInjector<ShowBottomSheetOperation> create(Provider<InAppNavigatorService> lazyInAppNavigatorServiceProvider) {
    return new ShowBottomSheetOperation_MembersInjector(lazyInAppNavigatorServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.operations.ShowBottomSheetOperation.lazyInAppNavigatorService")
  public static void injectLazyInAppNavigatorService(ShowBottomSheetOperation instance, Lazy<InAppNavigatorService> lazyInAppNavigatorService) {
    instance.lazyInAppNavigatorService = lazyInAppNavigatorService;
  }
}

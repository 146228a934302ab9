/*
 * Fills the componentFactory and nativeViewBuildService fields of an AsyncSectionComponent from
 * two Dagger providers. create stores the providers, and each injectMembers call takes one value
 * from each and hands it to the matching static setter, which can also be called on its own with a
 * ready value.
 */
package de.dravirix.app.components;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.services.NativeViewBuildService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AsyncSectionComponent_MembersInjector implements MembersInjector<AsyncSectionComponent> {
  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // Private; instances come only from create.
  private AsyncSectionComponent_MembersInjector(Provider<ComponentFactory> componentFactoryProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  @Override
  public void injectMembers(AsyncSectionComponent instance) {
    // componentFactory is set before nativeViewBuildService; each call asks the providers anew.
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  public static MembersInjector<AsyncSectionComponent> create(Provider<ComponentFactory> componentFactoryProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new AsyncSectionComponent_MembersInjector(componentFactoryProvider, nativeViewBuildServiceProvider);
  }

  // The annotation names the field written; the value is assigned as given, null included.
  @InjectedFieldSignature("de.dravirix.app.components.AsyncSectionComponent.componentFactory")
  public static void injectComponentFactory(AsyncSectionComponent instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  @InjectedFieldSignature("de.dravirix.app.components.AsyncSectionComponent.nativeViewBuildService")
  public static void injectNativeViewBuildService(AsyncSectionComponent instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}

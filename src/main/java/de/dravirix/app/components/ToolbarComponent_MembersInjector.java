/*
 * Sets the NativeViewBuildService field of a ToolbarComponent from a Dagger provider. The static
 * create method stores the provider. Each injectMembers call takes one instance from it and passes
 * it to the static setter, which writes the field directly on the component.
 */
package de.dravirix.app.components;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.NativeViewBuildService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ToolbarComponent_MembersInjector implements MembersInjector<ToolbarComponent> {
  // Asked again on every injectMembers call, so whether toolbars share one service is up to the
  // provider.
  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // Private; instances come only from create.
  private ToolbarComponent_MembersInjector(Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  @Override
  public void injectMembers(ToolbarComponent instance) {
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  public static MembersInjector<ToolbarComponent> create(Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new ToolbarComponent_MembersInjector(nativeViewBuildServiceProvider);
  }

  // The annotation names the written field as package, class and field name.
  @InjectedFieldSignature("de.dravirix.app.components.ToolbarComponent.nativeViewBuildService")
  public static void injectNativeViewBuildService(ToolbarComponent instance, NativeViewBuildService nativeViewBuildService) {
    // Stores the value as given, null included.
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}

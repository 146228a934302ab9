/*
 * Sets the imageService field of an ImageComponent, taking a fresh value from the Dagger provider
 * on each injectMembers call.
 */
package de.dravirix.app.components;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.ImageService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageComponent_MembersInjector implements MembersInjector<ImageComponent> {
  private final Provider<ImageService> imageServiceProvider;

  // Private; create is the only way to build one.
  private ImageComponent_MembersInjector(Provider<ImageService> imageServiceProvider) {
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public void injectMembers(ImageComponent instance) {
    injectImageService(instance, imageServiceProvider.get());
  }

  public static MembersInjector<ImageComponent> create(Provider<ImageService> imageServiceProvider) {
    return new ImageComponent_MembersInjector(imageServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.components.ImageComponent.imageService")
  public static void injectImageService(ImageComponent instance, ImageService imageService) {
    // Writes the field directly, null included; callable without a provider.
    instance.imageService = imageService;
  }
}

/*
 * Sets the imageService field of a BackgroundImageContainerComponent from a Dagger provider,
 * fetching one value per injectMembers call.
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
public final class BackgroundImageContainerComponent_MembersInjector implements MembersInjector<BackgroundImageContainerComponent> {
  private final Provider<ImageService> imageServiceProvider;

  // Private; create is the only way to build one.
  private BackgroundImageContainerComponent_MembersInjector(Provider<ImageService> imageServiceProvider) {
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public void injectMembers(BackgroundImageContainerComponent instance) {
    // Delegates to the static setter, which can also be called directly with a ready ImageService.
    injectImageService(instance, imageServiceProvider.get());
  }

  public static MembersInjector<BackgroundImageContainerComponent> create(Provider<ImageService> imageServiceProvider) {
    return new BackgroundImageContainerComponent_MembersInjector(imageServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.components.BackgroundImageContainerComponent.imageService")
  public static void injectImageService(BackgroundImageContainerComponent instance, ImageService imageService) {
    // Assigns the field as given, without a null check.
    instance.imageService = imageService;
  }
}

/*
 * Sets the ImageService field of a VenueDirectionAccordionComponent from a Dagger provider. The
 * static create method stores the provider. Each injectMembers call takes one instance and hands
 * it to the static setter, which writes the field directly on the component.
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
public final class VenueDirectionAccordionComponent_MembersInjector implements MembersInjector<VenueDirectionAccordionComponent> {
  // Asked again on every injectMembers call; sharing of the image service is up to the provider.
  private final Provider<ImageService> imageServiceProvider;

  // Private; instances come only from create.
  private VenueDirectionAccordionComponent_MembersInjector(Provider<ImageService> imageServiceProvider) {
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public void injectMembers(VenueDirectionAccordionComponent instance) {
    injectImageService(instance, imageServiceProvider.get());
  }

  public static MembersInjector<VenueDirectionAccordionComponent> create(Provider<ImageService> imageServiceProvider) {
    return new VenueDirectionAccordionComponent_MembersInjector(imageServiceProvider);
  }

  // The annotation names the written field as package, class and field name.
  @InjectedFieldSignature("de.dravirix.app.components.VenueDirectionAccordionComponent.imageService")
  public static void injectImageService(VenueDirectionAccordionComponent instance, ImageService imageService) {
    // Stores the value as given, null included.
    instance.imageService = imageService;
  }
}

/*
 * Sets a BottomNavigationComponentViewModel's SectionLoader and ComponentFactory from two
 * Providers. injectMembers sets the section loader first, then the component factory, calling
 * get() once on each provider per injection. The results go through static inject methods, which
 * assign the fields directly and can also be called alone with any value.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.loader.SectionLoader;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomNavigationComponentViewModel_MembersInjector implements MembersInjector<BottomNavigationComponentViewModel> {
  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  // Private, so create is the only way to get this injector.
  private BottomNavigationComponentViewModel_MembersInjector(Provider<SectionLoader> sectionLoaderProvider, Provider<ComponentFactory> componentFactoryProvider) {
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.componentFactoryProvider = componentFactoryProvider;
  }

  @Override
  public void injectMembers(BottomNavigationComponentViewModel instance) {
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
  }

  public static MembersInjector<BottomNavigationComponentViewModel> create(Provider<SectionLoader> sectionLoaderProvider, Provider<ComponentFactory> componentFactoryProvider) {
    return new BottomNavigationComponentViewModel_MembersInjector(sectionLoaderProvider, componentFactoryProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel.sectionLoader")
  public static void injectSectionLoader(BottomNavigationComponentViewModel instance, SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel.componentFactory")
  public static void injectComponentFactory(BottomNavigationComponentViewModel instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}

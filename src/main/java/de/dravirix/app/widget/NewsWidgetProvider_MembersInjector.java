/*
 * Fills the two injected fields of a NewsWidgetProvider, its NewsDataService and its L10NService,
 * from a pair of Dagger providers. create keeps the providers, and each injectMembers call asks
 * both providers for an instance and writes them through the static inject methods. Those static
 * methods can also be called on their own with instances already at hand.
 */
package de.dravirix.app.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.widget.model.NewsDataService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsWidgetProvider_MembersInjector implements MembersInjector<NewsWidgetProvider> {
  private final Provider<NewsDataService> newsDataServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private NewsWidgetProvider_MembersInjector(Provider<NewsDataService> newsDataServiceProvider, Provider<L10NService> l10NServiceProvider) {
    this.newsDataServiceProvider = newsDataServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  @Override
  public void injectMembers(NewsWidgetProvider instance) {
    // Each call runs get() anew, so whether the widget receives a shared or a fresh instance
    // depends on how each provider is bound. The news service field is written before the
    // L10NService field.
    injectNewsDataService(instance, newsDataServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static MembersInjector<NewsWidgetProvider> create(Provider<NewsDataService> newsDataServiceProvider, Provider<L10NService> l10NServiceProvider) {
    return new NewsWidgetProvider_MembersInjector(newsDataServiceProvider, l10NServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.widget.NewsWidgetProvider.newsDataService")
  public static void injectNewsDataService(NewsWidgetProvider instance, NewsDataService newsDataService) {
    // Assigns the field directly, so the field must stay visible to this class in the same
    // package. A null argument is stored as it is.
    instance.newsDataService = newsDataService;
  }

  @InjectedFieldSignature("de.dravirix.app.widget.NewsWidgetProvider.l10NService")
  public static void injectL10NService(NewsWidgetProvider instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}

/*
 * Fills the injectable fields of a DaggerKoinBridgeImpl from ten Providers captured at
 * construction. injectMembers resolves the bus and the localization, context and OAuth services at
 * once. The media player, database, cookie, in-app navigator, tracking and A/B testing services
 * are wrapped with DoubleCheck.lazy, so their providers run only on the first Lazy.get(). Each
 * dependency also has a static setter that writes one field directly, so a caller can set a single
 * field without going through the Providers.
 */
package de.dravirix.app.wallet.injection;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerKoinBridgeImpl_MembersInjector implements MembersInjector<DaggerKoinBridgeImpl> {
  // One Provider per injected field; each is stored as given and read only when injectMembers
  // runs.
  private final Provider<RxBus> busProvider;

  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  // Private, so instances come only from create; it copies the references and checks none of them
  // for null.
  private DaggerKoinBridgeImpl_MembersInjector(Provider<RxBus> busProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<DatabaseService> databaseServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<ContextService> contextServiceProvider, Provider<OAuthService> oAuthServiceProvider) {
    this.busProvider = busProvider;
    this.mediaPlayerServiceProvider = mediaPlayerServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  // Runs the ten setters in a fixed order. An eager provider that throws stops the sequence, and
  // every field after it stays unset.
  @Override
  public void injectMembers(DaggerKoinBridgeImpl instance) {
    injectBus(instance, busProvider.get());
    // DoubleCheck.lazy builds a new Lazy on every injectMembers call, so the value cached by its
    // first get() belongs to this injected instance; two instances share one service only if the
    // provider itself returns the same object.
    injectLazyMediaPlayerService(instance, DoubleCheck.lazy(mediaPlayerServiceProvider));
    injectL10NService(instance, l10NServiceProvider.get());
    injectLazyDatabaseService(instance, DoubleCheck.lazy(databaseServiceProvider));
    injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(inAppNavigatorServiceProvider));
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectLazyAbTestingService(instance, DoubleCheck.lazy(abTestingServiceProvider));
    // Resolved immediately: the provider's get() runs now, so any work it does happens during
    // injection rather than on first use.
    injectContextService(instance, contextServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
  }

  // Static factory that passes its ten Providers to the private constructor in the same order;
  // every parameter has a distinct type, so a misplaced argument fails to compile.
  public static MembersInjector<DaggerKoinBridgeImpl> create(Provider<RxBus> busProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<DatabaseService> databaseServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<ContextService> contextServiceProvider, Provider<OAuthService> oAuthServiceProvider) {
    return new DaggerKoinBridgeImpl_MembersInjector(busProvider, mediaPlayerServiceProvider, l10NServiceProvider, databaseServiceProvider, cookieServiceProvider, inAppNavigatorServiceProvider, trackingServiceProvider, abTestingServiceProvider, contextServiceProvider, oAuthServiceProvider);
  }

  // Like every static setter here, this assigns one field directly with no null check, so passing
  // null stores null.
  public static void injectBus(DaggerKoinBridgeImpl instance, RxBus bus) {
    instance.bus = bus;
  }

  // Stores the Lazy itself, not a service; whoever reads the field calls get() to obtain, and from
  // then on reuse, the instance.
  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.lazyMediaPlayerService")
  public static void injectLazyMediaPlayerService(DaggerKoinBridgeImpl instance,
      Lazy<MediaPlayerService> lazyMediaPlayerService) {
    instance.lazyMediaPlayerService = lazyMediaPlayerService;
  }

  // Receives an already resolved instance, unlike the setters that take a Lazy.
  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.l10NService")
  public static void injectL10NService(DaggerKoinBridgeImpl instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  // The database service stays unresolved until the field's Lazy is first read.
  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.lazyDatabaseService")
  public static void injectLazyDatabaseService(DaggerKoinBridgeImpl instance,
      Lazy<DatabaseService> lazyDatabaseService) {
    instance.lazyDatabaseService = lazyDatabaseService;
  }

  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.lazyCookieService")
  public static void injectLazyCookieService(DaggerKoinBridgeImpl instance,
      Lazy<CookieService> lazyCookieService) {
    instance.lazyCookieService = lazyCookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.lazyInAppNavigatorService")
  public static void injectLazyInAppNavigatorService(DaggerKoinBridgeImpl instance,
      Lazy<InAppNavigatorService> lazyInAppNavigatorService) {
    instance.lazyInAppNavigatorService = lazyInAppNavigatorService;
  }

  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.lazyTrackingService")
  public static void injectLazyTrackingService(DaggerKoinBridgeImpl instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.lazyAbTestingService")
  public static void injectLazyAbTestingService(DaggerKoinBridgeImpl instance,
      Lazy<ABTestingService> lazyAbTestingService) {
    instance.lazyAbTestingService = lazyAbTestingService;
  }

  // Eagerly resolved in injectMembers, as are the bus, localization and OAuth services.
  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.contextService")
  public static void injectContextService(DaggerKoinBridgeImpl instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  // OAuthService is the last field injectMembers sets.
  @InjectedFieldSignature("de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl.oAuthService")
  public static void injectOAuthService(DaggerKoinBridgeImpl instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }
}

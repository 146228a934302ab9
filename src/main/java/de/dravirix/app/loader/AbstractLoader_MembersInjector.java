/*
 * Fills an AbstractLoader's injectable fields from eight Dagger providers. A component calls
 * create() once with the providers and then calls injectMembers() for each loader instance.
 * injectMembers resolves stateService and assetManager at once with get(). It wraps the other six
 * providers in DoubleCheck.lazy, so those services are built only when the loader first calls
 * get() on the matching Lazy field. Each static inject method writes one field directly, so a
 * component can call them without an injector instance, and they compile only while the target
 * fields stay visible to this package.
 */
package de.dravirix.app.loader;

import android.content.res.AssetManager;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;
import okhttp3.OkHttpClient;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractLoader_MembersInjector implements MembersInjector<AbstractLoader> {
  // Unlike stateServiceProvider and assetManagerProvider, this provider is never called during
  // injection; injectMembers only wraps it in a Lazy.
  private final Provider<OAuthService> lazyOAuthServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<L10NService> lazyL10NServiceProvider;

  private final Provider<OkHttpClient> lazyClientProvider;

  private final Provider<ABTestingService> lazyAbTestingServiceProvider;

  private final Provider<ContextService> lazyContextServiceProvider;

  // Private, so instances come only from create(), which passes its eight parameters through in
  // the same order.
  private AbstractLoader_MembersInjector(Provider<OAuthService> lazyOAuthServiceProvider, Provider<StateService> stateServiceProvider, Provider<AssetManager> assetManagerProvider, Provider<CookieService> cookieServiceProvider, Provider<L10NService> lazyL10NServiceProvider, Provider<OkHttpClient> lazyClientProvider, Provider<ABTestingService> lazyAbTestingServiceProvider, Provider<ContextService> lazyContextServiceProvider) {
    this.lazyOAuthServiceProvider = lazyOAuthServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.lazyL10NServiceProvider = lazyL10NServiceProvider;
    this.lazyClientProvider = lazyClientProvider;
    this.lazyAbTestingServiceProvider = lazyAbTestingServiceProvider;
    this.lazyContextServiceProvider = lazyContextServiceProvider;
  }

  @Override
  public void injectMembers(AbstractLoader instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider's get() at most once, on the first
    // Lazy.get(), and returns the cached value after that, so no OAuthService is created here.
    injectLazyOAuthService(instance, DoubleCheck.lazy(lazyOAuthServiceProvider));
    // Eager: get() runs now, so a failure while building StateService or AssetManager shows up
    // during injection; if it throws, fields set before it stay set and the rest keep their
    // defaults.
    injectStateService(instance, stateServiceProvider.get());
    injectAssetManager(instance, assetManagerProvider.get());
    // cookieService is a Lazy like the lazy-prefixed fields even though its name lacks the prefix,
    // so loader code must reach it through cookieService.get().
    injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    injectLazyL10NService(instance, DoubleCheck.lazy(lazyL10NServiceProvider));
    injectLazyClient(instance, DoubleCheck.lazy(lazyClientProvider));
    injectLazyAbTestingService(instance, DoubleCheck.lazy(lazyAbTestingServiceProvider));
    injectLazyContextService(instance, DoubleCheck.lazy(lazyContextServiceProvider));
  }

  public static MembersInjector<AbstractLoader> create(Provider<OAuthService> lazyOAuthServiceProvider, Provider<StateService> stateServiceProvider, Provider<AssetManager> assetManagerProvider, Provider<CookieService> cookieServiceProvider, Provider<L10NService> lazyL10NServiceProvider, Provider<OkHttpClient> lazyClientProvider, Provider<ABTestingService> lazyAbTestingServiceProvider, Provider<ContextService> lazyContextServiceProvider) {
    return new AbstractLoader_MembersInjector(lazyOAuthServiceProvider, stateServiceProvider, assetManagerProvider, cookieServiceProvider, lazyL10NServiceProvider, lazyClientProvider, lazyAbTestingServiceProvider, lazyContextServiceProvider);
  }

  // The annotation string names the AbstractLoader field that this setter writes and must match
  // the assignment below.
  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.lazyOAuthService")
  public static void injectLazyOAuthService(AbstractLoader instance, Lazy<OAuthService> lazyOAuthService) {
    // Plain assignment with no check, so whatever Lazy is passed, null included, ends up in the
    // field.
    instance.lazyOAuthService = lazyOAuthService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.stateService")
  public static void injectStateService(AbstractLoader instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.assetManager")
  public static void injectAssetManager(AbstractLoader instance, AssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.cookieService")
  public static void injectCookieService(AbstractLoader instance, Lazy<CookieService> cookieService) {
    instance.cookieService = cookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.lazyL10NService")
  public static void injectLazyL10NService(AbstractLoader instance, Lazy<L10NService> lazyL10NService) {
    instance.lazyL10NService = lazyL10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.lazyClient")
  public static void injectLazyClient(AbstractLoader instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.lazyAbTestingService")
  public static void injectLazyAbTestingService(AbstractLoader instance, Lazy<ABTestingService> lazyAbTestingService) {
    instance.lazyAbTestingService = lazyAbTestingService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.AbstractLoader.lazyContextService")
  public static void injectLazyContextService(AbstractLoader instance, Lazy<ContextService> lazyContextService) {
    instance.lazyContextService = lazyContextService;
  }
}

/*
 * Sets the cookie service and the native view build service on a BasicWebViewActivity, pulling
 * each value from its own provider. create stores the two providers, and injectMembers is then
 * called once for each activity, reading both providers at that moment.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.NativeViewBuildService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasicWebViewActivity_MembersInjector implements MembersInjector<BasicWebViewActivity> {
  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // Providers are kept rather than their values, so each injectMembers call receives whatever the
  // providers return at that point.
  private BasicWebViewActivity_MembersInjector(Provider<CookieService> cookieServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.cookieServiceProvider = cookieServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  @Override
  public void injectMembers(BasicWebViewActivity instance) {
    // The cookie service is set first; if its provider throws, the view build service is not set
    // either.
    injectCookieService(instance, cookieServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  public static MembersInjector<BasicWebViewActivity> create(Provider<CookieService> cookieServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new BasicWebViewActivity_MembersInjector(cookieServiceProvider, nativeViewBuildServiceProvider);
  }

  // Both static setters write the activity's field directly and can be used on their own, for
  // example in tests.
  @InjectedFieldSignature("de.dravirix.app.activities.BasicWebViewActivity.cookieService")
  public static void injectCookieService(BasicWebViewActivity instance, CookieService cookieService) {
    instance.cookieService = cookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.BasicWebViewActivity.nativeViewBuildService")
  public static void injectNativeViewBuildService(BasicWebViewActivity instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}

/*
 * Gives a BasketWebViewActivity its six services: payment, login, data loading, images, OAuth and
 * in-app navigation. create stores one provider per service. injectMembers then reads each
 * provider once and assigns the result to the matching field through the static setters, one field
 * at a time in declaration order. No wrapping takes place, so the activity gets exactly the
 * instance each provider returns at injection time.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.oauth.OAuthService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasketWebViewActivity_MembersInjector implements MembersInjector<BasketWebViewActivity> {
  // Each service has its own provider field; none of the values is cached here, so scoping depends
  // entirely on the provider passed in.
  private final Provider<BrainTreePaymentService> brainTreePaymentServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  // Private constructor, reached only through create; it only assigns the fields and does not call
  // any provider.
  private BasketWebViewActivity_MembersInjector(Provider<BrainTreePaymentService> brainTreePaymentServiceProvider, Provider<LoginService> loginServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<ImageService> imageServiceProvider, Provider<OAuthService> oAuthServiceProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    this.brainTreePaymentServiceProvider = brainTreePaymentServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
  }

  // The six provider calls run in a fixed order; an exception from one leaves every later field
  // unset, while the earlier fields keep the values already assigned.
  @Override
  public void injectMembers(BasketWebViewActivity instance) {
    injectBrainTreePaymentService(instance, brainTreePaymentServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectImageService(instance, imageServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
  }

  // The arguments to create must follow the constructor's order. Because the types differ, a
  // swapped argument fails to compile instead of ending up in the wrong field.
  public static MembersInjector<BasketWebViewActivity> create(Provider<BrainTreePaymentService> brainTreePaymentServiceProvider, Provider<LoginService> loginServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<ImageService> imageServiceProvider, Provider<OAuthService> oAuthServiceProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    return new BasketWebViewActivity_MembersInjector(brainTreePaymentServiceProvider, loginServiceProvider, dataLoaderProvider, imageServiceProvider, oAuthServiceProvider, inAppNavigatorServiceProvider);
  }

  // The setters assign directly to the activity's fields with no null check, so a null service is
  // stored as it is.
  @InjectedFieldSignature("de.dravirix.app.activities.BasketWebViewActivity.brainTreePaymentService")
  public static void injectBrainTreePaymentService(BasketWebViewActivity instance, BrainTreePaymentService brainTreePaymentService) {
    instance.brainTreePaymentService = brainTreePaymentService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.BasketWebViewActivity.loginService")
  public static void injectLoginService(BasketWebViewActivity instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.BasketWebViewActivity.dataLoader")
  public static void injectDataLoader(BasketWebViewActivity instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.BasketWebViewActivity.imageService")
  public static void injectImageService(BasketWebViewActivity instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.BasketWebViewActivity.oAuthService")
  public static void injectOAuthService(BasketWebViewActivity instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.BasketWebViewActivity.inAppNavigatorService")
  public static void injectInAppNavigatorService(BasketWebViewActivity instance, InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }
}

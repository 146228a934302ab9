/*
 * Gives an EnsureLoggedInOperation its OAuthService. create keeps the provider. Each injectMembers
 * call takes one service from it with get() and passes it to the static injectOAuthService, which
 * writes the operation's field directly.
 */
package de.dravirix.app.operations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.services.oauth.OAuthService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnsureLoggedInOperation_MembersInjector implements MembersInjector<EnsureLoggedInOperation> {
  private final Provider<OAuthService> oAuthServiceProvider;

  private EnsureLoggedInOperation_MembersInjector(Provider<OAuthService> oAuthServiceProvider) {
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public void injectMembers(EnsureLoggedInOperation instance) {
    // The get() runs during injection, not later. The operation therefore holds a finished
    // OAuthService instead of a lazy handle, and any failure in the provider surfaces here.
    injectOAuthService(instance, oAuthServiceProvider.get());
  }

  public static MembersInjector<EnsureLoggedInOperation> create(Provider<OAuthService> oAuthServiceProvider) {
    return new EnsureLoggedInOperation_MembersInjector(oAuthServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.operations.EnsureLoggedInOperation.oAuthService")
  public static void injectOAuthService(EnsureLoggedInOperation instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }
}

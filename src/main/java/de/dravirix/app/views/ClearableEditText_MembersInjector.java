/*
 * Fills the languageUtils field of a ClearableEditText from a Dagger provider. create wraps the
 * provider, and each injectMembers call fetches a LanguageUtils and hands it to
 * injectLanguageUtils, which callers may also use alone.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.utils.LanguageUtils;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearableEditText_MembersInjector implements MembersInjector<ClearableEditText> {
  private final Provider<LanguageUtils> languageUtilsProvider;

  private ClearableEditText_MembersInjector(Provider<LanguageUtils> languageUtilsProvider) {
    this.languageUtilsProvider = languageUtilsProvider;
  }

  @Override
  public void injectMembers(ClearableEditText instance) {
    // The provider is asked again on every injection, so whether fields share one instance depends
    // on its binding.
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  public static MembersInjector<ClearableEditText> create(Provider<LanguageUtils> languageUtilsProvider) {
    return new ClearableEditText_MembersInjector(languageUtilsProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.views.ClearableEditText.languageUtils")
  public static void injectLanguageUtils(ClearableEditText instance, LanguageUtils languageUtils) {
    // The field is assigned directly, so it must stay reachable from this package and keep the
    // name named in the annotation.
    instance.languageUtils = languageUtils;
  }
}

/*
 * Fills the nine service fields of a SeatMapActivity from providers. create is the only way to
 * build the injector, since the constructor is private, and it keeps one provider per field.
 * injectMembers calls get on each provider in a fixed order and passes each result to a static
 * setter that writes the matching field directly. The same setters can also be called alone to set
 * one field. Nothing is cached here, so each injectMembers call asks every provider again.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatMapActivity_MembersInjector implements MembersInjector<SeatMapActivity> {
  // One provider per injected field; all are final and set once in the constructor, so the
  // injector holds no other state.
  private final Provider<HintService> hintServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<SeatInfoService> seatInfoServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<DaggerKoinBridge> daggerKoinBridgeProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  // Stores the providers without calling them, so no service is created until injectMembers runs.
  private SeatMapActivity_MembersInjector(Provider<HintService> hintServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<LanguageUtils> languageUtilsProvider, Provider<SeatInfoService> seatInfoServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<CookieService> cookieServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider, Provider<DaggerKoinBridge> daggerKoinBridgeProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    this.hintServiceProvider = hintServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.seatInfoServiceProvider = seatInfoServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.daggerKoinBridgeProvider = daggerKoinBridgeProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
  }

  @Override
  public void injectMembers(SeatMapActivity instance) {
    // Fields are set in this order, with one get per provider; a provider that throws stops the
    // sequence and leaves the later fields unset.
    injectHintService(instance, hintServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    injectSeatInfoService(instance, seatInfoServiceProvider.get());
    // Each get result goes straight into the field; whether it is a new or a shared instance
    // depends on the provider's binding, not on this class.
    injectDataLoader(instance, dataLoaderProvider.get());
    injectCookieService(instance, cookieServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectDaggerKoinBridge(instance, daggerKoinBridgeProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
  }

  // Static factory matching the private constructor; the providers are stored as given and are not
  // checked for null here.
  public static MembersInjector<SeatMapActivity> create(Provider<HintService> hintServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<LanguageUtils> languageUtilsProvider, Provider<SeatInfoService> seatInfoServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<CookieService> cookieServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider, Provider<DaggerKoinBridge> daggerKoinBridgeProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    return new SeatMapActivity_MembersInjector(hintServiceProvider, l10NServiceProvider, languageUtilsProvider, seatInfoServiceProvider, dataLoaderProvider, cookieServiceProvider, nativeViewBuildServiceProvider, daggerKoinBridgeProvider, inAppNavigatorServiceProvider);
  }

  // The annotation records which field this setter writes; each setter assigns its argument as is,
  // null included, and the target field must stay visible from this package.
  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.hintService")
  public static void injectHintService(SeatMapActivity instance, HintService hintService) {
    instance.hintService = hintService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.l10NService")
  public static void injectL10NService(SeatMapActivity instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.languageUtils")
  public static void injectLanguageUtils(SeatMapActivity instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.seatInfoService")
  public static void injectSeatInfoService(SeatMapActivity instance, SeatInfoService seatInfoService) {
    // Like every setter here, this overwrites any earlier value, so calling injectMembers twice
    // replaces all nine fields.
    instance.seatInfoService = seatInfoService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.dataLoader")
  public static void injectDataLoader(SeatMapActivity instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.cookieService")
  public static void injectCookieService(SeatMapActivity instance, CookieService cookieService) {
    instance.cookieService = cookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.nativeViewBuildService")
  public static void injectNativeViewBuildService(SeatMapActivity instance, NativeViewBuildService nativeViewBuildService) {
    // Setters are public and static, so a test can set a single field without building the whole
    // injector.
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.daggerKoinBridge")
  public static void injectDaggerKoinBridge(SeatMapActivity instance, DaggerKoinBridge daggerKoinBridge) {
    instance.daggerKoinBridge = daggerKoinBridge;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.SeatMapActivity.inAppNavigatorService")
  public static void injectInAppNavigatorService(SeatMapActivity instance, InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }
}

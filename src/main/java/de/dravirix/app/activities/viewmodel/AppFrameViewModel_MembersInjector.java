/*
 * Fills the dependency fields of an AppFrameViewModel that already exists, using the Dagger
 * MembersInjector contract rather than constructor injection. The static create method takes 29
 * providers and stores them, and injectMembers later asks each provider for a value and hands it
 * to the view model. Twenty-eight values go through static setters on
 * ComponentContentViewModel_MembersInjector, which fill the fields the view model inherits. One
 * more ContextService value is then written by this class's own static setter. Because that write
 * comes last, it decides which ContextService ends up in the field this class sets.
 */
package de.dravirix.app.activities.viewmodel;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;

/**
 * Holds one provider per injected field and no other state, so a single injector can fill any
 * number of AppFrameViewModel instances, one injectMembers call each.
 */
public final class AppFrameViewModel_MembersInjector implements MembersInjector<AppFrameViewModel> {
  /**
   * The fields hold providers, not ready objects, and nothing is resolved while the injector is
   * built. Each dependency is fetched from its provider only when injectMembers runs, and it is
   * fetched again on every run.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  private final Provider<GpsService> gpsServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<OverlayService> overlayServiceProvider;

  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<StartupLoader> startupLoaderProvider;

  private final Provider<HttpParametersUtil> httpParametersUtilProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<GoogleWalletService> googleWalletServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  /**
   * This is the second Provider<ContextService>, next to contextServiceProvider. That one feeds
   * the inherited ContextComponent setter, while this one feeds injectContextService below, which
   * writes instance.contextService as seen through the AppFrameViewModel type.
   */
  private final Provider<ContextService> appFrameContextServiceProvider;

  /**
   * Being private, the constructor can only be called from inside this class, and create is the
   * only caller here. It takes the providers in the same order as create and as the fields.
   */
  private AppFrameViewModel_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<IntentBuilder> intentBuilderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider, Provider<StyleRegistry> styleRegistryProvider,
      Provider<StateService> stateServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<GpsService> gpsServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<ConsentService> consentServiceProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<QueueITService> queueITServiceProvider,
      Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ContextService> appFrameContextServiceProvider) {
    // The providers are stored without null checks. A null provider goes unnoticed here and only
    // throws a NullPointerException later, when injectMembers calls get() on it.
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.gpsServiceProvider = gpsServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.overlayServiceProvider = overlayServiceProvider;
    this.mediaPlayerServiceProvider = mediaPlayerServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.startupLoaderProvider = startupLoaderProvider;
    this.httpParametersUtilProvider = httpParametersUtilProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.googleWalletServiceProvider = googleWalletServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.appFrameContextServiceProvider = appFrameContextServiceProvider;
  }

  /**
   * Fetches a value from every provider in a fixed order and assigns it straight away, so no field
   * of the instance is left unset once the method returns normally. If a get() throws partway
   * through, the fields set before it keep their new values and the rest stay as they were.
   */
  @Override
  public void injectMembers(AppFrameViewModel instance) {
    // The 28 inherited fields are set first, each through the matching static method of the parent
    // view model's injector, in the same order as the constructor parameters.
    ComponentContentViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    ComponentContentViewModel_MembersInjector.injectBus(instance, busProvider.get());
    ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
    ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
    ComponentContentViewModel_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
    ComponentContentViewModel_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, macroRegistryProvider.get());
    ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
    ComponentContentViewModel_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectGpsService(instance, gpsServiceProvider.get());
    // This call sets the ContextService the parent view model declares, using
    // contextServiceProvider. It is separate from the later write done through
    // appFrameContextServiceProvider.
    ComponentContentViewModel_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectRegistryService(instance, registryServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectOverlayService(instance, overlayServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, mediaPlayerServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    ComponentContentViewModel_MembersInjector.injectConsentService(instance, consentServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, startupLoaderProvider.get());
    ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, httpParametersUtilProvider.get());
    ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, googleWalletServiceProvider.get());
    // This is the last of the inherited assignments; the calls above it run in order and none of
    // them is skipped.
    ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
    // Runs after all the inherited setters, so nothing in this method overwrites the value it
    // stores in instance.contextService. If that expression names the same field the parent setter
    // filled earlier, this second provider's value is the one that remains.
    injectContextService(instance, appFrameContextServiceProvider.get());
  }

  /**
   * This factory is the public way to obtain the injector. It returns it as the MembersInjector
   * interface and only forwards the 29 providers to the private constructor.
   */
  public static MembersInjector<AppFrameViewModel> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<IntentBuilder> intentBuilderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider, Provider<StyleRegistry> styleRegistryProvider,
      Provider<StateService> stateServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<GpsService> gpsServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<ConsentService> consentServiceProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<QueueITService> queueITServiceProvider,
      Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ContextService> appFrameContextServiceProvider) {
    // The arguments must keep this exact order. contextServiceProvider and
    // appFrameContextServiceProvider have the same type, so swapping them would still compile but
    // would send each ContextService to the other assignment.
    return new AppFrameViewModel_MembersInjector(appContextProvider, busProvider, deviceInfoProvider, intentBuilderProvider, sectionLoaderProvider, dataLoaderProvider, trackingServiceProvider, macroRegistryProvider, styleRegistryProvider, stateServiceProvider, pushRegistrationServiceProvider, l10NServiceProvider, networkUtilsProvider, inAppNavigatorServiceProvider, gpsServiceProvider, contextServiceProvider, registryServiceProvider, overlayServiceProvider, mediaPlayerServiceProvider, languageUtilsProvider, consentServiceProvider, oAuthServiceProvider, queueITServiceProvider, startupLoaderProvider, httpParametersUtilProvider, sharedPreferencesServiceProvider, googleWalletServiceProvider, databaseServiceProvider, appFrameContextServiceProvider);
  }

  /**
   * Being static and public, this setter can be called without an injector instance. It writes one
   * field and reads no provider.
   */
  public static void injectContextService(AppFrameViewModel instance,
      ContextService contextService) {
    // Assigns the field directly, so the field must stay visible from this package. A null
    // instance throws a NullPointerException here.
    instance.contextService = contextService;
  }
}

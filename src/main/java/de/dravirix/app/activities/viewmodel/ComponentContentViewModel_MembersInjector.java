/*
 * Fills the dependency fields of a ComponentContentViewModel through Dagger's members-injection
 * contract. The static create factory is the only way to build an injector, since the constructor
 * is private, and it stores twenty-eight providers, one per field. injectMembers calls get() on
 * each provider in a fixed order and passes each result to a matching static inject method that
 * assigns one field directly. Because those methods write the fields without accessors, the target
 * fields must be visible from this package. Each static method can also be called on its own to
 * set a single field.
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

public final class ComponentContentViewModel_MembersInjector implements MembersInjector<ComponentContentViewModel> {
  /**
   * Each provider field is final and assigned once in the constructor. The injector keeps
   * providers rather than resolved values, so every injectMembers call asks each provider again,
   * and whether it gets a fresh or a shared object is up to the provider's own scoping.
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
   * Private so that create is the single entry point. Providers are stored as given with no null
   * check, so a null provider only shows up as a NullPointerException when injectMembers first
   * calls get() on it.
   */
  private ComponentContentViewModel_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<StateService> stateServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<GpsService> gpsServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<ConsentService> consentServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    // The order of these assignments has no effect on behaviour; only the order in injectMembers
    // decides when each provider runs.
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
  }

  /**
   * The argument order must match the constructor's parameter order. Each parameter has a distinct
   * Provider type argument, so a swapped pair fails to compile instead of wiring the wrong service
   * into a field.
   */
  public static MembersInjector<ComponentContentViewModel> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<StateService> stateServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<GpsService> gpsServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<ConsentService> consentServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    // A new injector is built on every call and nothing is cached. Two calls with the same
    // providers give two separate injectors that behave the same way.
    return new ComponentContentViewModel_MembersInjector(appContextProvider, busProvider, deviceInfoProvider, intentBuilderProvider, sectionLoaderProvider, dataLoaderProvider, trackingServiceProvider, macroRegistryProvider, styleRegistryProvider, stateServiceProvider, pushRegistrationServiceProvider, l10NServiceProvider, networkUtilsProvider, inAppNavigatorServiceProvider, gpsServiceProvider, contextServiceProvider, registryServiceProvider, overlayServiceProvider, mediaPlayerServiceProvider, languageUtilsProvider, consentServiceProvider, oAuthServiceProvider, queueITServiceProvider, startupLoaderProvider, httpParametersUtilProvider, sharedPreferencesServiceProvider, googleWalletServiceProvider, databaseServiceProvider);
  }

  /**
   * Resolves and assigns the fields in declaration order, appContext first and databaseService
   * last. Each get() runs just before its assignment. If a provider throws partway, say the tenth
   * one, the first nine fields are already set and the rest keep whatever values they had, so the
   * instance is left partly injected. A null instance fails with NullPointerException only after
   * appContextProvider.get() has already been called.
   */
  @Override
  public void injectMembers(ComponentContentViewModel instance) {
    injectAppContext(instance, appContextProvider.get());
    injectBus(instance, busProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    // The calls are independent of one another: no value resolved earlier is passed to a later
    // provider. The order only fixes when each provider's get() and any side effect it has take
    // place.
    injectStateService(instance, stateServiceProvider.get());
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    injectGpsService(instance, gpsServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectOverlayService(instance, overlayServiceProvider.get());
    injectMediaPlayerService(instance, mediaPlayerServiceProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    injectConsentService(instance, consentServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectQueueITService(instance, queueITServiceProvider.get());
    injectStartupLoader(instance, startupLoaderProvider.get());
    injectHttpParametersUtil(instance, httpParametersUtilProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectGoogleWalletService(instance, googleWalletServiceProvider.get());
    // databaseService is resolved last, so any work its provider does happens after the other
    // twenty-seven fields are already in place.
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  /**
   * Each static inject method below assigns exactly one field with no check or transformation.
   * Passing null clears that field, and calling one alone sets a single dependency without
   * resolving any of the others.
   */
  public static void injectAppContext(ComponentContentViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectBus(ComponentContentViewModel instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectDeviceInfo(ComponentContentViewModel instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectIntentBuilder(ComponentContentViewModel instance,
      IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectSectionLoader(ComponentContentViewModel instance,
      SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  /**
   * SectionLoader, DataLoader and StartupLoader each have their own provider and field, so each
   * loader type is bound and injected on its own.
   */
  public static void injectDataLoader(ComponentContentViewModel instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectTrackingService(ComponentContentViewModel instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectMacroRegistry(ComponentContentViewModel instance,
      MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  public static void injectStyleRegistry(ComponentContentViewModel instance,
      StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  public static void injectStateService(ComponentContentViewModel instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectPushRegistrationService(ComponentContentViewModel instance,
      PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }

  /**
   * Same single-field assignment as the rest; the field name matches the provider field's l10N
   * spelling.
   */
  public static void injectL10NService(ComponentContentViewModel instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectNetworkUtils(ComponentContentViewModel instance,
      NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectInAppNavigatorService(ComponentContentViewModel instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }

  public static void injectGpsService(ComponentContentViewModel instance, GpsService gpsService) {
    instance.gpsService = gpsService;
  }

  public static void injectContextService(ComponentContentViewModel instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectRegistryService(ComponentContentViewModel instance,
      RegistryService registryService) {
    instance.registryService = registryService;
  }

  public static void injectOverlayService(ComponentContentViewModel instance,
      OverlayService overlayService) {
    instance.overlayService = overlayService;
  }

  public static void injectMediaPlayerService(ComponentContentViewModel instance,
      MediaPlayerService mediaPlayerService) {
    instance.mediaPlayerService = mediaPlayerService;
  }

  public static void injectLanguageUtils(ComponentContentViewModel instance,
      LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  public static void injectConsentService(ComponentContentViewModel instance,
      ConsentService consentService) {
    instance.consentService = consentService;
  }

  public static void injectOAuthService(ComponentContentViewModel instance,
      OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  public static void injectQueueITService(ComponentContentViewModel instance,
      QueueITService queueITService) {
    instance.queueITService = queueITService;
  }

  /**
   * Like the other setters, this one overwrites any existing value, so calling it after
   * injectMembers replaces the loader that the provider supplied.
   */
  public static void injectStartupLoader(ComponentContentViewModel instance,
      StartupLoader startupLoader) {
    instance.startupLoader = startupLoader;
  }

  public static void injectHttpParametersUtil(ComponentContentViewModel instance,
      HttpParametersUtil httpParametersUtil) {
    instance.httpParametersUtil = httpParametersUtil;
  }

  public static void injectSharedPreferencesService(ComponentContentViewModel instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectGoogleWalletService(ComponentContentViewModel instance,
      GoogleWalletService googleWalletService) {
    instance.googleWalletService = googleWalletService;
  }

  /**
   * Last of the setters. A field added to the view model needs its own provider field, a
   * constructor and create parameter, a call in injectMembers and a setter like this one;
   * otherwise this injector leaves it unset.
   */
  public static void injectDatabaseService(ComponentContentViewModel instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}

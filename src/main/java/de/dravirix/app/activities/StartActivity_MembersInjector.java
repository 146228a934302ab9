/*
 * Fills the twenty-four dependency fields of a StartActivity from providers, in two styles.
 * Fifteen fields get a value from their provider's get at injection time. Nine get a dagger Lazy
 * built by DoubleCheck.lazy, which defers the provider call until the activity first asks for the
 * value and then keeps that one instance. create is the only way to build the injector, and
 * injectMembers runs the static setters in a fixed order, each writing one field directly.
 */
package de.dravirix.app.activities;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import okhttp3.OkHttpClient;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  // One provider per field; the fields named with a lazy prefix hold providers that are wrapped
  // rather than called during injection.
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ContextService> contextServiceProvider;

  // Field and provider names differ from the type here: the AndroidDeviceUtils value goes to
  // deviceUtils.
  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  // QueueITService is eager, while QueueItContinuesWaitingRoomService below is lazy; each comes
  // from its own provider.
  private final Provider<QueueITService> queueItServiceProvider;

  private final Provider<StartupLoader> startupLoaderProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  // Named as it stands in StartActivity; the setter and its annotation must use the same spelling.
  private final Provider<ErrorHandler> lazyeErrorHandlerProvider;

  private final Provider<SectionLoader> lazySectionLoaderProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<CookieService> lazyCookieServiceProvider;

  private final Provider<MacroRegistry> lazyMacroRegistryProvider;

  private final Provider<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  // Wrapped in a Lazy, so no OkHttpClient is requested from this provider until StartActivity
  // calls get on the Lazy.
  private final Provider<OkHttpClient> lazyClientProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<ConsentService> lazyConsentServiceProvider;

  private final Provider<OperationRegistry> operationRegistryProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  private final Provider<NativeViewBuildService> lazyNativeViewBuildServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<TrackingService> lazyTrackingServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  // Only stores the providers; no provider is called and no Lazy is built until injectMembers
  // runs.
  private StartActivity_MembersInjector(Provider<DeviceInfo> deviceInfoProvider, Provider<ContextService> contextServiceProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<QueueITService> queueItServiceProvider, Provider<StartupLoader> startupLoaderProvider, Provider<StateService> stateServiceProvider, Provider<IntentBuilder> intentBuilderProvider, Provider<ErrorHandler> lazyeErrorHandlerProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<AnimationHelper> animationHelperProvider, Provider<DatabaseService> databaseServiceProvider, Provider<CookieService> lazyCookieServiceProvider, Provider<MacroRegistry> lazyMacroRegistryProvider, Provider<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomServiceProvider, Provider<LanguageUtils> languageUtilsProvider, Provider<OkHttpClient> lazyClientProvider, Provider<SharedPreferencesService> sharedPreferencesServiceProvider, Provider<ConsentService> lazyConsentServiceProvider, Provider<OperationRegistry> operationRegistryProvider, Provider<ABTestingService> abTestingServiceProvider, Provider<NativeViewBuildService> lazyNativeViewBuildServiceProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<TrackingService> lazyTrackingServiceProvider, Provider<L10NService> l10NServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.queueItServiceProvider = queueItServiceProvider;
    this.startupLoaderProvider = startupLoaderProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.lazyeErrorHandlerProvider = lazyeErrorHandlerProvider;
    this.lazySectionLoaderProvider = lazySectionLoaderProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.lazyCookieServiceProvider = lazyCookieServiceProvider;
    this.lazyMacroRegistryProvider = lazyMacroRegistryProvider;
    this.lazyQueueItContinuesWaitingRoomServiceProvider = lazyQueueItContinuesWaitingRoomServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.lazyClientProvider = lazyClientProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.lazyConsentServiceProvider = lazyConsentServiceProvider;
    this.operationRegistryProvider = operationRegistryProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.lazyNativeViewBuildServiceProvider = lazyNativeViewBuildServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.lazyTrackingServiceProvider = lazyTrackingServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Eager fields are set by calling get now, so any failure in building those services surfaces
    // here, during injection, in the order listed; a throw leaves the later fields unset.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectQueueItService(instance, queueItServiceProvider.get());
    injectStartupLoader(instance, startupLoaderProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    // DoubleCheck.lazy wraps the provider: the first get on the Lazy calls the provider once under
    // a lock and caches the result, and later gets return that same instance, even across threads.
    injectLazyeErrorHandler(instance, DoubleCheck.lazy(lazyeErrorHandlerProvider));
    // Each injectMembers call builds a fresh Lazy, so a second injection would drop values already
    // cached by the first.
    injectLazySectionLoader(instance, DoubleCheck.lazy(lazySectionLoaderProvider));
    injectAnimationHelper(instance, animationHelperProvider.get());
    // Eager gets such as DatabaseService still run immediately between the lazy wrappers, so the
    // order of the eager gets alone decides which eager services are built first.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectLazyCookieService(instance, DoubleCheck.lazy(lazyCookieServiceProvider));
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(lazyMacroRegistryProvider));
    // No QueueItContinuesWaitingRoomService is created here; only its Lazy is stored.
    injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(lazyQueueItContinuesWaitingRoomServiceProvider));
    injectLanguageUtils(instance, languageUtilsProvider.get());
    // The OkHttpClient provider is not called here either; the client is built on first use.
    injectLazyClient(instance, DoubleCheck.lazy(lazyClientProvider));
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectLazyConsentService(instance, DoubleCheck.lazy(lazyConsentServiceProvider));
    injectOperationRegistry(instance, operationRegistryProvider.get());
    injectAbTestingService(instance, abTestingServiceProvider.get());
    // NativeViewBuildService is lazy in StartActivity, while SeatMapActivity's injector sets it
    // eagerly.
    injectLazyNativeViewBuildService(instance, DoubleCheck.lazy(lazyNativeViewBuildServiceProvider));
    injectNetworkUtils(instance, networkUtilsProvider.get());
    // The last lazy field; after this only L10NService is fetched, eagerly.
    injectLazyTrackingService(instance, DoubleCheck.lazy(lazyTrackingServiceProvider));
    // Like every eager field, this value exists before injectMembers returns.
    injectL10NService(instance, l10NServiceProvider.get());
  }

  // Static factory over the private constructor; the twenty-four providers must be passed in this
  // order, and because every provider type differs, a misordered typed call fails to compile.
  public static MembersInjector<StartActivity> create(Provider<DeviceInfo> deviceInfoProvider, Provider<ContextService> contextServiceProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<QueueITService> queueItServiceProvider, Provider<StartupLoader> startupLoaderProvider, Provider<StateService> stateServiceProvider, Provider<IntentBuilder> intentBuilderProvider, Provider<ErrorHandler> lazyeErrorHandlerProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<AnimationHelper> animationHelperProvider, Provider<DatabaseService> databaseServiceProvider, Provider<CookieService> lazyCookieServiceProvider, Provider<MacroRegistry> lazyMacroRegistryProvider, Provider<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomServiceProvider, Provider<LanguageUtils> languageUtilsProvider, Provider<OkHttpClient> lazyClientProvider, Provider<SharedPreferencesService> sharedPreferencesServiceProvider, Provider<ConsentService> lazyConsentServiceProvider, Provider<OperationRegistry> operationRegistryProvider, Provider<ABTestingService> abTestingServiceProvider, Provider<NativeViewBuildService> lazyNativeViewBuildServiceProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<TrackingService> lazyTrackingServiceProvider, Provider<L10NService> l10NServiceProvider) {
    return new StartActivity_MembersInjector(deviceInfoProvider, contextServiceProvider, deviceUtilsProvider, queueItServiceProvider, startupLoaderProvider, stateServiceProvider, intentBuilderProvider, lazyeErrorHandlerProvider, lazySectionLoaderProvider, animationHelperProvider, databaseServiceProvider, lazyCookieServiceProvider, lazyMacroRegistryProvider, lazyQueueItContinuesWaitingRoomServiceProvider, languageUtilsProvider, lazyClientProvider, sharedPreferencesServiceProvider, lazyConsentServiceProvider, operationRegistryProvider, abTestingServiceProvider, lazyNativeViewBuildServiceProvider, networkUtilsProvider, lazyTrackingServiceProvider, l10NServiceProvider);
  }

  // Each setter is public and static, so a single field can be set without the other providers; it
  // assigns its argument as given and overwrites any earlier value.
  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.deviceInfo")
  public static void injectDeviceInfo(StartActivity instance, DeviceInfo deviceInfo) {
    // Direct assignment means the target field must stay non-private in StartActivity.
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.contextService")
  public static void injectContextService(StartActivity instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.deviceUtils")
  public static void injectDeviceUtils(StartActivity instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.queueItService")
  public static void injectQueueItService(StartActivity instance, QueueITService queueItService) {
    instance.queueItService = queueItService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.startupLoader")
  public static void injectStartupLoader(StartActivity instance, StartupLoader startupLoader) {
    // StartupLoader is fetched eagerly, so its provider has already run before injectMembers
    // returns.
    instance.startupLoader = startupLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.stateService")
  public static void injectStateService(StartActivity instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.intentBuilder")
  public static void injectIntentBuilder(StartActivity instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  // Lazy setters take the Lazy itself, not a value, so whatever is passed in decides when and how
  // often the underlying service is created.
  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyeErrorHandler")
  public static void injectLazyeErrorHandler(StartActivity instance, Lazy<ErrorHandler> lazyeErrorHandler) {
    instance.lazyeErrorHandler = lazyeErrorHandler;
  }

  // SectionLoader arrives as a Lazy; StartActivity must call get on it to obtain the loader.
  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazySectionLoader")
  public static void injectLazySectionLoader(StartActivity instance, Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.animationHelper")
  public static void injectAnimationHelper(StartActivity instance, AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }

  // DatabaseService is eager; any work its provider does happens during injection.
  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.databaseService")
  public static void injectDatabaseService(StartActivity instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyCookieService")
  public static void injectLazyCookieService(StartActivity instance, Lazy<CookieService> lazyCookieService) {
    instance.lazyCookieService = lazyCookieService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyMacroRegistry")
  public static void injectLazyMacroRegistry(StartActivity instance, Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyQueueItContinuesWaitingRoomService")
  public static void injectLazyQueueItContinuesWaitingRoomService(StartActivity instance, Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService) {
    // The Lazy for this service defers its creation to the first get, as with the other lazy
    // fields.
    instance.lazyQueueItContinuesWaitingRoomService = lazyQueueItContinuesWaitingRoomService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.languageUtils")
  public static void injectLanguageUtils(StartActivity instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyClient")
  public static void injectLazyClient(StartActivity instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.sharedPreferencesService")
  public static void injectSharedPreferencesService(StartActivity instance, SharedPreferencesService sharedPreferencesService) {
    // SharedPreferencesService is passed as the provider's current result, with no caching in this
    // class.
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyConsentService")
  public static void injectLazyConsentService(StartActivity instance, Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.operationRegistry")
  public static void injectOperationRegistry(StartActivity instance, OperationRegistry operationRegistry) {
    instance.operationRegistry = operationRegistry;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.abTestingService")
  public static void injectAbTestingService(StartActivity instance, ABTestingService abTestingService) {
    // ABTestingService is eager: its provider runs during injectMembers.
    instance.abTestingService = abTestingService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyNativeViewBuildService")
  public static void injectLazyNativeViewBuildService(StartActivity instance, Lazy<NativeViewBuildService> lazyNativeViewBuildService) {
    // Holding a Lazy means repeated get calls on this field return the same
    // NativeViewBuildService.
    instance.lazyNativeViewBuildService = lazyNativeViewBuildService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.networkUtils")
  public static void injectNetworkUtils(StartActivity instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.lazyTrackingService")
  public static void injectLazyTrackingService(StartActivity instance, Lazy<TrackingService> lazyTrackingService) {
    // Like the other lazy fields, a TrackingService is only created if StartActivity calls get on
    // this Lazy.
    instance.lazyTrackingService = lazyTrackingService;
  }

  @InjectedFieldSignature("de.dravirix.app.activities.StartActivity.l10NService")
  public static void injectL10NService(StartActivity instance, L10NService l10NService) {
    // This is the last setter in injectMembers' order; reordering the calls there changes which
    // providers run before others.
    instance.l10NService = l10NService;
  }
}

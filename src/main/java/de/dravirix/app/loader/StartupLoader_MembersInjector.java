/*
 * Injects the nineteen dependencies of a StartupLoader from the providers given to create().
 * injectMembers walks the fields in declaration order. It fetches eleven of them immediately with
 * get(). It wraps the other eight, among them the DataLoader and SectionLoader, in
 * DoubleCheck.lazy, so each is built only when the loader first calls get() on its Lazy field. The
 * appVersion String is the only qualified key, marked @Named, which is why QualifierMetadata lists
 * javax.inject.Named. Two unqualified Context providers feed two separate fields.
 */
package de.dravirix.app.loader;

import android.content.Context;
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
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;
import javax.inject.Named;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupLoader_MembersInjector implements MembersInjector<StartupLoader> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  // Despite the lazy prefix, this is a plain Provider; the Lazy wrapper is created only inside
  // injectMembers, and the same holds for the other lazy-prefixed providers.
  private final Provider<ErrorHandler> lazyErrorHandlerProvider;

  // Must stay in step with the StartupLoader field layzDataLoader, which is named in the
  // annotation on injectLayzDataLoader.
  private final Provider<DataLoader> layzDataLoaderProvider;

  // applicationContextProvider and appContextProvider both supply an unqualified Context, so the
  // component feeds both from the same Context binding even though they are stored and called
  // separately.
  private final Provider<Context> applicationContextProvider;

  private final Provider<SectionLoader> lazySectionLoaderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<RegistryService> lazyRegistryServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<LogService> logServiceProvider;

  // Supplies the String bound under @Named("appVersion"); without that qualifier, the key would be
  // an unqualified String instead.
  private final Provider<String> appVersionProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<LoginService> lazyLoginServiceProvider;

  private final Provider<OAuthService> lazyOAuthServiceProvider;

  private final Provider<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomServiceProvider;

  private final Provider<QueueITService> lazyQueueITServiceProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  // Private; create() forwards all nineteen providers positionally. Two parameters share the type
  // Provider<Context>, so swapping applicationContextProvider and appContextProvider would still
  // compile but would feed each field from the other's provider.
  private StartupLoader_MembersInjector(Provider<DatabaseService> databaseServiceProvider, Provider<RxBus> rxBusProvider, Provider<ErrorHandler> lazyErrorHandlerProvider, Provider<DataLoader> layzDataLoaderProvider, Provider<Context> applicationContextProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<L10NService> l10NServiceProvider, Provider<RegistryService> lazyRegistryServiceProvider, Provider<TimerService> timerServiceProvider, Provider<LogService> logServiceProvider, Provider<String> appVersionProvider, Provider<ContextService> contextServiceProvider, Provider<LoginService> lazyLoginServiceProvider, Provider<OAuthService> lazyOAuthServiceProvider, Provider<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomServiceProvider, Provider<QueueITService> lazyQueueITServiceProvider, Provider<Context> appContextProvider, Provider<StateService> stateServiceProvider, Provider<PushRegistrationService> pushRegistrationServiceProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.lazyErrorHandlerProvider = lazyErrorHandlerProvider;
    this.layzDataLoaderProvider = layzDataLoaderProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.lazySectionLoaderProvider = lazySectionLoaderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.lazyRegistryServiceProvider = lazyRegistryServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.appVersionProvider = appVersionProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.lazyLoginServiceProvider = lazyLoginServiceProvider;
    this.lazyOAuthServiceProvider = lazyOAuthServiceProvider;
    this.lazyQueueItContinuesWaitingRoomServiceProvider = lazyQueueItContinuesWaitingRoomServiceProvider;
    this.lazyQueueITServiceProvider = lazyQueueITServiceProvider;
    this.appContextProvider = appContextProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
  }

  @Override
  public void injectMembers(StartupLoader instance) {
    // Eager fields are resolved here in order; if any get() throws, injection stops, earlier
    // fields stay assigned and later ones keep their defaults.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    // DoubleCheck.lazy defers the ErrorHandler: its provider is called once, on the first
    // lazyErrorHandler.get(), and later calls on the same Lazy return the cached value.
    injectLazyErrorHandler(instance, DoubleCheck.lazy(lazyErrorHandlerProvider));
    // No DataLoader, with its own five injected fields, is constructed during this injection; one
    // is obtained only on the first layzDataLoader.get().
    injectLayzDataLoader(instance, DoubleCheck.lazy(layzDataLoaderProvider));
    injectApplicationContext(instance, applicationContextProvider.get());
    // The SectionLoader, which has nine injected fields of its own, is likewise deferred until
    // lazySectionLoader.get() is first called.
    injectLazySectionLoader(instance, DoubleCheck.lazy(lazySectionLoaderProvider));
    injectL10NService(instance, l10NServiceProvider.get());
    injectLazyRegistryService(instance, DoubleCheck.lazy(lazyRegistryServiceProvider));
    injectTimerService(instance, timerServiceProvider.get());
    injectLogService(instance, logServiceProvider.get());
    // appVersion is a plain String, resolved immediately from the @Named("appVersion") binding.
    injectAppVersion(instance, appVersionProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectLazyLoginService(instance, DoubleCheck.lazy(lazyLoginServiceProvider));
    injectLazyOAuthService(instance, DoubleCheck.lazy(lazyOAuthServiceProvider));
    // Both QueueIt-related services are wrapped separately, so each is built independently on its
    // own first get().
    injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(lazyQueueItContinuesWaitingRoomServiceProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(lazyQueueITServiceProvider));
    // appContext is filled from its own provider, separately from applicationContext, which was
    // set earlier in this method.
    injectAppContext(instance, appContextProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
  }

  // Public entry point for this injector; its parameter order must match the constructor, which
  // takes the two Context providers in different positions.
  public static MembersInjector<StartupLoader> create(Provider<DatabaseService> databaseServiceProvider, Provider<RxBus> rxBusProvider, Provider<ErrorHandler> lazyErrorHandlerProvider, Provider<DataLoader> layzDataLoaderProvider, Provider<Context> applicationContextProvider, Provider<SectionLoader> lazySectionLoaderProvider, Provider<L10NService> l10NServiceProvider, Provider<RegistryService> lazyRegistryServiceProvider, Provider<TimerService> timerServiceProvider, Provider<LogService> logServiceProvider, Provider<String> appVersionProvider, Provider<ContextService> contextServiceProvider, Provider<LoginService> lazyLoginServiceProvider, Provider<OAuthService> lazyOAuthServiceProvider, Provider<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomServiceProvider, Provider<QueueITService> lazyQueueITServiceProvider, Provider<Context> appContextProvider, Provider<StateService> stateServiceProvider, Provider<PushRegistrationService> pushRegistrationServiceProvider) {
    return new StartupLoader_MembersInjector(databaseServiceProvider, rxBusProvider, lazyErrorHandlerProvider, layzDataLoaderProvider, applicationContextProvider, lazySectionLoaderProvider, l10NServiceProvider, lazyRegistryServiceProvider, timerServiceProvider, logServiceProvider, appVersionProvider, contextServiceProvider, lazyLoginServiceProvider, lazyOAuthServiceProvider, lazyQueueItContinuesWaitingRoomServiceProvider, lazyQueueITServiceProvider, appContextProvider, stateServiceProvider, pushRegistrationServiceProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.databaseService")
  public static void injectDatabaseService(StartupLoader instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.rxBus")
  public static void injectRxBus(StartupLoader instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazyErrorHandler")
  public static void injectLazyErrorHandler(StartupLoader instance, Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }

  // The annotation string gives the StartupLoader field exactly as declared, layzDataLoader, and
  // must match the field this setter assigns.
  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.layzDataLoader")
  public static void injectLayzDataLoader(StartupLoader instance, Lazy<DataLoader> layzDataLoader) {
    instance.layzDataLoader = layzDataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.applicationContext")
  public static void injectApplicationContext(StartupLoader instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazySectionLoader")
  public static void injectLazySectionLoader(StartupLoader instance, Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.l10NService")
  public static void injectL10NService(StartupLoader instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazyRegistryService")
  public static void injectLazyRegistryService(StartupLoader instance, Lazy<RegistryService> lazyRegistryService) {
    instance.lazyRegistryService = lazyRegistryService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.timerService")
  public static void injectTimerService(StartupLoader instance, TimerService timerService) {
    instance.timerService = timerService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.logService")
  public static void injectLogService(StartupLoader instance, LogService logService) {
    instance.logService = logService;
  }

  // The @Named qualifier on this setter matches the key that appVersionProvider is bound under; it
  // is the entry recorded by QualifierMetadata on the class.
  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.appVersion")
  @Named("appVersion")
  public static void injectAppVersion(StartupLoader instance, String appVersion) {
    instance.appVersion = appVersion;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.contextService")
  public static void injectContextService(StartupLoader instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazyLoginService")
  public static void injectLazyLoginService(StartupLoader instance, Lazy<LoginService> lazyLoginService) {
    instance.lazyLoginService = lazyLoginService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazyOAuthService")
  public static void injectLazyOAuthService(StartupLoader instance, Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazyQueueItContinuesWaitingRoomService")
  public static void injectLazyQueueItContinuesWaitingRoomService(StartupLoader instance, Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService) {
    instance.lazyQueueItContinuesWaitingRoomService = lazyQueueItContinuesWaitingRoomService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.lazyQueueITService")
  public static void injectLazyQueueITService(StartupLoader instance, Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  // A second Context field, assigned independently of applicationContext; changing one setter does
  // not affect the other field.
  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.appContext")
  public static void injectAppContext(StartupLoader instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.stateService")
  public static void injectStateService(StartupLoader instance, StateService stateService) {
    instance.stateService = stateService;
  }

  @InjectedFieldSignature("de.dravirix.app.loader.StartupLoader.pushRegistrationService")
  public static void injectPushRegistrationService(StartupLoader instance, PushRegistrationService pushRegistrationService) {
    // Last assignment; every setter writes its argument without checks, so a null value ends up in
    // the field as it is.
    instance.pushRegistrationService = pushRegistrationService;
  }
}

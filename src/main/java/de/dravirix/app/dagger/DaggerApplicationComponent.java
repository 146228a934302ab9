/*
 * Builds and holds the application's object graph from one ApplicationModule: 58 bindings sit in
 * Provider fields filled by initialize, and member-injection methods fill the fields of objects
 * created elsewhere. Fifty-two providers are wrapped by DoubleCheck, so the first get() builds the
 * object and every later call returns that same object for the life of the component; six
 * unwrapped ones rerun their factory on each call. SwitchingProvider.get turns an integer id into
 * a module call, a constructor or the OAuthService inject path, reading sibling bindings through
 * the component's fields, so objects appear in whatever order the first request reaches them.
 */
package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.MacroRegistry_MembersInjector;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.BasicWebViewActivity_MembersInjector;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.BasketWebViewActivity_MembersInjector;
import de.dravirix.app.activities.LicenseActivity;
import de.dravirix.app.activities.LicenseActivity_MembersInjector;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.SeatMapActivity_MembersInjector;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.StartActivity_MembersInjector;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.add.JavaScriptHelper_MembersInjector;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.AsyncSectionComponent_MembersInjector;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent_MembersInjector;
import de.dravirix.app.components.BarButtonComponent;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.ImageComponent_MembersInjector;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.SubcategorySelectorComponent_MembersInjector;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.ToolbarComponent_MembersInjector;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent_MembersInjector;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.VoucherComponent_MembersInjector;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel_MembersInjector;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.components.viewmodel.PageComponentViewModel_MembersInjector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.DatabaseService_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.l10n.L10NService_MembersInjector;
import de.dravirix.app.loader.AbstractLoader_MembersInjector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.DataLoader_MembersInjector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.SectionLoader_MembersInjector;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.loader.StartupLoader_MembersInjector;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.operations.AskPermissionOperation;
import de.dravirix.app.operations.AskPermissionOperation_MembersInjector;
import de.dravirix.app.operations.CalculateOrderFeeOperation;
import de.dravirix.app.operations.CalculateOrderFeeOperation_MembersInjector;
import de.dravirix.app.operations.EnsureLoggedInOperation;
import de.dravirix.app.operations.EnsureLoggedInOperation_MembersInjector;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.operations.ReloadSectionOperation;
import de.dravirix.app.operations.ReloadSectionOperation_MembersInjector;
import de.dravirix.app.operations.ShowBottomSheetOperation;
import de.dravirix.app.operations.ShowBottomSheetOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionCombinedOperation;
import de.dravirix.app.operations.ShowSectionCombinedOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionFromUrlOperation;
import de.dravirix.app.operations.ShowSectionFromUrlOperation_MembersInjector;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatInfoService_MembersInjector;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.PriceCategoryDialog_MembersInjector;
import de.dravirix.app.services.AccountDeleteService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.ContextService_MembersInjector;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.InAppNavigatorService_MembersInjector;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.MediaPlayerService_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.NativeViewBuildService_MembersInjector;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.OverlayService_MembersInjector;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.PushRegistrationService_MembersInjector;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService_MembersInjector;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.TrackingService_MembersInjector;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.oauth.OAuthService_MembersInjector;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.services.utils.DravirixNotification_Builder_MembersInjector;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.ErrorHandler_MembersInjector;
import de.dravirix.app.utils.ExceptionHandler;
import de.dravirix.app.utils.ExceptionHandler_MembersInjector;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.views.CalendarView;
import de.dravirix.app.views.CalendarView_MembersInjector;
import de.dravirix.app.views.ClearableEditText;
import de.dravirix.app.views.ClearableEditText_MembersInjector;
import de.dravirix.app.views.HTMLDialog;
import de.dravirix.app.views.HTMLDialog_MembersInjector;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherCategoryDialog_MembersInjector;
import de.dravirix.app.views.VoucherExpandableButtonView;
import de.dravirix.app.views.VoucherExpandableButtonView_MembersInjector;
import de.dravirix.app.wallet.i18n.WalletTextResourceMapper;
import de.dravirix.app.wallet.i18n.WalletTextResourceMapper_MembersInjector;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl_MembersInjector;
import de.dravirix.app.widget.NewsWidgetProvider;
import de.dravirix.app.widget.NewsWidgetProvider_MembersInjector;
import de.dravirix.app.widget.model.NewsDataService;
import okhttp3.OkHttpClient;

/**
 * Entry point only: the constructor is private and the single static method hands out a Builder,
 * so a component is obtained solely through builder().applicationModule(module).build(). All state
 * lives in the nested ApplicationComponentImpl that build() returns.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent {
  // Never instantiated; the class just groups the builder and the implementation behind
  // ApplicationComponent.
  private DaggerApplicationComponent() {
  }

  // Returns a fresh Builder on each call. Builders share nothing, so two builders that are each
  // built produce two independent graphs, each with its own StateService, RxBus, OkHttpClient and
  // so on.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one required module before build(). Calling applicationModule twice keeps the
  // second value. The builder may be reused: each build() creates a separate
  // ApplicationComponentImpl with its own cached singletons, so objects from two builds are never
  // shared even when the same module is passed.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException right away for a null module, so the failure
      // shows at the call that passed it instead of inside build() or a later provider call.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule when applicationModule was never
      // called. Without this check the component would hold a null module and break only at the
      // first module-backed get(), for example the first okHttpClient() call reaching case 1.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  // Implementation of ApplicationComponent that owns the module and every provider. The objects it
  // caches live exactly as long as this instance, so code that expects one shared StateService,
  // RxBus or DataLoader must keep and reuse a single component rather than building new ones.
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Kept so the switch cases can call the module's provide methods; SwitchingProvider reads it
     * through the component reference it was given, not through a copy.
     */
    private final ApplicationModule applicationModule;

    /**
     * Self reference handed to every SwitchingProvider. Cases use it to reach sibling providers at
     * get() time, e.g. case 8 builds HintService from
     * applicationComponentImpl.contextProvider.get().
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The provider fields are package-private and non-final because initialize assigns them after
     * the constructor has started and SwitchingProvider reads them directly. The id each receives
     * in initialize chooses its case in SwitchingProvider.get; a field and its case must agree on
     * the type.
     */
    Provider<StateService> stateServiceProvider;

    /**
     * One OkHttpClient per component; consumers that take it eagerly (SeatInfoService) and those
     * holding a Lazy (StartActivity, L10NService, both loaders, OverlayService) all end up with
     * this same client.
     */
    Provider<OkHttpClient> okHttpClientProvider;

    Provider<L10NService> l10NServiceProvider;

    Provider<ContextService> contextServiceProvider;

    Provider<DaggerKoinBridgeImpl> daggerKoinBridgeImplProvider;

    Provider<TimerService> timerServiceProvider;

    Provider<RxBus> rxBusProvider;

    Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

    Provider<HintService> hintServiceProvider;

    /**
     * Left without DoubleCheck, so every get() calls provideContext on the module again; whether
     * the same Context object comes back each time is decided by the module, not here.
     */
    Provider<Context> contextProvider;

    Provider<CookieService> cookieServiceProvider;

    /**
     * Its case does not use the module: it constructs OAuthService and passes it through
     * injectOAuthService before DoubleCheck stores it, so the cached OAuthService already has its
     * fields set.
     */
    Provider<OAuthService> oAuthServiceProvider;

    Provider<NetworkUtils> networkUtilsProvider;

    Provider<AndroidDeviceUtils> androidDeviceUtilsProvider;

    Provider<TrackingService> trackingServiceProvider;

    Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

    Provider<DataLoader> dataLoaderProvider;

    Provider<DatabaseService> databaseServiceProvider;

    Provider<ErrorHandler> errorHandlerProvider;

    Provider<GoogleWalletService> googleWalletServiceProvider;

    Provider<DefaultEnvironment> defaultEnvironmentProvider;

    Provider<ComponentFactory> componentFactoryProvider;

    Provider<MacroStateService> macroStateServiceProvider;

    Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

    Provider<BrainTreePaymentService> brainTreePaymentServiceProvider;

    Provider<LoginService> loginServiceProvider;

    Provider<ImageService> imageServiceProvider;

    Provider<LanguageUtils> languageUtilsProvider;

    Provider<SeatInfoService> seatInfoServiceProvider;

    /**
     * Unscoped: every get() calls provideDaggerKoinBridge again, each time passing the one cached
     * DaggerKoinBridgeImpl from daggerKoinBridgeImplProvider.
     */
    Provider<DaggerKoinBridge> daggerKoinBridgeProvider;

    Provider<DeviceInfo> deviceInfoProvider;

    Provider<QueueITService> queueITServiceProvider;

    Provider<StartupLoader> startupLoaderProvider;

    Provider<IntentBuilder> intentBuilderProvider;

    Provider<SectionLoader> sectionLoaderProvider;

    Provider<AnimationHelper> animationHelperProvider;

    Provider<MacroRegistry> macroRegistryProvider;

    Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider;

    Provider<ConsentService> consentServiceProvider;

    /**
     * Unscoped: case 39 runs new OperationRegistry on every get(), so each injected StartActivity
     * receives its own registry, all of them built around the one cached DefaultEnvironment.
     */
    Provider<OperationRegistry> operationRegistryProvider;

    Provider<ABTestingService> aBTestingServiceProvider;

    Provider<HttpParametersUtil> httpParametersUtilProvider;

    Provider<GpsService> gpsServiceProvider;

    Provider<StyleRegistry> styleRegistryProvider;

    Provider<RegistryService> registryServiceProvider;

    Provider<PushRegistrationService> pushRegistrationServiceProvider;

    Provider<OverlayService> overlayServiceProvider;

    Provider<MediaPlayerService> mediaPlayerServiceProvider;

    Provider<AccountDeleteService> accountDeleteServiceProvider;

    /**
     * Resources and AssetManager are unscoped; each get() asks the module again, so L10NService
     * and every loader injection trigger a fresh provideResources or provideAssetManager call.
     */
    Provider<Resources> resourcesProvider;

    Provider<AssetManager> assetManagerProvider;

    Provider<CrunchifyInMemoryCache> crunchifyInMemoryCacheProvider;

    Provider<LogService> logServiceProvider;

    /**
     * Bound by the plain type String and filled from provideAppVersion; unscoped, so each
     * StartupLoader injection calls the module again.
     */
    Provider<String> appVersionProvider;

    Provider<RefreshTokenService> refreshTokenServiceProvider;

    Provider<LifeCycleService> lifeCycleServiceProvider;

    Provider<HtmlUtils> htmlUtilsProvider;

    /**
     * Highest id, 57. A new binding needs a field here, the next id in initialize and a matching
     * case before the default branch in SwitchingProvider.get.
     */
    Provider<NewsDataService> newsDataServiceProvider;

    /**
     * Stores the module before initialize runs. SwitchingProvider reads sibling fields only inside
     * get(), and nothing calls get() during initialize, so the assignment order there places no
     * dependency constraints; every field is set before build() hands the component out.
     */
    ApplicationComponentImpl(ApplicationModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
    }

    /**
     * Creating a provider builds nothing. DoubleCheck.provider makes a binding a per-component
     * singleton: its first get() runs the switch case under a lock, stores the result and returns
     * it on every later call, so concurrent first requests still yield one object. The lines
     * without the wrapper (ids 9, 29, 39, 49, 50 and 53) rerun their case on every get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam) {
      // StateService is id 0, a plain constructor call; the DoubleCheck wrapper is what makes
      // every consumer share one instance.
      this.stateServiceProvider = DoubleCheck.provider(new SwitchingProvider<StateService>(applicationComponentImpl, 0));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(applicationComponentImpl, 1));
      this.l10NServiceProvider = DoubleCheck.provider(new SwitchingProvider<L10NService>(applicationComponentImpl, 2));
      this.contextServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContextService>(applicationComponentImpl, 3));
      this.daggerKoinBridgeImplProvider = DoubleCheck.provider(new SwitchingProvider<DaggerKoinBridgeImpl>(applicationComponentImpl, 4));
      this.timerServiceProvider = DoubleCheck.provider(new SwitchingProvider<TimerService>(applicationComponentImpl, 5));
      this.rxBusProvider = DoubleCheck.provider(new SwitchingProvider<RxBus>(applicationComponentImpl, 6));
      this.inAppNavigatorServiceProvider = DoubleCheck.provider(new SwitchingProvider<InAppNavigatorService>(applicationComponentImpl, 7));
      this.hintServiceProvider = DoubleCheck.provider(new SwitchingProvider<HintService>(applicationComponentImpl, 8));
      this.contextProvider = new SwitchingProvider<Context>(applicationComponentImpl, 9);
      this.cookieServiceProvider = DoubleCheck.provider(new SwitchingProvider<CookieService>(applicationComponentImpl, 10));
      this.oAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<OAuthService>(applicationComponentImpl, 11));
      this.networkUtilsProvider = DoubleCheck.provider(new SwitchingProvider<NetworkUtils>(applicationComponentImpl, 12));
      this.androidDeviceUtilsProvider = DoubleCheck.provider(new SwitchingProvider<AndroidDeviceUtils>(applicationComponentImpl, 13));
      this.trackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<TrackingService>(applicationComponentImpl, 14));
      this.sharedPreferencesServiceProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesService>(applicationComponentImpl, 15));
      this.dataLoaderProvider = DoubleCheck.provider(new SwitchingProvider<DataLoader>(applicationComponentImpl, 16));
      this.databaseServiceProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseService>(applicationComponentImpl, 17));
      this.errorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ErrorHandler>(applicationComponentImpl, 18));
      this.googleWalletServiceProvider = DoubleCheck.provider(new SwitchingProvider<GoogleWalletService>(applicationComponentImpl, 19));
      this.defaultEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<DefaultEnvironment>(applicationComponentImpl, 20));
      this.componentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ComponentFactory>(applicationComponentImpl, 21));
      this.macroStateServiceProvider = DoubleCheck.provider(new SwitchingProvider<MacroStateService>(applicationComponentImpl, 22));
      this.nativeViewBuildServiceProvider = DoubleCheck.provider(new SwitchingProvider<NativeViewBuildService>(applicationComponentImpl, 23));
      this.brainTreePaymentServiceProvider = DoubleCheck.provider(new SwitchingProvider<BrainTreePaymentService>(applicationComponentImpl, 24));
      this.loginServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoginService>(applicationComponentImpl, 25));
      this.imageServiceProvider = DoubleCheck.provider(new SwitchingProvider<ImageService>(applicationComponentImpl, 26));
      this.languageUtilsProvider = DoubleCheck.provider(new SwitchingProvider<LanguageUtils>(applicationComponentImpl, 27));
      this.seatInfoServiceProvider = DoubleCheck.provider(new SwitchingProvider<SeatInfoService>(applicationComponentImpl, 28));
      this.daggerKoinBridgeProvider = new SwitchingProvider<DaggerKoinBridge>(applicationComponentImpl, 29);
      this.deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfo>(applicationComponentImpl, 30));
      this.queueITServiceProvider = DoubleCheck.provider(new SwitchingProvider<QueueITService>(applicationComponentImpl, 31));
      this.startupLoaderProvider = DoubleCheck.provider(new SwitchingProvider<StartupLoader>(applicationComponentImpl, 32));
      this.intentBuilderProvider = DoubleCheck.provider(new SwitchingProvider<IntentBuilder>(applicationComponentImpl, 33));
      this.sectionLoaderProvider = DoubleCheck.provider(new SwitchingProvider<SectionLoader>(applicationComponentImpl, 34));
      this.animationHelperProvider = DoubleCheck.provider(new SwitchingProvider<AnimationHelper>(applicationComponentImpl, 35));
      this.macroRegistryProvider = DoubleCheck.provider(new SwitchingProvider<MacroRegistry>(applicationComponentImpl, 36));
      this.queueItContinuesWaitingRoomServiceProvider = DoubleCheck.provider(new SwitchingProvider<QueueItContinuesWaitingRoomService>(applicationComponentImpl, 37));
      this.consentServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConsentService>(applicationComponentImpl, 38));
      // Unwrapped, so OperationRegistry is not shared; see case 39.
      this.operationRegistryProvider = new SwitchingProvider<OperationRegistry>(applicationComponentImpl, 39);
      this.aBTestingServiceProvider = DoubleCheck.provider(new SwitchingProvider<ABTestingService>(applicationComponentImpl, 40));
      this.httpParametersUtilProvider = DoubleCheck.provider(new SwitchingProvider<HttpParametersUtil>(applicationComponentImpl, 41));
      this.gpsServiceProvider = DoubleCheck.provider(new SwitchingProvider<GpsService>(applicationComponentImpl, 42));
      this.styleRegistryProvider = DoubleCheck.provider(new SwitchingProvider<StyleRegistry>(applicationComponentImpl, 43));
      this.registryServiceProvider = DoubleCheck.provider(new SwitchingProvider<RegistryService>(applicationComponentImpl, 44));
      this.pushRegistrationServiceProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrationService>(applicationComponentImpl, 45));
      this.overlayServiceProvider = DoubleCheck.provider(new SwitchingProvider<OverlayService>(applicationComponentImpl, 46));
      this.mediaPlayerServiceProvider = DoubleCheck.provider(new SwitchingProvider<MediaPlayerService>(applicationComponentImpl, 47));
      this.accountDeleteServiceProvider = DoubleCheck.provider(new SwitchingProvider<AccountDeleteService>(applicationComponentImpl, 48));
      this.resourcesProvider = new SwitchingProvider<Resources>(applicationComponentImpl, 49);
      this.assetManagerProvider = new SwitchingProvider<AssetManager>(applicationComponentImpl, 50);
      this.crunchifyInMemoryCacheProvider = DoubleCheck.provider(new SwitchingProvider<CrunchifyInMemoryCache>(applicationComponentImpl, 51));
      this.logServiceProvider = DoubleCheck.provider(new SwitchingProvider<LogService>(applicationComponentImpl, 52));
      this.appVersionProvider = new SwitchingProvider<String>(applicationComponentImpl, 53);
      this.refreshTokenServiceProvider = DoubleCheck.provider(new SwitchingProvider<RefreshTokenService>(applicationComponentImpl, 54));
      this.lifeCycleServiceProvider = DoubleCheck.provider(new SwitchingProvider<LifeCycleService>(applicationComponentImpl, 55));
      this.htmlUtilsProvider = DoubleCheck.provider(new SwitchingProvider<HtmlUtils>(applicationComponentImpl, 56));
      this.newsDataServiceProvider = DoubleCheck.provider(new SwitchingProvider<NewsDataService>(applicationComponentImpl, 57));
    }

    /**
     * Each accessor returns provider.get(): the first call creates the object and any constructor
     * dependencies, later calls return the cached one. On a fresh component stateService() runs
     * case 0 once, and every other holder of StateService, such as CookieService or GpsService,
     * receives that same object.
     */
    @Override
    public StateService stateService() {
      return stateServiceProvider.get();
    }

    /**
     * Returns the shared client from provideOkHttpClient; a null from the module fails with
     * NullPointerException inside case 1 on the first call.
     */
    @Override
    public OkHttpClient okHttpClient() {
      return okHttpClientProvider.get();
    }

    /**
     * Returns the L10NService from provideL10NService. Case 2 does not call injectL10NService, so
     * its fields are set here only when someone passes it to inject(L10NService).
     */
    @Override
    public L10NService l10NService() {
      return l10NServiceProvider.get();
    }

    /**
     * ContextService comes straight from the module; inject(ContextService) is the path in this
     * class that gives it StateService and the lazy bridge.
     */
    @Override
    public ContextService contextService() {
      return contextServiceProvider.get();
    }

    /**
     * Returns the cached DaggerKoinBridgeImpl, the same object that case 29 hands to
     * provideDaggerKoinBridge and that ContextService and OAuthService hold lazily.
     */
    @Override
    public DaggerKoinBridgeImpl getDaggerKoinBridgeImpl() {
      return daggerKoinBridgeImplProvider.get();
    }

    /**
     * TimerService is created with no arguments and shared; StartupLoader, OAuthService and
     * LogService all receive this same instance.
     */
    @Override
    public TimerService getTimerService() {
      return timerServiceProvider.get();
    }

    /**
     * One bus per component. Publishers and subscribers injected by this component share it, so
     * events cross only between objects wired by the same component.
     */
    @Override
    public RxBus rxBus() {
      return rxBusProvider.get();
    }

    @Override
    public InAppNavigatorService inAppNavigatorService() {
      return inAppNavigatorServiceProvider.get();
    }

    /**
     * First call builds HintService with the Context returned by contextProvider at that moment.
     */
    @Override
    public HintService hintService() {
      return hintServiceProvider.get();
    }

    /**
     * Case 10 gives CookieService its OAuthService only as a Lazy. On a fresh component the first
     * cookieService() call builds ContextService (module) and StateService (constructor), caches
     * CookieService, and leaves OAuthService unbuilt until CookieService first reads that Lazy.
     */
    @Override
    public CookieService cookieService() {
      return cookieServiceProvider.get();
    }

    /**
     * DataLoader comes from provideDataLoader; GoogleWalletService, AccountDeleteService and many
     * injected objects receive this same loader.
     */
    @Override
    public DataLoader getDataLoader() {
      return dataLoaderProvider.get();
    }

    @Override
    public DatabaseService databaseService() {
      return databaseServiceProvider.get();
    }

    @Override
    public ErrorHandler getErrorHandler() {
      return errorHandlerProvider.get();
    }

    /**
     * Case 19 passes the Context and the shared DataLoader to the constructor, so the first call
     * also creates DataLoader when nothing has requested it yet.
     */
    @Override
    public GoogleWalletService getGoogleWalletService() {
      return googleWalletServiceProvider.get();
    }

    @Override
    public NewsDataService newsDataService() {
      return newsDataServiceProvider.get();
    }

    /**
     * The first call constructs OAuthService and runs injectOAuthService, which at once creates
     * whichever of ContextService, StateService, RxBus, TimerService, NetworkUtils,
     * AndroidDeviceUtils and SharedPreferencesService are not yet cached; its other five
     * dependencies are left as Lazy handles.
     */
    @Override
    public OAuthService oAuthService() {
      return oAuthServiceProvider.get();
    }

    /**
     * Goes through the unscoped contextProvider, so each call reaches provideContext on the
     * module.
     */
    @Override
    public Context appContext() {
      return contextProvider.get();
    }

    /**
     * DefaultEnvironment is cached once and also fed to OperationRegistry (case 39), MacroRegistry
     * and PushRegistrationService.
     */
    @Override
    public DefaultEnvironment defaultEnvironment() {
      return defaultEnvironmentProvider.get();
    }

    /**
     * TrackingService comes from provideTrackingService; its own fields are set here only through
     * inject(TrackingService).
     */
    @Override
    public TrackingService trackingService() {
      return trackingServiceProvider.get();
    }

    /**
     * DeviceInfo is constructed once with the Context from contextProvider.
     */
    @Override
    public DeviceInfo deviceInfo() {
      return deviceInfoProvider.get();
    }

    /**
     * ComponentFactory from the module; MacroRegistry holds it lazily while AsyncSectionComponent
     * and the bottom navigation view models receive it eagerly.
     */
    @Override
    public ComponentFactory componentFactory() {
      return componentFactoryProvider.get();
    }

    /**
     * IntentBuilder is a no-argument constructor call, cached like the others.
     */
    @Override
    public IntentBuilder intentBuilder() {
      return intentBuilderProvider.get();
    }

    @Override
    public SectionLoader sectionLoader() {
      return sectionLoaderProvider.get();
    }

    /**
     * MacroRegistry from the module; RegistryService, SectionLoader and the view models all share
     * this one registry.
     */
    @Override
    public MacroRegistry macroRegistry() {
      return macroRegistryProvider.get();
    }

    @Override
    public StyleRegistry styleRegistry() {
      return styleRegistryProvider.get();
    }

    /**
     * Case 23 returns the module's NativeViewBuildService without injecting it;
     * inject(NativeViewBuildService) sets its fields.
     */
    @Override
    public NativeViewBuildService nativeViewBuildService() {
      return nativeViewBuildServiceProvider.get();
    }

    @Override
    public ImageService imageService() {
      return imageServiceProvider.get();
    }

    /**
     * The first call builds RegistryService through case 44, which eagerly creates MacroRegistry,
     * StyleRegistry, ContextService, MacroStateService and StateService but takes DataLoader only
     * as a Lazy.
     */
    @Override
    public RegistryService registryService() {
      return registryServiceProvider.get();
    }

    /**
     * LanguageUtils is built once from the Context.
     */
    @Override
    public LanguageUtils languageUtils() {
      return languageUtilsProvider.get();
    }

    /**
     * The inject overloads fill fields of objects created outside this component: framework-made
     * activities, views and dialogs, or services returned by the module. Java chooses the overload
     * from the argument's static type, so a ReloadSectionOperation passed as AbstractOperation
     * gets only the five base fields and not its lazy SectionLoader.
     */
    @Override
    public void inject(MacroRegistry instance) {
      injectMacroRegistry(instance);
    }

    @Override
    public void inject(BasicWebViewActivity instance) {
      injectBasicWebViewActivity(instance);
    }

    /**
     * Runs the BasicWebViewActivity field injection and then the six basket-specific ones; see
     * injectBasketWebViewActivity.
     */
    @Override
    public void inject(BasketWebViewActivity instance) {
      injectBasketWebViewActivity(instance);
    }

    @Override
    public void inject(LicenseActivity instance) {
      injectLicenseActivity(instance);
    }

    @Override
    public void inject(SeatMapActivity instance) {
      injectSeatMapActivity(instance);
    }

    @Override
    public void inject(StartActivity instance) {
      injectStartActivity(instance);
    }

    @Override
    public void inject(JavaScriptHelper instance) {
      injectJavaScriptHelper(instance);
    }

    @Override
    public void inject(ComponentContentViewModel instance) {
      injectComponentContentViewModel(instance);
    }

    @Override
    public void inject(AsyncSectionComponent instance) {
      injectAsyncSectionComponent(instance);
    }

    @Override
    public void inject(BackgroundImageContainerComponent instance) {
      injectBackgroundImageContainerComponent(instance);
    }

    @Override
    public void inject(BarButtonComponent instance) {
      injectBarButtonComponent(instance);
    }

    @Override
    public void inject(ImageComponent instance) {
      injectImageComponent(instance);
    }

    @Override
    public void inject(SubcategorySelectorComponent instance) {
      injectSubcategorySelectorComponent(instance);
    }

    /**
     * TextFieldComponent has no fields to set; see injectTextFieldComponent.
     */
    @Override
    public void inject(TextFieldComponent instance) {
      injectTextFieldComponent(instance);
    }

    @Override
    public void inject(ToolbarComponent instance) {
      injectToolbarComponent(instance);
    }

    @Override
    public void inject(VenueDirectionAccordionComponent instance) {
      injectVenueDirectionAccordionComponent(instance);
    }

    @Override
    public void inject(VoucherComponent instance) {
      injectVoucherComponent(instance);
    }

    @Override
    public void inject(BottomNavFragmentViewModel instance) {
      injectBottomNavFragmentViewModel(instance);
    }

    @Override
    public void inject(BottomNavigationComponentViewModel instance) {
      injectBottomNavigationComponentViewModel(instance);
    }

    @Override
    public void inject(PageComponentViewModel instance) {
      injectPageComponentViewModel(instance);
    }

    @Override
    public void inject(DatabaseService instance) {
      injectDatabaseService(instance);
    }

    @Override
    public void inject(L10NService instance) {
      injectL10NService(instance);
    }

    @Override
    public void inject(DataLoader instance) {
      injectDataLoader(instance);
    }

    @Override
    public void inject(SectionLoader instance) {
      injectSectionLoader(instance);
    }

    @Override
    public void inject(StartupLoader instance) {
      injectStartupLoader(instance);
    }

    /**
     * Fills only the base fields; concrete operations have their own overloads below that repeat
     * these five first.
     */
    @Override
    public void inject(AbstractOperation instance) {
      injectAbstractOperation(instance);
    }

    @Override
    public void inject(AskPermissionOperation instance) {
      injectAskPermissionOperation(instance);
    }

    @Override
    public void inject(CalculateOrderFeeOperation instance) {
      injectCalculateOrderFeeOperation(instance);
    }

    @Override
    public void inject(EnsureLoggedInOperation instance) {
      injectEnsureLoggedInOperation(instance);
    }

    @Override
    public void inject(ReloadSectionOperation instance) {
      injectReloadSectionOperation(instance);
    }

    @Override
    public void inject(ShowBottomSheetOperation instance) {
      injectShowBottomSheetOperation(instance);
    }

    @Override
    public void inject(ShowSectionCombinedOperation instance) {
      injectShowSectionCombinedOperation(instance);
    }

    @Override
    public void inject(ShowSectionFromUrlOperation instance) {
      injectShowSectionFromUrlOperation(instance);
    }

    @Override
    public void inject(SeatInfoService instance) {
      injectSeatInfoService(instance);
    }

    @Override
    public void inject(PriceCategoryDialog instance) {
      injectPriceCategoryDialog(instance);
    }

    /**
     * Used for the ContextService instance returned by the module (case 3), which case 3 itself
     * leaves unfilled.
     */
    @Override
    public void inject(ContextService instance) {
      injectContextService(instance);
    }

    @Override
    public void inject(InAppNavigatorService instance) {
      injectInAppNavigatorService(instance);
    }

    @Override
    public void inject(MediaPlayerService instance) {
      injectMediaPlayerService(instance);
    }

    @Override
    public void inject(NativeViewBuildService instance) {
      injectNativeViewBuildService(instance);
    }

    @Override
    public void inject(OverlayService instance) {
      injectOverlayService(instance);
    }

    @Override
    public void inject(PushRegistrationService instance) {
      injectPushRegistrationService(instance);
    }

    @Override
    public void inject(QueueItContinuesWaitingRoomService instance) {
      injectQueueItContinuesWaitingRoomService(instance);
    }

    @Override
    public void inject(TrackingService instance) {
      injectTrackingService(instance);
    }

    /**
     * The nested Builder type has its own overload; its injection uses a separately named injector
     * class.
     */
    @Override
    public void inject(DravirixNotification.Builder instance) {
      injectDravirixNotificationBuilder(instance);
    }

    @Override
    public void inject(ErrorHandler instance) {
      injectErrorHandler(instance);
    }

    @Override
    public void inject(ExceptionHandler instance) {
      injectExceptionHandler(instance);
    }

    @Override
    public void inject(CalendarView instance) {
      injectCalendarView(instance);
    }

    @Override
    public void inject(ClearableEditText instance) {
      injectClearableEditText(instance);
    }

    @Override
    public void inject(HTMLDialog instance) {
      injectHTMLDialog(instance);
    }

    @Override
    public void inject(VoucherCategoryDialog instance) {
      injectVoucherCategoryDialog(instance);
    }

    @Override
    public void inject(VoucherExpandableButtonView instance) {
      injectVoucherExpandableButtonView(instance);
    }

    @Override
    public void inject(WalletTextResourceMapper instance) {
      injectWalletTextResourceMapper(instance);
    }

    @Override
    public void inject(DaggerKoinBridgeImpl instance) {
      injectDaggerKoinBridgeImpl(instance);
    }

    /**
     * Widget providers are created by the platform, so this overload is the way the news widget
     * receives its two services.
     */
    @Override
    public void inject(NewsWidgetProvider instance) {
      injectNewsWidgetProvider(instance);
    }

    /**
     * Sets fields on an existing MacroRegistry. ComponentFactory arrives as a DoubleCheck.lazy
     * handle, so filling the registry does not build the factory; the other four are resolved now.
     * Calling this again on the cached registry overwrites each field with the same singletons.
     */
    @CanIgnoreReturnValue
    private MacroRegistry injectMacroRegistry(MacroRegistry instance) {
      MacroRegistry_MembersInjector.injectAppContext(instance, contextProvider.get());
      MacroRegistry_MembersInjector.injectDefaultEnvironment(instance, defaultEnvironmentProvider.get());
      MacroRegistry_MembersInjector.injectLazyComponentFactory(instance, DoubleCheck.lazy(componentFactoryProvider));
      MacroRegistry_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      MacroRegistry_MembersInjector.injectMacroStateService(instance, macroStateServiceProvider.get());
      return instance;
    }

    /**
     * Both fields are per-component singletons, so every web view activity shares one
     * CookieService and one NativeViewBuildService.
     */
    @CanIgnoreReturnValue
    private BasicWebViewActivity injectBasicWebViewActivity(BasicWebViewActivity instance) {
      BasicWebViewActivity_MembersInjector.injectCookieService(instance, cookieServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * Sets the two inherited fields first through the base activity's injector, then the basket's
     * own six. BrainTreePaymentService and LoginService are no-argument constructions, created
     * here on first use if nothing else asked for them.
     */
    @CanIgnoreReturnValue
    private BasketWebViewActivity injectBasketWebViewActivity(BasketWebViewActivity instance) {
      BasicWebViewActivity_MembersInjector.injectCookieService(instance, cookieServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectBrainTreePaymentService(instance, brainTreePaymentServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      BasketWebViewActivity_MembersInjector.injectImageService(instance, imageServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
      return instance;
    }

    /**
     * The only field is the shared L10NService.
     */
    @CanIgnoreReturnValue
    private LicenseActivity injectLicenseActivity(LicenseActivity instance) {
      LicenseActivity_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Nine fields, all eager. DaggerKoinBridge is unscoped, so each SeatMapActivity injection
     * triggers its own provideDaggerKoinBridge call around the one cached impl.
     */
    @CanIgnoreReturnValue
    private SeatMapActivity injectSeatMapActivity(SeatMapActivity instance) {
      SeatMapActivity_MembersInjector.injectHintService(instance, hintServiceProvider.get());
      SeatMapActivity_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      SeatMapActivity_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
      SeatMapActivity_MembersInjector.injectSeatInfoService(instance, seatInfoServiceProvider.get());
      SeatMapActivity_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      SeatMapActivity_MembersInjector.injectCookieService(instance, cookieServiceProvider.get());
      SeatMapActivity_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      SeatMapActivity_MembersInjector.injectDaggerKoinBridge(instance, daggerKoinBridgeProvider.get());
      SeatMapActivity_MembersInjector.injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
      return instance;
    }

    /**
     * Mixes eager and lazy fields. The eager ones (DeviceInfo, ContextService, device utils,
     * QueueITService, StartupLoader, StateService, IntentBuilder, AnimationHelper,
     * DatabaseService, LanguageUtils, SharedPreferencesService, OperationRegistry,
     * ABTestingService, NetworkUtils, L10NService) exist once this returns. The lazy ones build
     * their target only at the activity's first get(), which keeps their construction out of
     * injection time.
     */
    @CanIgnoreReturnValue
    private StartActivity injectStartActivity(StartActivity instance) {
      StartActivity_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      StartActivity_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      StartActivity_MembersInjector.injectDeviceUtils(instance, androidDeviceUtilsProvider.get());
      StartActivity_MembersInjector.injectQueueItService(instance, queueITServiceProvider.get());
      StartActivity_MembersInjector.injectStartupLoader(instance, startupLoaderProvider.get());
      StartActivity_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      StartActivity_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
      // Each DoubleCheck.lazy wraps a scoped provider, so the handle's get() returns the
      // component's one ErrorHandler, not a private copy.
      StartActivity_MembersInjector.injectLazyeErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
      StartActivity_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
      StartActivity_MembersInjector.injectAnimationHelper(instance, animationHelperProvider.get());
      StartActivity_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
      StartActivity_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
      StartActivity_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
      StartActivity_MembersInjector.injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(queueItContinuesWaitingRoomServiceProvider));
      StartActivity_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
      StartActivity_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(okHttpClientProvider));
      StartActivity_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
      StartActivity_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
      // Unscoped binding: every StartActivity injection receives a newly constructed
      // OperationRegistry.
      StartActivity_MembersInjector.injectOperationRegistry(instance, operationRegistryProvider.get());
      StartActivity_MembersInjector.injectAbTestingService(instance, aBTestingServiceProvider.get());
      StartActivity_MembersInjector.injectLazyNativeViewBuildService(instance, DoubleCheck.lazy(nativeViewBuildServiceProvider));
      StartActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
      StartActivity_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
      StartActivity_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Four eager fields; the payment service is the same no-argument BrainTreePaymentService the
     * basket activity gets.
     */
    @CanIgnoreReturnValue
    private JavaScriptHelper injectJavaScriptHelper(JavaScriptHelper instance) {
      JavaScriptHelper_MembersInjector.injectBtPaymentService(instance, brainTreePaymentServiceProvider.get());
      JavaScriptHelper_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      JavaScriptHelper_MembersInjector.injectRxBus(instance, rxBusProvider.get());
      JavaScriptHelper_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      return instance;
    }

    /**
     * Twenty-eight fields, all eager. On a fresh component the first injection creates every
     * listed service plus their constructor dependencies, for instance RegistryService pulling in
     * MacroRegistry, StyleRegistry and MacroStateService, and GpsService taking Context and
     * StateService.
     */
    @CanIgnoreReturnValue
    private ComponentContentViewModel injectComponentContentViewModel(ComponentContentViewModel instance) {
      ComponentContentViewModel_MembersInjector.injectBus(instance, rxBusProvider.get());
      ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, httpParametersUtilProvider.get());
      ComponentContentViewModel_MembersInjector.injectAppContext(instance, contextProvider.get());
      ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
      ComponentContentViewModel_MembersInjector.injectGpsService(instance, gpsServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, startupLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, macroRegistryProvider.get());
      ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
      ComponentContentViewModel_MembersInjector.injectRegistryService(instance, registryServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
      ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      ComponentContentViewModel_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
      ComponentContentViewModel_MembersInjector.injectOverlayService(instance, overlayServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectConsentService(instance, consentServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, googleWalletServiceProvider.get());
      ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, mediaPlayerServiceProvider.get());
      return instance;
    }

    /**
     * Sets the shared ComponentFactory and NativeViewBuildService.
     */
    @CanIgnoreReturnValue
    private AsyncSectionComponent injectAsyncSectionComponent(AsyncSectionComponent instance) {
      AsyncSectionComponent_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
      AsyncSectionComponent_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * One field, the shared ImageService, built once from the Context.
     */
    @CanIgnoreReturnValue
    private BackgroundImageContainerComponent injectBackgroundImageContainerComponent(BackgroundImageContainerComponent instance) {
      BackgroundImageContainerComponent_MembersInjector.injectImageService(instance, imageServiceProvider.get());
      return instance;
    }

    /**
     * No fields are set; the instance is returned untouched, so inject(BarButtonComponent) has no
     * effect on it.
     */
    @CanIgnoreReturnValue
    private BarButtonComponent injectBarButtonComponent(BarButtonComponent instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private ImageComponent injectImageComponent(ImageComponent instance) {
      ImageComponent_MembersInjector.injectImageService(instance, imageServiceProvider.get());
      return instance;
    }

    /**
     * Three eager fields; ErrorHandler comes from the module without being injected by case 18.
     */
    @CanIgnoreReturnValue
    private SubcategorySelectorComponent injectSubcategorySelectorComponent(SubcategorySelectorComponent instance) {
      SubcategorySelectorComponent_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      SubcategorySelectorComponent_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      SubcategorySelectorComponent_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * No fields are set; inject(TextFieldComponent) leaves the instance as it was.
     */
    @CanIgnoreReturnValue
    private TextFieldComponent injectTextFieldComponent(TextFieldComponent instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private ToolbarComponent injectToolbarComponent(ToolbarComponent instance) {
      ToolbarComponent_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VenueDirectionAccordionComponent injectVenueDirectionAccordionComponent(VenueDirectionAccordionComponent instance) {
      VenueDirectionAccordionComponent_MembersInjector.injectImageService(instance, imageServiceProvider.get());
      return instance;
    }

    /**
     * Five eager fields; the first VoucherComponent injection builds any of them not yet cached.
     */
    @CanIgnoreReturnValue
    private VoucherComponent injectVoucherComponent(VoucherComponent instance) {
      VoucherComponent_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      VoucherComponent_MembersInjector.injectCookieService(instance, cookieServiceProvider.get());
      VoucherComponent_MembersInjector.injectImageService(instance, imageServiceProvider.get());
      VoucherComponent_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      VoucherComponent_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * OAuthService is held lazily, so injecting this view model does not construct OAuthService;
     * the other ten fields are resolved now.
     */
    @CanIgnoreReturnValue
    private BottomNavFragmentViewModel injectBottomNavFragmentViewModel(BottomNavFragmentViewModel instance) {
      BottomNavFragmentViewModel_MembersInjector.injectAppContext(instance, contextProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
      BottomNavFragmentViewModel_MembersInjector.injectBus(instance, rxBusProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectMacroRegistry(instance, macroRegistryProvider.get());
      return instance;
    }

    /**
     * Two eager fields: the shared SectionLoader and ComponentFactory.
     */
    @CanIgnoreReturnValue
    private BottomNavigationComponentViewModel injectBottomNavigationComponentViewModel(BottomNavigationComponentViewModel instance) {
      BottomNavigationComponentViewModel_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
      BottomNavigationComponentViewModel_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
      return instance;
    }

    /**
     * AccountDeleteService is passed as a Lazy; case 48 needs DataLoader, OAuthService and RxBus,
     * and those are built only when the view model first reads the handle.
     */
    @CanIgnoreReturnValue
    private PageComponentViewModel injectPageComponentViewModel(PageComponentViewModel instance) {
      PageComponentViewModel_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
      PageComponentViewModel_MembersInjector.injectAccountDeleteService(instance, DoubleCheck.lazy(accountDeleteServiceProvider));
      return instance;
    }

    /**
     * Three eager fields; DatabaseService itself comes from the module in case 17, so its fields
     * are set only when it is passed here.
     */
    @CanIgnoreReturnValue
    private DatabaseService injectDatabaseService(DatabaseService instance) {
      DatabaseService_MembersInjector.injectAppContext(instance, contextProvider.get());
      DatabaseService_MembersInjector.injectDeviceUtils(instance, androidDeviceUtilsProvider.get());
      DatabaseService_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      return instance;
    }

    /**
     * OkHttpClient, StartupLoader and ContextService are Lazy handles, so filling L10NService does
     * not build them. Resources comes from the unscoped provider and is fetched from the module on
     * each call to this method.
     */
    @CanIgnoreReturnValue
    private L10NService injectL10NService(L10NService instance) {
      L10NService_MembersInjector.injectClient(instance, DoubleCheck.lazy(okHttpClientProvider));
      L10NService_MembersInjector.injectAppContext(instance, contextProvider.get());
      L10NService_MembersInjector.injectStartupLoader(instance, DoubleCheck.lazy(startupLoaderProvider));
      L10NService_MembersInjector.injectContextService(instance, DoubleCheck.lazy(contextServiceProvider));
      L10NService_MembersInjector.injectResources(instance, resourcesProvider.get());
      L10NService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      return instance;
    }

    /**
     * Sets the eight fields declared on the shared loader base first, then DataLoader's own five.
     * ContextService is set twice, once as a Lazy and once eagerly; both resolve to the same
     * cached object.
     */
    @CanIgnoreReturnValue
    private DataLoader injectDataLoader(DataLoader instance) {
      AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
      AbstractLoader_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractLoader_MembersInjector.injectAssetManager(instance, assetManagerProvider.get());
      AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
      AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(okHttpClientProvider));
      AbstractLoader_MembersInjector.injectLazyAbTestingService(instance, DoubleCheck.lazy(aBTestingServiceProvider));
      AbstractLoader_MembersInjector.injectLazyContextService(instance, DoubleCheck.lazy(contextServiceProvider));
      DataLoader_MembersInjector.injectMacroStateService(instance, macroStateServiceProvider.get());
      DataLoader_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      DataLoader_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
      DataLoader_MembersInjector.injectAppContext(instance, contextProvider.get());
      DataLoader_MembersInjector.injectBus(instance, rxBusProvider.get());
      return instance;
    }

    /**
     * Same eight base fields as DataLoader, then nine SectionLoader fields. Unlike DataLoader, the
     * RxBus here is a Lazy. The cache is the component's single CrunchifyInMemoryCache, which
     * InAppNavigatorService also holds lazily.
     */
    @CanIgnoreReturnValue
    private SectionLoader injectSectionLoader(SectionLoader instance) {
      AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
      AbstractLoader_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractLoader_MembersInjector.injectAssetManager(instance, assetManagerProvider.get());
      AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
      AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(okHttpClientProvider));
      AbstractLoader_MembersInjector.injectLazyAbTestingService(instance, DoubleCheck.lazy(aBTestingServiceProvider));
      AbstractLoader_MembersInjector.injectLazyContextService(instance, DoubleCheck.lazy(contextServiceProvider));
      SectionLoader_MembersInjector.injectBus(instance, DoubleCheck.lazy(rxBusProvider));
      SectionLoader_MembersInjector.injectCache(instance, crunchifyInMemoryCacheProvider.get());
      SectionLoader_MembersInjector.injectMacroRegistry(instance, macroRegistryProvider.get());
      SectionLoader_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
      SectionLoader_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
      SectionLoader_MembersInjector.injectRegistryService(instance, registryServiceProvider.get());
      SectionLoader_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      SectionLoader_MembersInjector.injectMacroStateService(instance, macroStateServiceProvider.get());
      SectionLoader_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
      return instance;
    }

    /**
     * Nineteen fields. App context and application context are two separate contextProvider.get()
     * calls, each reaching provideContext. The app version string is fetched anew through its
     * unscoped provider. LogService, if first created here, is built by case 52 from
     * ContextService, TimerService and a Lazy DataLoader.
     */
    @CanIgnoreReturnValue
    private StartupLoader injectStartupLoader(StartupLoader instance) {
      StartupLoader_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
      StartupLoader_MembersInjector.injectRxBus(instance, rxBusProvider.get());
      StartupLoader_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
      StartupLoader_MembersInjector.injectLayzDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
      StartupLoader_MembersInjector.injectApplicationContext(instance, contextProvider.get());
      StartupLoader_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
      StartupLoader_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      StartupLoader_MembersInjector.injectLazyRegistryService(instance, DoubleCheck.lazy(registryServiceProvider));
      StartupLoader_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
      StartupLoader_MembersInjector.injectLogService(instance, logServiceProvider.get());
      StartupLoader_MembersInjector.injectAppVersion(instance, appVersionProvider.get());
      StartupLoader_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      StartupLoader_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(loginServiceProvider));
      StartupLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
      StartupLoader_MembersInjector.injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(queueItContinuesWaitingRoomServiceProvider));
      StartupLoader_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      StartupLoader_MembersInjector.injectAppContext(instance, contextProvider.get());
      StartupLoader_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      StartupLoader_MembersInjector.injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
      return instance;
    }

    /**
     * The five base fields that every AbstractOperation injection below also sets, always in this
     * order and before the subclass fields.
     */
    @CanIgnoreReturnValue
    private AbstractOperation injectAbstractOperation(AbstractOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * StateService is set twice, once for the base field and once for the subclass field; both
     * receive the same cached StateService. GPS, consent and tracking stay lazy.
     */
    @CanIgnoreReturnValue
    private AskPermissionOperation injectAskPermissionOperation(AskPermissionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(gpsServiceProvider));
      AskPermissionOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
      AskPermissionOperation_MembersInjector.injectSharedPref(instance, sharedPreferencesServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
      return instance;
    }

    /**
     * Sets only a lazy DaggerKoinBridge. The binding is unscoped, but a Lazy returns the same
     * object on every get(), so this operation keeps the first bridge it obtains while other
     * injections receive new ones.
     */
    @CanIgnoreReturnValue
    private CalculateOrderFeeOperation injectCalculateOrderFeeOperation(CalculateOrderFeeOperation instance) {
      CalculateOrderFeeOperation_MembersInjector.injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeProvider));
      return instance;
    }

    /**
     * Base fields plus an eager OAuthService, so injecting this operation builds OAuthService if
     * it does not exist yet.
     */
    @CanIgnoreReturnValue
    private EnsureLoggedInOperation injectEnsureLoggedInOperation(EnsureLoggedInOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      EnsureLoggedInOperation_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
      return instance;
    }

    /**
     * Base fields plus a lazy SectionLoader that is resolved when the operation first reads it.
     */
    @CanIgnoreReturnValue
    private ReloadSectionOperation injectReloadSectionOperation(ReloadSectionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      ReloadSectionOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
      return instance;
    }

    /**
     * Base fields plus InAppNavigatorService as a Lazy.
     */
    @CanIgnoreReturnValue
    private ShowBottomSheetOperation injectShowBottomSheetOperation(ShowBottomSheetOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      ShowBottomSheetOperation_MembersInjector.injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(inAppNavigatorServiceProvider));
      return instance;
    }

    /**
     * Base fields plus five lazy handles; none of macro registry, style registry, error handler,
     * section loader or QueueIT service is created by this injection.
     */
    @CanIgnoreReturnValue
    private ShowSectionCombinedOperation injectShowSectionCombinedOperation(ShowSectionCombinedOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      ShowSectionCombinedOperation_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyStyleRegistry(instance, DoubleCheck.lazy(styleRegistryProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      return instance;
    }

    /**
     * ErrorHandler is eager here while SectionLoader and QueueITService stay lazy.
     */
    @CanIgnoreReturnValue
    private ShowSectionFromUrlOperation injectShowSectionFromUrlOperation(ShowSectionFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, contextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, rxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      ShowSectionFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      ShowSectionFromUrlOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      return instance;
    }

    /**
     * Client and RefreshTokenService are resolved now; RefreshTokenService comes from the module
     * through case 54.
     */
    @CanIgnoreReturnValue
    private SeatInfoService injectSeatInfoService(SeatInfoService instance) {
      SeatInfoService_MembersInjector.injectAppContext(instance, contextProvider.get());
      SeatInfoService_MembersInjector.injectClient(instance, okHttpClientProvider.get());
      SeatInfoService_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      SeatInfoService_MembersInjector.injectRefreshTokenService(instance, refreshTokenServiceProvider.get());
      return instance;
    }

    /**
     * DaggerKoinBridge is unscoped, so each dialog injection obtains its own bridge from the
     * module.
     */
    @CanIgnoreReturnValue
    private PriceCategoryDialog injectPriceCategoryDialog(PriceCategoryDialog instance) {
      PriceCategoryDialog_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      PriceCategoryDialog_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectDaggerKoinBridge(instance, daggerKoinBridgeProvider.get());
      return instance;
    }

    /**
     * The bridge impl is passed as a Lazy, so filling ContextService does not run case 4.
     */
    @CanIgnoreReturnValue
    private ContextService injectContextService(ContextService instance) {
      ContextService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      ContextService_MembersInjector.injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeImplProvider));
      return instance;
    }

    /**
     * L10NService, TrackingService and the memory cache are lazy; IntentBuilder, Context,
     * ContextService and DataLoader are resolved now.
     */
    @CanIgnoreReturnValue
    private InAppNavigatorService injectInAppNavigatorService(InAppNavigatorService instance) {
      InAppNavigatorService_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
      InAppNavigatorService_MembersInjector.injectAppContext(instance, contextProvider.get());
      InAppNavigatorService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      InAppNavigatorService_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
      InAppNavigatorService_MembersInjector.injectL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
      InAppNavigatorService_MembersInjector.injectLazyMemoryCache(instance, DoubleCheck.lazy(crunchifyInMemoryCacheProvider));
      InAppNavigatorService_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      return instance;
    }

    /**
     * Three eager fields shared with the rest of the graph.
     */
    @CanIgnoreReturnValue
    private MediaPlayerService injectMediaPlayerService(MediaPlayerService instance) {
      MediaPlayerService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      MediaPlayerService_MembersInjector.injectBus(instance, rxBusProvider.get());
      MediaPlayerService_MembersInjector.injectAppContext(instance, contextProvider.get());
      return instance;
    }

    /**
     * L10NService is set both eagerly and as a Lazy; both resolve to the one cached instance.
     * LifeCycleService is a no-argument construction created here on first use.
     */
    @CanIgnoreReturnValue
    private NativeViewBuildService injectNativeViewBuildService(NativeViewBuildService instance) {
      NativeViewBuildService_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      NativeViewBuildService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectBus(instance, rxBusProvider.get());
      NativeViewBuildService_MembersInjector.injectAppContext(instance, contextProvider.get());
      NativeViewBuildService_MembersInjector.injectLifeCycleService(instance, lifeCycleServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyHintService(instance, DoubleCheck.lazy(hintServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
      return instance;
    }

    /**
     * The client, error handler and data loader are lazy; PushRegistrationService is resolved now
     * from the module.
     */
    @CanIgnoreReturnValue
    private OverlayService injectOverlayService(OverlayService instance) {
      OverlayService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      OverlayService_MembersInjector.injectBus(instance, rxBusProvider.get());
      OverlayService_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(okHttpClientProvider));
      OverlayService_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
      OverlayService_MembersInjector.injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
      OverlayService_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
      return instance;
    }

    /**
     * Eight eager-or-lazy fields; only DataLoader is lazy, the rest, including DefaultEnvironment,
     * are resolved immediately.
     */
    @CanIgnoreReturnValue
    private PushRegistrationService injectPushRegistrationService(PushRegistrationService instance) {
      PushRegistrationService_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
      PushRegistrationService_MembersInjector.injectContext(instance, contextProvider.get());
      PushRegistrationService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      PushRegistrationService_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
      PushRegistrationService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      PushRegistrationService_MembersInjector.injectEnvironment(instance, defaultEnvironmentProvider.get());
      PushRegistrationService_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      PushRegistrationService_MembersInjector.injectRxBus(instance, rxBusProvider.get());
      return instance;
    }

    /**
     * DataLoader is lazy; the Context is fetched through the unscoped provider.
     */
    @CanIgnoreReturnValue
    private QueueItContinuesWaitingRoomService injectQueueItContinuesWaitingRoomService(QueueItContinuesWaitingRoomService instance) {
      QueueItContinuesWaitingRoomService_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
      QueueItContinuesWaitingRoomService_MembersInjector.injectAppContext(instance, contextProvider.get());
      return instance;
    }

    /**
     * ABTestingService is resolved now; cookie, consent and database services are lazy, so
     * injecting TrackingService does not create them.
     */
    @CanIgnoreReturnValue
    private TrackingService injectTrackingService(TrackingService instance) {
      TrackingService_MembersInjector.injectAppContext(instance, contextProvider.get());
      TrackingService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      TrackingService_MembersInjector.injectAbTestingService(instance, aBTestingServiceProvider.get());
      TrackingService_MembersInjector.injectBus(instance, rxBusProvider.get());
      TrackingService_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
      TrackingService_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
      TrackingService_MembersInjector.injectLazyDatabaseService(instance, DoubleCheck.lazy(databaseServiceProvider));
      return instance;
    }

    /**
     * Two eager fields on the notification builder: IntentBuilder and L10NService.
     */
    @CanIgnoreReturnValue
    private DravirixNotification.Builder injectDravirixNotificationBuilder(DravirixNotification.Builder instance) {
      DravirixNotification_Builder_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
      DravirixNotification_Builder_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Eleven fields; tracking, macro registry, QueueIT service and section loader are lazy, and
     * OAuthService is eager, so filling ErrorHandler builds OAuthService if needed.
     */
    @CanIgnoreReturnValue
    private ErrorHandler injectErrorHandler(ErrorHandler instance) {
      ErrorHandler_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
      ErrorHandler_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
      ErrorHandler_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
      ErrorHandler_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      ErrorHandler_MembersInjector.injectBus(instance, rxBusProvider.get());
      ErrorHandler_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
      ErrorHandler_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ErrorHandler_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
      ErrorHandler_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      ErrorHandler_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
      ErrorHandler_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * RegistryService is eager, so injecting ExceptionHandler can trigger case 44 and the five
     * services it resolves.
     */
    @CanIgnoreReturnValue
    private ExceptionHandler injectExceptionHandler(ExceptionHandler instance) {
      ExceptionHandler_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      ExceptionHandler_MembersInjector.injectAppContext(instance, contextProvider.get());
      ExceptionHandler_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      ExceptionHandler_MembersInjector.injectRegistryService(instance, registryServiceProvider.get());
      ExceptionHandler_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      return instance;
    }

    /**
     * Single field, the shared L10NService.
     */
    @CanIgnoreReturnValue
    private CalendarView injectCalendarView(CalendarView instance) {
      CalendarView_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Single field, the shared LanguageUtils.
     */
    @CanIgnoreReturnValue
    private ClearableEditText injectClearableEditText(ClearableEditText instance) {
      ClearableEditText_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
      return instance;
    }

    /**
     * Five eager fields; HtmlUtils is a no-argument construction cached like the rest.
     */
    @CanIgnoreReturnValue
    private HTMLDialog injectHTMLDialog(HTMLDialog instance) {
      HTMLDialog_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      HTMLDialog_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      HTMLDialog_MembersInjector.injectHtmlUtils(instance, htmlUtilsProvider.get());
      HTMLDialog_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
      HTMLDialog_MembersInjector.injectBus(instance, rxBusProvider.get());
      return instance;
    }

    /**
     * Five eager fields used by the voucher category dialog.
     */
    @CanIgnoreReturnValue
    private VoucherCategoryDialog injectVoucherCategoryDialog(VoucherCategoryDialog instance) {
      VoucherCategoryDialog_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      VoucherCategoryDialog_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
      VoucherCategoryDialog_MembersInjector.injectImageService(instance, imageServiceProvider.get());
      VoucherCategoryDialog_MembersInjector.injectBus(instance, rxBusProvider.get());
      VoucherCategoryDialog_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
      return instance;
    }

    /**
     * Two eager fields: RxBus and L10NService.
     */
    @CanIgnoreReturnValue
    private VoucherExpandableButtonView injectVoucherExpandableButtonView(VoucherExpandableButtonView instance) {
      VoucherExpandableButtonView_MembersInjector.injectRxBus(instance, rxBusProvider.get());
      VoucherExpandableButtonView_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Single field, the shared L10NService.
     */
    @CanIgnoreReturnValue
    private WalletTextResourceMapper injectWalletTextResourceMapper(WalletTextResourceMapper instance) {
      WalletTextResourceMapper_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Case 4 returns the impl from the module without injecting it; this method sets its fields.
     * Most are lazy, so filling the bridge does not construct database, tracking, media player,
     * A/B testing, cookie or navigator services.
     */
    @CanIgnoreReturnValue
    private DaggerKoinBridgeImpl injectDaggerKoinBridgeImpl(DaggerKoinBridgeImpl instance) {
      DaggerKoinBridgeImpl_MembersInjector.injectBus(instance, rxBusProvider.get());
      DaggerKoinBridgeImpl_MembersInjector.injectLazyDatabaseService(instance, DoubleCheck.lazy(databaseServiceProvider));
      DaggerKoinBridgeImpl_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
      DaggerKoinBridgeImpl_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(mediaPlayerServiceProvider));
      DaggerKoinBridgeImpl_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
      DaggerKoinBridgeImpl_MembersInjector.injectLazyAbTestingService(instance, DoubleCheck.lazy(aBTestingServiceProvider));
      DaggerKoinBridgeImpl_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
      DaggerKoinBridgeImpl_MembersInjector.injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(inAppNavigatorServiceProvider));
      DaggerKoinBridgeImpl_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      DaggerKoinBridgeImpl_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * Two eager fields; NewsDataService comes from the module through case 57.
     */
    @CanIgnoreReturnValue
    private NewsWidgetProvider injectNewsWidgetProvider(NewsWidgetProvider instance) {
      NewsWidgetProvider_MembersInjector.injectNewsDataService(instance, newsDataServiceProvider.get());
      NewsWidgetProvider_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
      return instance;
    }

    /**
     * No public inject overload calls this; case 11 calls it right after constructing
     * OAuthService, so each OAuthService this component provides is filled before DoubleCheck
     * caches it. DataLoader, CookieService, the bridge impl, L10NService and TrackingService are
     * lazy, so building OAuthService does not construct them.
     */
    @CanIgnoreReturnValue
    private OAuthService injectOAuthService(OAuthService instance) {
      OAuthService_MembersInjector.injectAppContext(instance, contextProvider.get());
      OAuthService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
      OAuthService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
      OAuthService_MembersInjector.injectBus(instance, rxBusProvider.get());
      OAuthService_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
      OAuthService_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
      OAuthService_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
      OAuthService_MembersInjector.injectDeviceUtils(instance, androidDeviceUtilsProvider.get());
      OAuthService_MembersInjector.injectTrackingServiceLazy(instance, DoubleCheck.lazy(trackingServiceProvider));
      OAuthService_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
      OAuthService_MembersInjector.injectDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
      OAuthService_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
      OAuthService_MembersInjector.injectDaggerKoinBridge(instance, DoubleCheck.lazy(daggerKoinBridgeImplProvider));
      return instance;
    }

    /**
     * One provider class serves all 58 bindings; the id fixed at construction picks the switch
     * case, and the component reference gives each case access to the module and to sibling
     * providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      /**
       * Matches the index passed in initialize. The (T) casts are unchecked, so an id paired with
       * the wrong field type fails only later, as a ClassCastException where the caller uses the
       * value.
       */
      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      /**
       * No caching happens here; each call runs its case from scratch, and sharing comes only from
       * the DoubleCheck wrapper around most instances. Cases that read sibling providers create
       * those on demand, so one request can cascade, e.g. id 44 may first build five other
       * services.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // StateService
          return (T) new StateService();

          case 1: // OkHttpClient
          // checkNotNullFromProvides throws NullPointerException when the module method returns
          // null; every module-backed case below applies the same check.
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideOkHttpClient());

          case 2: // L10NService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideL10NService());

          case 3: // ContextService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideContextService());

          case 4: // DaggerKoinBridgeImpl
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideDaggerKoinBridgeImpl());

          case 5: // TimerService
          return (T) new TimerService();

          case 6: // RxBus
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideRxBus());

          case 7: // InAppNavigatorService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideInAppNavigatorService());

          case 8: // HintService
          // Reads the Context through the unscoped provider at creation time.
          return (T) new HintService(applicationComponentImpl.contextProvider.get());

          case 9: // Context
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideContext());

          case 10: // CookieService
          // The Lazy wrapping oAuthServiceProvider keeps OAuthService out of CookieService's
          // construction; OAuthService likewise holds CookieService lazily, so neither has to
          // exist before the other.
          return (T) new CookieService(applicationComponentImpl.contextServiceProvider.get(), applicationComponentImpl.stateServiceProvider.get(), DoubleCheck.lazy(applicationComponentImpl.oAuthServiceProvider));

          case 11: // OAuthService
          // Constructs OAuthService with no arguments and fills it through injectOAuthService
          // before returning.
          return (T) applicationComponentImpl.injectOAuthService(new OAuthService());

          case 12: // NetworkUtils
          return (T) new NetworkUtils(applicationComponentImpl.contextProvider.get());

          case 13: // AndroidDeviceUtils
          return (T) new AndroidDeviceUtils(applicationComponentImpl.contextProvider.get());

          case 14: // TrackingService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideTrackingService());

          case 15: // SharedPreferencesService
          return (T) new SharedPreferencesService(applicationComponentImpl.contextProvider.get());

          case 16: // DataLoader
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideDataLoader());

          case 17: // DatabaseService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideDatabaseService());

          case 18: // ErrorHandler
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideErrorHandler());

          case 19: // GoogleWalletService
          // Needs DataLoader eagerly, so the first GoogleWalletService request also runs case 16
          // if DataLoader is not cached yet.
          return (T) new GoogleWalletService(applicationComponentImpl.contextProvider.get(), applicationComponentImpl.dataLoaderProvider.get());

          case 20: // DefaultEnvironment
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideDefaultEnvironment());

          case 21: // ComponentFactory
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideComponentFactory());

          case 22: // MacroStateService
          return (T) new MacroStateService();

          case 23: // NativeViewBuildService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideNativeViewBuildService());

          case 24: // BrainTreePaymentService
          return (T) new BrainTreePaymentService();

          case 25: // LoginService
          return (T) new LoginService();

          case 26: // ImageService
          return (T) new ImageService(applicationComponentImpl.contextProvider.get());

          case 27: // LanguageUtils
          return (T) new LanguageUtils(applicationComponentImpl.contextProvider.get());

          case 28: // SeatInfoService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideSeatInfoService());

          case 29: // DaggerKoinBridge
          // Fetches the cached DaggerKoinBridgeImpl (case 4) and passes it to the module; this
          // case runs on every get() because the binding is unscoped.
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideDaggerKoinBridge(applicationComponentImpl.daggerKoinBridgeImplProvider.get()));

          case 30: // DeviceInfo
          return (T) new DeviceInfo(applicationComponentImpl.contextProvider.get());

          case 31: // QueueITService
          // Constructed with the shared RxBus and ContextService, creating either if absent.
          return (T) new QueueITService(applicationComponentImpl.rxBusProvider.get(), applicationComponentImpl.contextServiceProvider.get());

          case 32: // StartupLoader
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideStartupLoader());

          case 33: // IntentBuilder
          return (T) new IntentBuilder();

          case 34: // SectionLoader
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideSectionLoader());

          case 35: // AnimationHelper
          return (T) new AnimationHelper();

          case 36: // MacroRegistry
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideMacroRegistry());

          case 37: // QueueItContinuesWaitingRoomService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideQueueItContinuesWaitingRoomService());

          case 38: // ConsentService
          // Built from ContextService and RxBus, both resolved at construction.
          return (T) new ConsentService(applicationComponentImpl.contextServiceProvider.get(), applicationComponentImpl.rxBusProvider.get());

          case 39: // OperationRegistry
          // Runs on every get(): a new OperationRegistry each time around the cached
          // DefaultEnvironment.
          return (T) new OperationRegistry(applicationComponentImpl.defaultEnvironmentProvider.get());

          case 40: // ABTestingService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideABTestingService());

          case 41: // HttpParametersUtil
          return (T) new HttpParametersUtil();

          case 42: // GpsService
          return (T) new GpsService(applicationComponentImpl.contextProvider.get(), applicationComponentImpl.stateServiceProvider.get());

          case 43: // StyleRegistry
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideStyleRegistry());

          case 44: // RegistryService
          // DataLoader is passed as a Lazy; the other five arguments are resolved now, so creating
          // RegistryService does not require DataLoader to exist.
          return (T) new RegistryService(applicationComponentImpl.contextProvider.get(), DoubleCheck.lazy(applicationComponentImpl.dataLoaderProvider), applicationComponentImpl.macroRegistryProvider.get(), applicationComponentImpl.styleRegistryProvider.get(), applicationComponentImpl.contextServiceProvider.get(), applicationComponentImpl.macroStateServiceProvider.get(), applicationComponentImpl.stateServiceProvider.get());

          case 45: // PushRegistrationService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.providePushRegistrationService());

          case 46: // OverlayService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideOverlayService());

          case 47: // MediaPlayerService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideMediaPlayerService());

          case 48: // AccountDeleteService
          // All three arguments are eager, so this case may build DataLoader, OAuthService and
          // RxBus; it only runs when the lazy handle from injectPageComponentViewModel is first
          // read or the provider is otherwise asked.
          return (T) new AccountDeleteService(applicationComponentImpl.dataLoaderProvider.get(), applicationComponentImpl.oAuthServiceProvider.get(), applicationComponentImpl.rxBusProvider.get());

          case 49: // Resources
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideResources());

          case 50: // AssetManager
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideAssetManager());

          case 51: // CrunchifyInMemoryCache
          return (T) new CrunchifyInMemoryCache();

          case 52: // LogService
          // DataLoader stays lazy while ContextService and TimerService are resolved at
          // construction.
          return (T) new LogService(applicationComponentImpl.contextServiceProvider.get(), applicationComponentImpl.timerServiceProvider.get(), DoubleCheck.lazy(applicationComponentImpl.dataLoaderProvider));

          case 53: // String
          // The app version string from the module, fetched again on each get().
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideAppVersion());

          case 54: // RefreshTokenService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideRefreshTokenService());

          case 55: // LifeCycleService
          return (T) new LifeCycleService();

          case 56: // HtmlUtils
          return (T) new HtmlUtils();

          case 57: // NewsDataService
          return (T) Preconditions.checkNotNullFromProvides(applicationComponentImpl.applicationModule.provideNewsDataService());

          // Reached only for an id outside 0 to 57; the AssertionError carries the id to show
          // which provider was created wrongly.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

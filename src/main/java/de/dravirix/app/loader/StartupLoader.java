/*
 * Drives app start-up and re-initialisation. It builds device-specific server URLs, loads and
 * registers macros, stores the init context in the context service, and then starts OAuth, the
 * profile SDK, the shared app start and the text-resource download. initAndLoadInitContext is the
 * cold-start chain. reInitContext replaces the context later, optionally passing through a waiting
 * room first, and ends by posting menu-reset and home-section events on the bus. The public
 * Flowables do nothing until a caller subscribes, and most of them do their work on the io
 * scheduler and deliver results on the main scheduler.
 */
package de.dravirix.app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.GrafanaLoggerParam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK;

import dagger.Lazy;

import de.dravirix.app.AsyncRegisterMacroStyleObject;
import de.dravirix.app.bus.ResetMenuEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.core.oauth.OAuthHelper;
import de.dravirix.app.core.oauth.OAuthHelperImpl;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.InitException;
import de.dravirix.app.model.exceptions.ServerConnectionException;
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
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.StringWithProperties;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

public class StartupLoader {

    private static final String TAG = StartupLoader.class.getSimpleName();
    @Inject
    DatabaseService databaseService;

    @Inject
    RxBus rxBus;

    @Inject
    Lazy<ErrorHandler> lazyErrorHandler;

    /**
     * Each get() builds the loader only on first use, so a DataLoader is not created until a chain
     * needs it.
     */
    @Inject
    Lazy<DataLoader> layzDataLoader;

    @Inject
    Context applicationContext;

    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    @Inject
    L10NService l10NService;
    @Inject
    Lazy<RegistryService> lazyRegistryService;
    @Inject
    TimerService timerService;
    @Inject
    LogService logService;

    @Inject
    @Named("appVersion")
    String appVersion;
    @Inject
    ContextService contextService;

    @Inject
    Lazy<LoginService> lazyLoginService;

    @Inject
    Lazy<OAuthService> lazyOAuthService;

    @Inject
    Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService;

    @Inject
    Lazy<QueueITService> lazyQueueITService;

    @Inject
    Context appContext;
    @Inject
    StateService stateService;

    @Inject
    PushRegistrationService pushRegistrationService;

    /**
     * Also used as the query-parameter name read back in checkInitContextUrlIsWrong, so the URL
     * templates and that check depend on the same key.
     */
    private static final String PLACEHOLDER_LANG = "lang";
    private static final String PLACEHOLDER_DEVICE_ID = "deviceId";
    private static final String PLACEHOLDER_OS_VERSION = "osVersion";
    private static final String PLACEHOLDER_HARDWARE = "hardware";
    private static final String PLACEHOLDER_APP_VERSION = "appversion";
    /**
     * Upper bound passed to startupInitializeAndAwait; start-up continues after this wait whether
     * or not OAuth became ready.
     */
    private static final long OAUTH_STARTUP_READINESS_TIMEOUT_MS = 10_000L;

    public StartupLoader() {
        // All fields are filled here from the application component, so the Injector must already
        // hold a built component before any StartupLoader is created.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /* Init Context */

    @SuppressWarnings("unchecked")
    public Flowable<Object> initAndLoadInitContext(final String startUrl) {
        // Captured when the chain is built, not when it is subscribed, so the logged durations
        // count from this call.
        long startTime = System.currentTimeMillis();
        String url = startUrl;
        // When no start URL is given, the device-specific init-context URL is built instead; that
        // build can throw IllegalArgumentException here, at call time, rather than through the
        // Flowable.
        if (StringUtil.isEmpty(startUrl)) {
            url = getInitContextUrl();
        }
        // Copied into an effectively final local so the lambda below can capture it.
        String finalUrl = url;
        // Bundled macros are loaded and registered first, with concatMap keeping their order. The
        // init context is fetched only after that, and each following map step runs only once the
        // context has been stored.
        return layzDataLoader.get().loadData("assets:macros.json")
                .concatMap(json -> lazyRegistryService.get().registerInternalMacros(json))
                .flatMap((Object object) -> layzDataLoader.get().loadData(finalUrl))
                .map(this::initializeContextService)
                .map(this::startKMPAfterOAuthInit)
                .map(this::startL10NDownload)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnSubscribe(disposable ->
                        Log.logTime(TAG, "initContext started ", startTime))
                .doOnComplete(() ->
                        Log.logTime(TAG, "initContext ended", startTime));
    }

    @SuppressWarnings("unchecked")
    public Flowable<Object> loadInitContextAndInitContextService() {
        // Unlike initAndLoadInitContext, this chain registers no macros, starts no OAuth or text
        // download and sets no schedulers, so the subscriber's thread does the work.
        String startUrl = getInitContextUrl();
        return layzDataLoader.get().loadData(startUrl)
                .map(this::initializeContextService);
    }

    public void reInitContext(final String startUrl, String queueItId) {
        ObservabilityUtils observabilityUtils = ObservabilityUtils.getInstance(applicationContext);
        // A wrong URL is only reported; the reload below still uses it.
        if (checkInitContextUrlIsWrong(startUrl)) {
            String eMessage = "InitContext Url is wrong, appLanguage :" + l10NService.appLanguage + ", url :" + startUrl;
            Log.e(TAG, eMessage);
            if (observabilityUtils != null)
                observabilityUtils.logException(new Throwable(eMessage));
        } else {
            if (observabilityUtils != null)
                observabilityUtils.log("reInitContext " + startUrl);
        }
        // Stops the log service's timer before the context is replaced; doReint re-initialises the
        // log service later in its chain.
        timerService.removeTimer(logService.getTimerName());
        // With a waiting-room id, the reload starts from the waiting-room callback. The callback
        // passes a null id, so a later retry goes straight to the reload.
        if (StringUtil.isNotEmpty(queueItId)) {
            String url;
            url = lazyQueueITService.get().getWaitingRoomUrl(queueItId);
            try {
                lazyQueueITService.get().callWaitingRoom(url, result -> doReint(startUrl, null));
            } catch (Exception e) {
                Log.e(TAG, "call QueueItService", e);
                if (observabilityUtils != null) {
                    observabilityUtils.log("reInitContext QueueIt problem");
                    observabilityUtils.logException(e);
                }
                // If the waiting-room call throws, the reload runs at once and keeps the id, so a
                // retry from the error handler tries the waiting room again.
                doReint(startUrl, queueItId);
            }

        } else {
            doReint(startUrl, queueItId);
        }

    }

    private void doReint(final String startUrl, String queueItId) {
        long startTime = System.currentTimeMillis();
        // The subscription is started here and not returned, so callers cannot cancel it. The new
        // context is stored before the location step reads send_current_location from it.
        layzDataLoader.get().loadData(startUrl)
                .map(this::reInitializeContextService)
                .map(object -> {
                    logService.reInitializeService();
                    return "next";
                })
                .map(this::loginUser)
                .map(this::reInitGpsService)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnComplete(() -> {
                    Log.logTime(TAG, "reInitContext ended", startTime);
                    rxBus.post(new ResetMenuEvent());

                    if (contextService.isBottomNavigation()) {
                        rxBus.post(new ShowSectionEvent(contextService.getBottomHome()));
                    } else {
                        rxBus.post(new ShowSectionEvent(contextService.getHomeUrl()));
                    }
                })
                .subscribe(o -> {
                }, throwable -> {
                    Log.e(TAG, "reInitContext ERROR", throwable);
                    // The error handler decides whether to retry. A retry restarts from
                    // reInitContext with the same URL and id, so the URL check and timer removal
                    // run again.
                    lazyErrorHandler.get().handleError(applicationContext, throwable, retry -> {
                        if (retry) {
                            reInitContext(startUrl, queueItId);
                        }
                    });
                });
    }

    private Object reInitGpsService(Object o) {
        // Copies the init context's send_current_location flag into the state service; the
        // returned true only keeps an item flowing through the chain.
        if (contextService.getBoolean("send_current_location")) {
            stateService.updateCurrentLocationState(true);
        } else {
            stateService.updateCurrentLocationState(false);
        }
        return true;
    }

    /**
     * Returns true for a URL that contains /iOS/ or whose lang query parameter is set and differs
     * from the app language. Example: with app language de, ...?lang=en gives true, while
     * ...?lang=de or a URL with no lang parameter gives false; an empty URL gives false before any
     * parsing.
     */
    private boolean checkInitContextUrlIsWrong(String url) {
        if (StringUtil.isEmpty(url))
            return false;
        if (url.contains("/iOS/"))
            return true;
        try {
            Uri uri = Uri.parse(url);
            String langInUrl = uri.getQueryParameter(PLACEHOLDER_LANG);
            if (StringUtil.isNotEmpty(langInUrl))
                if (!l10NService.appLanguage.equals(langInUrl))
                    return true;
        } catch (Exception e) {
            // A parse failure is only logged at debug level, and the URL then counts as correct.
            Log.d(TAG, "check app language " + url, e);
        }
        return false;
    }

    /* Load Macros */
    public Flowable<AsyncRegisterMacroStyleObject> loadCachedMacros() {
        long startTime = System.currentTimeMillis();
        return lazyRegistryService.get().readMacrosFromCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnSubscribe(disposable -> Log.logTime(TAG, "load cached Macro started ", startTime))
                .doOnComplete(() -> Log.logTime(TAG, "load cached Macro ended", startTime));
    }

    /**
     * Passes the caller's verdict on the cached macros on to the registry service.
     */
    public void setLoadMacroFromCacheOK() {
        lazyRegistryService.get().setLoadMacroFromCacheOK();
    }

    public void setLoadMacroFromCacheNOK() {
        lazyRegistryService.get().setLoadMacroFromCacheNOK();
    }

    public Flowable<DataResponse> createContext(Map<String, Object> jsonObject) {
        long startTime = System.currentTimeMillis();
        // Built eagerly, so an IllegalArgumentException from the placeholder check is thrown by
        // this call rather than delivered as onError.
        String createContextUrl = getCreateContextUrl();
        return layzDataLoader.get().postDataToServer(createContextUrl, jsonObject)
                .map(o -> {
                    // Any result that is not a DataResponse becomes a ServerConnectionException
                    // with status 503, so subscribers receive either a DataResponse or an error.
                    if (!(o instanceof DataResponse)) {
                        throw new ServerConnectionException(createContextUrl, 503, null);
                    } else {
                        return (DataResponse) o;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnSubscribe(disposable -> Log.logTime(TAG, "createContext started ", startTime))
                .doOnComplete(() -> Log.logTime(TAG, "createContext ended", startTime));
    }

    public Flowable<AsyncRegisterMacroStyleObject> loadMacros() {
        long startTime = System.currentTimeMillis();
        // Server macros are fetched, then registered one emission at a time and in order through
        // concatMap.
        return lazyRegistryService.get().loadServerMacros(new Object())
                .concatMap(json -> lazyRegistryService.get().registerServerMacros(json))
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnSubscribe(disposable -> Log.logTime(TAG, "loadMacro started ", startTime))
                .doOnComplete(() -> Log.logTime(TAG, "loadMacro ended", startTime));
    }

    /* Load Home Section */
    public Flowable<? extends Section> loadHomeSectionFromServer() {
        long startTime = System.currentTimeMillis();
        // Errors from loadHomeSection, such as an empty home URL, reach subscribers as onError.
        return loadHomeSection(null)
                .map(section -> section)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnSubscribe(disposable -> Log.logTime(TAG, "load HomeSection started ", startTime))
                .doOnComplete(() -> Log.logTime(TAG, "HomeSection ended", startTime));
    }

    private Object startL10NDownload(Object object) {
        // The text download starts only when the init context has a textResources URL; a null URL
        // skips it without logging.
        String url = contextService.getUrl("textResources");
        if (url != null) {
            l10NService.updateResourceStringsInBackground(url);
        }
        return true;
    }

    private Object loginUser(Object object) {
        // The helper is looked up through Koin, not Dagger. blockingGet below holds the calling
        // thread until the discovery URL resolves or fails.
        OAuthHelper oAuthHelper = (OAuthHelper) KoinJavaComponent.get(OAuthHelperImpl.class);
        String discoveryUrl;
        try {
            discoveryUrl = oAuthHelper.getOAuthDiscoveryUrlRXJavaInterop().blockingGet();
        } catch (Exception notReady) {
            Log.d(TAG, "No Keycloak discovery URL available yet; skipping OAuth init");
            return true;
        }
        if (StringUtil.isEmpty(discoveryUrl)) {
            Log.w(TAG, "Empty Keycloak discovery URL; skipping OAuth init");
            return true;
        }

        long startTime = System.currentTimeMillis();
        // Unlike startKMPAfterOAuthInit, nothing waits here for OAuth readiness, and the logged
        // time covers only this call.
        lazyOAuthService.get().startup_initializeOAuth();

        Log.logTime(TAG, "init oAuth start", startTime);

        return true;
    }

    private Flowable<? extends Section> loadHomeSection(Object object) {
        // An empty URL becomes an InitException error instead of a load attempt.
        String url = contextService.isBottomNavigation() ? contextService.getBottomHome() : contextService.getHomeUrl();
        if (StringUtil.isEmpty(url)) {
            return Flowable.error(new InitException("Cannot load home url. " + contextService.toString()));
        }
        return lazySectionLoader.get().loadSection(url, true);
    }

    private Object initializeContextService(Object object) {
        if (object == null) {
            return Flowable.error(new Error("No init context data given"));
        } else {
            // Storing the context must come before the later map steps, which read URLs and flags
            // from the context service.
            contextService.setInitialContext(object);
            saveCheckInUrlsInSharedPreferences();
            return true;
        }
    }

    /**
     * On every path the profile SDK and the app start run once per call: immediately when the
     * discovery URL is unavailable or empty, otherwise after the OAuth wait ends, times out or
     * fails.
     */
    private Object startKMPAfterOAuthInit(Object object) {
        OAuthHelper oAuthHelper = (OAuthHelper) KoinJavaComponent.get(OAuthHelperImpl.class);
        String discoveryUrl;
        try {
            discoveryUrl = oAuthHelper.getOAuthDiscoveryUrlRXJavaInterop().blockingGet();
        } catch (Exception discoveryNotReady) {
            Log.d(TAG, "No Keycloak discovery URL available yet; continue app init without OAuth readiness wait");
            initializeProfileSdk();
            startKMP();
            return true;
        }
        if (StringUtil.isEmpty(discoveryUrl)) {
            Log.w(TAG, "Empty Keycloak discovery URL; continue app init without OAuth readiness wait");
            initializeProfileSdk();
            startKMP();
            return true;
        }

        // The wait runs on an io thread and its outcome is handled on the main thread. This method
        // returns true at once, so startL10NDownload runs without waiting. Example: if OAuth is
        // not ready after 10 000 ms, ready is false, a warning is logged and start-up continues
        // anyway.
        Flowable.fromCallable(() ->
                        lazyOAuthService.get().startupInitializeAndAwait(OAUTH_STARTUP_READINESS_TIMEOUT_MS)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(ready -> {
                    if (!ready) {
                        Log.w(TAG, "OAuth startup was not ready within " + OAUTH_STARTUP_READINESS_TIMEOUT_MS + "ms, continuing app init");
                    }
                    initializeProfileSdk();
                    startKMP();
                }, throwable -> {
                    Log.w(TAG, "OAuth startup readiness wait failed, continuing app init", throwable);
                    initializeProfileSdk();
                    startKMP();
                });

        return true;
    }

    private void initializeProfileSdk() {
        try {
            // Only Boolean.TRUE counts as success, so false and null are logged as failed through
            // the core SDK logger. The callback returns Unit.INSTANCE because it implements a
            // Kotlin function returning Unit.
            ProfileSDK.INSTANCE.initialize(success -> {
                if (Boolean.TRUE.equals(success)) {
                    CoreSDK.INSTANCE.grafanaLogger().logInfo(
                            "SDK init: ProfileSDK",
                            Map.of(GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "success"),
                            GrafanaLoggerType.SDK_INIT,
                            GrafanaLoggerTeam.MOA_CORE
                    );
                } else {
                    CoreSDK.INSTANCE.grafanaLogger().logError(
                            "SDK init: ProfileSDK",
                            Map.of(GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "failed"),
                            GrafanaLoggerType.SDK_INIT,
                            GrafanaLoggerTeam.MOA_CORE
                    );
                }
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting initialisation are caught here; failures
            // reported through the callback are logged above instead.
            Log.e(TAG, "Failed to initialize ProfileSDK", e);
        }
    }

    public Object reInitializeContextService(Object object) {
        // Clears the previous context and state before storing the new one, whereas
        // initializeContextService only sets the context.
        contextService.clearInitContextAndState();
        contextService.setInitialContext(object);
        saveCheckInUrlsInSharedPreferences();
        return true;
    }

    private void startKMP() {
        // Without a finished context the bridge's foregrounding call is skipped, not deferred, and
        // nothing here retries it.
        if (!contextService.isInitDone()) {
            Log.w(TAG, "ContextService is not initialized yet, skip initializeAppWithContext()");
            return;
        }
        Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().appForegrounding();
    }

    /** BEGIN Utils **/
    public String getInitContextUrl() {
        // The device id is also set as the observability user id each time this URL is built.
        String deviceId = databaseService.getDeviceId();
        ObservabilityUtils observabilityUtils = ObservabilityUtils.getInstance(appContext);
        if (observabilityUtils != null)
            observabilityUtils.setUserIdentifier(deviceId);
        Map<String, String> propertiesMap = createPlaceholderMap();
        propertiesMap.put(PLACEHOLDER_DEVICE_ID, deviceId);
        // The template's five placeholders, osVersion, deviceId, lang, hardware and appversion,
        // match the five keys that createPlaceholderMap puts in the map.
        String url = "/biz-war/deviceUX/Android/${osVersion}/113/${deviceId}/initContext?lang=${lang}&hardware=${hardware}&appversion=${appversion}";
        StringWithProperties pattern = new StringWithProperties(url);
        List<String> deprecatedProperties = pattern.getMissingProperties(propertiesMap);
        // Any names the pattern reports as missing abort the build with an
        // IllegalArgumentException that lists them.
        if (!deprecatedProperties.isEmpty()) {
            String missingPropertyNames = Arrays.deepToString(deprecatedProperties.toArray());
            throw new IllegalArgumentException("Unknown properties in start url: " + missingPropertyNames);
        }
        return pattern.evaluate(propertiesMap);
    }

    private String getCreateContextUrl() {
        String deviceId = databaseService.getDeviceId();
        ObservabilityUtils observabilityUtils = ObservabilityUtils.getInstance(appContext);
        if (observabilityUtils != null)
            observabilityUtils.setUserIdentifier(deviceId);

        Map<String, String> propertiesMap = createPlaceholderMap();
        // Differs from the init-context template only by the rld segment and the createContext
        // endpoint; the same placeholder check applies.
        String url = "/biz-war/deviceUX/rld/Android/${osVersion}/113/${deviceId}/createContext?lang=${lang}&hardware=${hardware}&appversion=${appversion}";

        StringWithProperties pattern = new StringWithProperties(url);
        List<String> deprecatedProperties = pattern.getMissingProperties(propertiesMap);
        if (!deprecatedProperties.isEmpty()) {
            String missingPropertyNames = Arrays.deepToString(deprecatedProperties.toArray());
            throw new IllegalArgumentException("Unknown properties in start url: " + missingPropertyNames);
        }
        return pattern.evaluate(propertiesMap);
    }

    public String createQueueItUrl() {
        Map<String, String> propertiesMap = createPlaceholderMap();
        // Has no deviceId segment, so this template does not use the map's deviceId entry; a
        // missing placeholder throws, as in the other builders.
        String url = "/biz-war/deviceUX/Android/${osVersion}/113/initQueueit?lang=${lang}&hardware=${hardware}&appversion=${appversion}";
        StringWithProperties pattern = new StringWithProperties(url);
        List<String> deprecatedProperties = pattern.getMissingProperties(propertiesMap);
        if (!deprecatedProperties.isEmpty()) {
            String missingPropertyNames = Arrays.deepToString(deprecatedProperties.toArray());
            throw new IllegalArgumentException("Unknown properties in init context url: " + missingPropertyNames);
        }
        return pattern.evaluate(propertiesMap);
    }

    private Map<String, String> createPlaceholderMap() {
        // Built fresh on each call, so the device id and app language are read at that moment; the
        // OS version and device name come from android.os.Build.
        String deviceId = databaseService.getDeviceId();

        Map<String, String> propertiesMap = new HashMap<>();
        propertiesMap.put(PLACEHOLDER_DEVICE_ID, deviceId);
        propertiesMap.put(PLACEHOLDER_LANG, l10NService.appLanguage);
        propertiesMap.put(PLACEHOLDER_OS_VERSION, Build.VERSION.RELEASE);
        propertiesMap.put(PLACEHOLDER_HARDWARE, Build.DEVICE);
        propertiesMap.put(PLACEHOLDER_APP_VERSION, appVersion);
        return propertiesMap;
    }

    private void saveCheckInUrlsInSharedPreferences() {
        // Emits one item on the io scheduler and observes it on the main thread, where it is
        // ignored; only errors are logged, and nothing is returned to the caller.
        Flowable.create((FlowableOnSubscribe<Object>) subscriber -> {
            if (subscriber.isCancelled())
                return;
            subscriber.onNext(new Object());
            subscriber.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(o -> {
                }, throwable -> Log.e(TAG, "save shared url preferences", throwable));
    }

    /** END Utils **/
}

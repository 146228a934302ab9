/*
 * Drives one content page: it loads the page's server-defined Section from cache, by GET or by
 * POST, hands it to the ComponentContentInterface handler that owns the view, and reacts to events
 * posted on the shared RxBus by navigating, showing dialogs, reloading or routing. onCreate binds
 * the handler and starts the first load. onResume subscribes the bus handlers, registers a
 * broadcast receiver and then drains work queued while the page was away: the login callback,
 * further navigation events, wait expressions and push data. onPause cancels bus and loader
 * subscriptions. Navigation between pages travels through activity results and intent extras,
 * carrying a list of further events that runFurtherEvents replays once a page is resumed. Async
 * loads are kept in CompositeDisposables so a new load or a pause cancels older ones, and
 * onCleared disposes them and drops the handler, which late callbacks check for null.
 */
package de.dravirix.app.activities.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravirix.moa.addon.api.tracking.deeplink.CampaignDeepLinkTrackingEvaluator;
import com.dravirix.moa.addon.api.tracking.deeplink.CampaignDetailsTracking;
import com.dravirix.moa.android.core.connect.navigation.BasketType;
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmExtractor;
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder;
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService;
import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent;
import com.google.gson.Gson;

import de.dravirix.app.Component;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.activities.resultlauncher.UIContextEvent;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.BottomNavigationReloadContentEvent;
import de.dravirix.app.bus.CallbackEvent;
import de.dravirix.app.bus.CancelSubscriptionsEvent;
import de.dravirix.app.bus.ClearSubscriptionEvent;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.bus.InAppLinkEvent;
import de.dravirix.app.bus.InternalActionEvent;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.OAuthEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.OpenTimeSlotEvent;
import de.dravirix.app.bus.ReInitContextEvent;
import de.dravirix.app.bus.RefreshComponentEvent;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.bus.ReplaceSectionEvent;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RunEventsToDoEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShareCalendarEvent;
import de.dravirix.app.bus.ShareNativeEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.bus.ShowConsentPageEvent;
import de.dravirix.app.bus.ShowDebugMenuEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.bus.SleepModeEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.bus.SwitchToTabEvent;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.bus.TrackingEvent;
import de.dravirix.app.bus.WalletToDravirixAppLinkEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractReplaceableComponent;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.core.navigator.CampaignUrlMatcher;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.runtime.ModelEnvironment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.InAppLinkContent;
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
import de.dravirix.app.services.queueit.QueueItResultEnum;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.SingleLiveEvent;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.wallet.callback.ActivityExecutionEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.koin.java.KoinJavaComponent;

/**
 * A ViewModel, so it outlives configuration changes of the view; through ContextUIInterface it
 * also exposes the spinner and snackbar LiveData that the view observes. The handler passed to
 * onCreate is its only link back to the view and is set to null in onCleared.
 */
public class ComponentContentViewModel extends ViewModel implements ContextUIInterface {
    // Static counter for instance logging across all instances
    private static final AtomicInteger instanceCount = new AtomicInteger(0);
    /**
     * default initCrm retry.
     */
    private static final int DEFAULT_INIT_CRM_RETRY = 1;

    /**
     * Key for goBackCounter
     */
    static final String INTENT_EXTRA_GO_BACK_COUNTER = "goBackCounterIntentExtra";

    /**
     * These fields are filled by the Injector's application component in the constructor; field
     * initialisers run before the constructor body, so none of them may read an injected field
     * directly.
     */
    @Inject
    RxBus bus;

    @Inject
    HttpParametersUtil httpParametersUtil;

    @Inject
    Context appContext;

    @Inject
    LanguageUtils languageUtils;

    @Inject
    GpsService gpsService;

    /**
     * Provides Section flowables for GET and POST loads, cached pages looked up by their loaded
     * stamp, and retry actions stored under an error key for the error-page round trip.
     */
    @Inject
    SectionLoader sectionLoader;

    @Inject
    SharedPreferencesService sharedPreferencesService;

    @Inject
    StartupLoader startupLoader;

    @Inject
    ContextService contextService;

    @Inject
    DatabaseService databaseService;

    @Inject
    TrackingService trackingService;

    /**
     * Turns in-app link lists and deep links into the InAppNavigatorEvent lists kept in
     * furtherEvents, and holds cached further-event lists under string keys between page starts.
     */
    @Inject
    InAppNavigatorService inAppNavigatorService;

    @Inject
    MacroRegistry macroRegistry;

    @Inject
    StyleRegistry styleRegistry;

    @Inject
    RegistryService registryService;

    @Inject
    OAuthService oAuthService;

    @Inject
    L10NService l10NService;

    @Inject
    IntentBuilder intentBuilder;

    @Inject
    PushRegistrationService pushRegistrationService;

    @Inject
    DeviceInfo deviceInfo;

    @Inject
    StateService stateService;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    OverlayService overlayService;

    /**
     * Gates loads behind waiting rooms: loads are only tracked in sectionLoaderSubscriptions when
     * hasValidWaitingRoomOrDidNotNeedOne agrees, and load errors are dropped once
     * isBackPressedOrClosed reports true.
     */
    @Inject
    QueueITService queueITService;

    @Inject
    ConsentService consentService;

    @Inject
    DataLoader dataLoader;

    @Inject
    GoogleWalletService googleWalletService;

    @Inject
    MediaPlayerService mediaPlayerService;

    /**
     * class ResultData4CallingActivity.
     */
    class ResultData4CallingActivity {
        /**
         * Intent returned to the previous page when this page goes back; refreshParentPage fills
         * it with a RefreshPage extra and handleBackPress hands it over.
         */
        Intent data;
        /**
         * Activity result code sent together with data; refreshParentPage always uses RESULT_OK.
         */
        int resultCode;
    }

    /**
     * Intent extra marker set by onShowSectionEvent for web and basket pages whose content comes
     * from the intent; when it is present, loadSectionFromCache does not restart the app for a
     * missing section.
     */
    public static final String NO_SECTION_CONTENT = "NoSectionContent";
    /**
     * Key in the section metadata map that getPageTypeFromSection reads when the activity type
     * does not decide.
     */
    private static final String META_DATA_PAGE_TYPE = "pageType";
    /**
     * Extra holding the key of a further-event list cached in InAppNavigatorService; written by
     * onShowSectionEvent and read and consumed by setFurtherEventsFromIntent.
     */
    private static final String INTENT_EXTRA_FURTHER_EVENTS_CACHED = "furtherEventsCached";
    /**
     * Boolean extra that loadSection reads with default true and onShowSectionEvent writes from
     * the event; false hides the loading indicator and skips the root restart with paused tracking
     * in onSectionLoaded.
     */
    private static final String INTENT_HAS_LOADING_INDICATOR = "loadingIndicator";
    /**
     * Extra carrying a routing JSON string; setFurtherEventsFromIntent only uses it when no cached
     * key is present.
     */
    private static final String INTENT_EXTRA_FURTHER_EVENTS_JSON = "furtherEventsJson";
    /**
     * Extra carrying the serializable further-event list of a ShowSectionEvent on the started
     * page's intent.
     */
    private static final String INTENT_EXTRA_FURTHER_EVENTS = "furtherEvents";

    /**
     * Page type that onNavigateBackEvent and mayEnableTracking compare against, deciding whether a
     * back path is cut short at this page.
     */
    public static final String PAGE_TYPE_HOME = "home";
    /**
     * Returned by getPageTypeFromSection for the detail A activity regardless of section metadata,
     * so a back path whose home url or page equals this value stops here.
     */
    public static final String PAGE_TYPE_DETAILA_HOME = "detailAmain";
    /**
     * Returned for the detail B activity in the same way as the detail A value above.
     */
    public static final String PAGE_TYPE_DETAILB_HOME = "detailBmain";

    /***
     * object for debug ,log text identifier etc. code=Class.SimpleName + _counter...
     */
    protected final String TAG = getClass().getSimpleName() + "_" + instanceCount.getAndIncrement();
    /**
     * Set in onCreate and nulled in onCleared; async callbacks that can outlive the page check it
     * for null before use.
     */
    private ComponentContentInterface contextHandler;


    /**
     * The section currently shown; setNewSection ignores null, so a load that yields nothing keeps
     * the previous one. Set to null in onCleared.
     */
    private Section section;
    /**
     * Run once by executeLoginCallback on the next onResume with the current login state; set from
     * a ShowSectionEvent or registerCallbackAfterLogin.
     */
    private CallbackFunctionalInterface callbackAfterLogin;

    /**
     * Holds page loads and update calls: clear() cancels running loads but keeps the container
     * usable, while dispose() in onCleared ends it for good.
     */
    private CompositeDisposable sectionLoaderSubscriptions;
    private Disposable actionEventSubscription;
    private Disposable backActionSubscription;
    /**
     * The in-flight load started by runFurtherLoadUrlFromEvent, kept so a ClearSubscriptionEvent
     * can take it out of sectionLoaderSubscriptions; forgotten whenever that container is cleared
     * or created.
     */
    private Disposable savedFurtherSubscription;
    private Disposable linkSubscription;
    private Disposable walletDeepLinkEvaluationSubscription;

    // indicator for if the page has reset
    protected boolean pageReset = false;

    /**
     * The subscription to the Push/CRM flow.
     */
    private Disposable pushRegistrationSubscription;

    /**
     * Script text from a SystemSettingEvent; onResume takes it once and passes it to
     * checkAndUpdatePushSettingChanges when coming back from push settings, after which it is null
     * again.
     */
    private String postExpression = null;

    /**
     * Result value of the last permission request, bound as it when doWaitOnResume evaluates the
     * queued WaitWorks; reset after each onResume.
     */
    private Object permissionItValue = null;
    /**
     * Set by the notification permission result, by a return with request code 7120 or by an
     * intent whose CheckPushSettigs extra has that same value; onResume then checks push settings
     * and always resets it.
     */
    private boolean backFromPushSettings = false;
    /**
     * Result to hand to the calling page on the next handleBackPress, which consumes it.
     */
    private ResultData4CallingActivity resultData4CallingActivity;
    /**
     * Holds the bus handlers added by addBusEvents; cleared in onPause, re-added on the next
     * onResume and disposed in onCleared.
     */
    protected CompositeDisposable busSubscriptions;

    /**
     * The subscription to the apps Google Wallet.
     */
    private Disposable googleWalletSubscription;

    /**
     * While displaying the application keep a list of subscription with the same life time as the view models.
     */
    protected CompositeDisposable clearedSubscriptions;

    /**
     * True between onResume and onPause; runFurtherEvents and doRunEventsToDoEvent do nothing
     * while it is false, and onPause only unregisters the receiver when it is true.
     */
    private boolean isResumed = false;
    /**
     * Keeps showConsentPage from opening the consent screen twice; reset in onActivityResult for
     * request code 7170.
     */
    private boolean isConsentShowing = false;
    private boolean isFinshCalled = false;


    /**
     * Created lazily by logCrashlytics.
     */
    private ObservabilityUtils observabilityUtils = null;
    /**
     * LiveData attribute with the url for downloading a ticket direct pdf
     */
    private final MutableLiveData<UIContextEvent<String>> _downloadTicketDirectPDFLiveData = new MutableLiveData<>();

    // A UI spinner info representation
    public MutableLiveData<UIContextEvent<SpinnerInfo>> spinnerInfoMutableLiveData = null;

    // A UI snackbar message representation
    public MutableLiveData<UIContextEvent<String>> snackbarMessageMutableLiveData = null;

    /**
     * Attached to the handler in onCreate only if it was registered before;
     * removeStartForResultObserver detaches it.
     */
    private StartForResultLifecycleObserver resultResolver = null;

    /**
     * Pending navigation steps filled from intent extras, activity results, deep links and routing
     * events; runFurtherEvents replays them once the page is resumed and then sets this to null.
     */
    private List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents;
    /**
     * True after runFurtherEvents last ran with pending events; handleContextChangeEventsForBasket
     * only flushes eventsToDo while it is set.
     */
    private boolean fromInAppLink = false;

    private final List<OAuthEvent> oAuthPostActions = Collections.synchronizedList(new ArrayList<>());
    /**
     * Events from a further-event path that runFurtherEvents did not post at once; flushed by
     * handleContextChangeEventsForBasket, or by onNavigateBackEvent on the home page.
     */
    private List<RxBus.Event> eventsToDo = new ArrayList<>();
    /**
     * Expressions queued by handleWaitOnResume; each is evaluated once by doWaitOnResume, which
     * then empties the list.
     */
    private final List<WaitWork> waitWorks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set once push data has been handled, so checkPushData2 no longer starts the daily overlay
     * for this page.
     */
    private boolean emptyOverlayAlreadyChecked = false;

    /**
     * Loaded stamp of the section last tried from cache; loadSectionFromCache only reads the cache
     * again when the stamp changes.
     */
    protected Long lastLoaded;
    /**
     * URL of the last successful load; together with lastLoadedParams it lets a repeated load of
     * the same request reuse the held section instead of fetching.
     */
    private String lastLoadedUrl;
    /**
     * JSON POST body of the last successful load, or null after a GET load.
     */
    private String lastLoadedParams;

    /**
     * Maps a deep link to campaign tracking parameters, or to null when the link yields none.
     */
    private final CampaignDeepLinkTrackingEvaluator campaignDeepLinkTrackingEvaluator = new CampaignDeepLinkTrackingEvaluator();

    // Private properties to hold the event which will be propagated to our UI.
    private final SingleLiveEvent<OpenTimeSlotEvent> _onShowTimeslotsDevScreen = new SingleLiveEvent<>();
    /**
     * SingleLiveEvents deliver each trigger once; the accessors above and below expose them as
     * read-only LiveData.
     */
    private final SingleLiveEvent<Void> _onShowPatternLibraryScreen = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _onShowFeatureToggleInspectionScreen = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _onShowNewOnboardingFlow = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _onShowResaleFlow = new SingleLiveEvent<>();

    // Public accessors for the exposed LiveData properties.
    public LiveData<OpenTimeSlotEvent> onShowTimeslotsDevScreen() {
        return _onShowTimeslotsDevScreen;
    }

    public LiveData<Void> onShowPatternLibraryScreen() {
        return _onShowPatternLibraryScreen;
    }

    public LiveData<Void> onShowFeatureToggleInspectionScreen() {
        return _onShowFeatureToggleInspectionScreen;
    }

    public LiveData<Void> onShowNewOnboardingFlow() {
        return _onShowNewOnboardingFlow;
    }

    public LiveData<Void> onShowResaleFlow() {
        return _onShowResaleFlow;
    }

    public void registerCallbackAfterLogin(CallbackFunctionalInterface callbackAfterLogin) {
        // Replaces any earlier callback; it runs on the next onResume.
        this.callbackAfterLogin = callbackAfterLogin;
    }

    /** Takes the login callback out (no onResume runs it meanwhile); null when none waits. */
    public CallbackFunctionalInterface takeCallbackAfterLogin() {
        CallbackFunctionalInterface callback = callbackAfterLogin;
        callbackAfterLogin = null;
        return callback;
    }

    /**
     * A script expression together with its environment, kept until the next onResume.
     */
    class WaitWork {
        Expression exp;
        Environment env;

        WaitWork(Expression exp, Environment env) {
            this.exp = exp;
            this.env = env;
        }

        /**
         * Evaluates the expression with it bound on top of env when a value is given; a Flowable
         * result is subscribed so its steps actually run. Exceptions are logged, so one failing
         * WaitWork does not stop the ones after it.
         */
        public void evaluate(Object it) {
            try {
                Environment e = env;
                if (it != null) {
                    // Extends env instead of changing it, so it is only visible for this
                    // evaluation.
                    ModelEnvironment extended = new ModelEnvironment(
                            Collections.singletonMap("it", it),
                            env
                    );
                    e = extended;
                }
                Object exe = exp.evaluate(e);

                if (exe instanceof Flowable) {

                    Flowable<Object> obs = (Flowable<Object>) exe;
                    obs.subscribe(x -> {
                    });
                } else if (exe != null) {
                    Flowable.just(exe);
                }

            } catch (Exception ex) {
                Log.e(TAG, "evaluate wait", ex);
            }
        }
    }


    public ComponentContentViewModel() {
        // Must come first: every @Inject field is null until this call.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /****************************************Lifecycle ********************************** **/


    /**
     * Returns the handler value.
     *
     * @return the handler value.
     */
    public ComponentContentInterface getContextHandler() {
        return this.contextHandler;
    }

    /**
     * method for OnCreate control
     *
     * @param contextHandler    - the ComponentContentInterface
     * @param savedInstanceState - the saved state
     */
    public void onCreate(ComponentContentInterface contextHandler, Bundle savedInstanceState) {
        // Binds the handler and prepares the page: bus handlers, further events carried in the
        // intent, tracking, and the first section from cache or from the URL extra. Must run
        // before onResume, which uses contextHandler without a null check.
        this.contextHandler = contextHandler;

        languageUtils.setAppLanguage(TAG);
        subscribeBusEvents();
        // Has to precede mayEnableTracking below, whose answer depends on the further events
        // carried in the intent.
        setFurtherEventsFromIntent();
        if (savedInstanceState != null) {
            // A positive sectionLoaded stamp in saved state means the page is being recreated, and
            // the state key onlyRotation is then set to true.
            final long sectionLoadedIntentExtra = savedInstanceState.getLong("sectionLoaded", 0L);
            if (sectionLoadedIntentExtra > 0) {
                stateService.init(Collections.singletonList("onlyRotation"), true);
            }
        }

        // Tracking resumes unless the pending further events lead away from this page without
        // keeping the context; see mayEnableTracking.
        if (mayEnableTracking()) {
            trackingService.continueTracking();
        }

        // Now prepare the activity for the start.
        String url = contextHandler.getIntent().getStringExtra("URL");
        // checks for startup status
        Long loadedIntentExtra = (savedInstanceState != null) ? savedInstanceState.getLong("sectionLoaded", 0L) : contextHandler.getIntent().getLongExtra("sectionLoaded", 0);
        // Saved state wins over the intent, so a recreated page reads its cached section by the
        // stamp it had. checkForHealthy may restart the app first, and loadSectionFromCache
        // restarts it too when nothing is found and no URL load will follow.
        checkForHealthy(loadedIntentExtra);
        loadSectionFromCache(loadedIntentExtra, url != null);

        contextHandler.prepareTransition();

        // A URL extra means the content must be fetched now; otherwise the postponed enter
        // transition is started here.
        if (url != null) {
            loadSection(url, false);
        } else {
            contextHandler.startPostponedEnterTransition();
        }

        //Start For Result Launchers
        if (resultResolver != null) {
            // Only an observer registered before onCreate is attached here.
            contextHandler.registerObserver(resultResolver);
        }

        // An intent extra whose value equals its key flags a push settings check for the next
        // onResume.
        String chk = contextHandler.getIntent().getStringExtra("CheckPushSettigs");
        if ("CheckPushSettigs".equals(chk)) {
            backFromPushSettings = true;
        }
    }

    /**
     * Subscribes to all events (bus and lifecycle) once the view model is attached to the view.
     */
    public void onResume() {
        // Runs each time the page comes to the front. Order matters: bus handlers are subscribed
        // first so that events posted by the later steps are received, and isResumed is set before
        // runFurtherEvents, which does nothing while it is false.
        isFinshCalled = false;
        subscribeBusEvents();
        // A new container for addClearedSubscription on every resume.
        createClearedDisposable();
        registryService.checkMacros();

        // The receiver below handles basket reminders and push data while the page is in front.
        String filterId = intentBuilder.getBroadCastFilterID(appContext);
        try {
            // On Android 13 and newer the receiver is registered as not exported, so only
            // broadcasts from this app reach it; a failed registration is logged and the page goes
            // on without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                contextHandler.registerReceiver(broadcastReceiver, new IntentFilter(filterId), Context.RECEIVER_NOT_EXPORTED);
            } else {
                contextHandler.registerReceiver(broadcastReceiver, new IntentFilter(filterId));
            }
        } catch (Exception ex) {
            Log.e(TAG, "Register Broadcast", ex);
        }


        if (mayEnableTracking()) {
            trackingService.continueTracking();
        }

        isResumed = true;
        // A root component that already has a view gets its tooltip check, resume and start action
        // here; after a load, onSectionLoaded does the same.
        if (contextHandler.getRootComponent() != null && contextHandler.getRootComponent().hasView()) {
            contextHandler.getRootComponent().checkForTooltip();
            contextHandler.getRootComponent().onResume();
            contextHandler.getRootComponent().executeStartAction();
        }

        // Both work on the page's own intent and remove the extras they handled, so a later resume
        // does not repeat the work.
        checkPushData(contextHandler.getIntent());
        checkOpenBasket(contextHandler.getIntent());

        if (macroRegistry.needToLoadMacros()) {
            Log.w(TAG, "onResume without macro's restart !! macro.size() =" + macroRegistry.getMacroSize());
        }

        // Posts events still queued from an in-app link path; see
        // handleContextChangeEventsForBasket.
        handleContextChangeEventsForBasket();

        // postExpression is taken out once, whether or not push settings end up being checked.
        String expRunAfterResult = null;
        if (StringUtil.isNotEmpty(postExpression)) {
            expRunAfterResult = postExpression;
            postExpression = null;
        }

        // Check whether we need to update the push Settings.
        if (backFromPushSettings) {
            pushRegistrationService.checkAndUpdatePushSettingChanges(expRunAfterResult);
        }

        // reset the stored variable
        backFromPushSettings = false;
        // Pending work runs last, once the page is resumed and subscribed: the login callback,
        // further navigation events, waiting-room actions and callbacks, then the queued wait
        // expressions.
        executeLoginCallback();
        runFurtherEvents();
        queueITService.executeActionsAndCallbacks();
        doWaitOnResume();
    }

    public void onPause() {
        // Mirrors onResume: the receiver is only unregistered when it was registered, since
        // unregistering an unknown receiver throws.
        if (isResumed) {
            try {
                this.contextHandler.unregisterReceiver(broadcastReceiver);
            } catch (Exception ex) {
                Log.e(TAG, "unregister broadcast", ex);
            }
        }

        isResumed = false;
        // Components pause, media stops, subscriptions end and any open dialog is dismissed, so
        // nothing from this page keeps running or showing in the background.
        onPauseComponents();
        mediaPlayerService.stop();
        // Also clears the bus handlers, so a paused page ignores bus events until the next
        // onResume subscribes them again.
        stopSubscriptions();
        trackingService.trackAppBackgrounded();
        this.contextHandler.dismissDialog();
    }

    protected void onPauseComponents() {
        if (contextHandler.getRootComponent() != null) {
            contextHandler.getRootComponent().onPause();
        }
    }

    public void finishedCalled() {
        this.isFinshCalled = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 6110 is the one goBack sets: the child sends the remaining step count and
        // this page takes one step itself. With 3 steps the child finishes, the pages receiving 3
        // and 2 call goBack with 2 and 1 and finish too, and the page receiving 1 calls goBack(0),
        // which does nothing, so that page stays.
        if (resultCode == 6110) {
            int result = intentBuilder.getResultIntData(data);
            int goBackCounterIntentExtra = data.getIntExtra(INTENT_EXTRA_GO_BACK_COUNTER, 0);
            goBack(goBackCounterIntentExtra - 1, result);
        } else if (resultCode == 666) {
            // location settings returned, initialize the api client again
            gpsService.checkInitializeApiClient();
        }

        // Result code 777 carries the error key that onCallbackEvent put on the error page's
        // intent; the retry action stored under that key is taken out and run with true.
        if (resultCode == 777) {
            String errorKey = (data != null) ? intentBuilder.getErrorKey(data) : null;
            if (errorKey != null) {
                CallbackFunctionalInterface storedAction = sectionLoader.getRetryAction(errorKey);
                sectionLoader.removeRetryAction(errorKey); // we don't need the stored action anymore
                if (storedAction != null) {
                    try {
                        storedAction.execute(true);
                    } catch (Exception e) {
                        Log.e(TAG, "problem running tempStore '" + sectionLoader.getRetryAction(errorKey) + "'", e);
                    }
                }
            }
        }
        // remove consent flag only after coming back from consent activity
        if (requestCode == 7170) {
            // 7170 is the request code onShowSectionEvent uses for consent pages. Clearing the
            // flag lets showConsentPage open the screen again, and removing the consent check from
            // this page's intent lets the next onResume's checkPushData go on with push handling.
            isConsentShowing = false;
            intentBuilder.removeConsentCheck(contextHandler.getIntent());
            consentService.updateConsentFromState();
        }
        // For request code 4211 the returned intent is checked for push data; for any other OK
        // result with data, an in-app link list in it becomes the further events that the
        // following onResume replays.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4211) {
                checkPushData(data);
            } else if (data != null) {
                final ArrayList<InAppLinkContent> inAppLinkList = intentBuilder.getInAppLinkListFromIntent(data);
                if (inAppLinkList != null) {
                    furtherEvents = inAppNavigatorService.findPath(inAppLinkList);
                }
            }
        }

        // Marks a return from push settings, so onResume checks for changes.
        if (requestCode == 7120) {
            backFromPushSettings = true;
        }
        if (requestCode == 8111) {
            // Activate the toggle only once before the onResume called back, in order to navigate back again.
            stateService.update(List.of("navigateBackAgain"), true);

            if (resultCode == Activity.RESULT_OK) {
                // An OK result from this request also signs the user out.
                oAuthService.signOut(true);
            }
        }
        // For request code 8120, a RefreshPage result either calls the update URL first or,
        // without one, queues a reload right away.
        if (requestCode == 8120) {
            if (data != null && "RefreshPage".equals(data.getStringExtra("RefreshPage"))) {
                String updateUrl = data.getStringExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL");
                if (updateUrl != null) {
                    createSectionLoaderSubscriptionIfNeeded();
                    // When the update call returns, the calling page is flagged for refresh as
                    // well, and this page reloads now if resumed or else when further events run
                    // on resume. A redirect error with status code 8 goes to the error handler;
                    // other failures are dropped.
                    Disposable disp = dataLoader.loadDataResponse(updateUrl)
                            .map(res -> {
                                refreshParentPage();
                                if (isResumed()) {
                                    bus.post(new ReloadPageEvent());
                                } else {
                                    addReloadPageToFurtherEvents();
                                }
                                return false;
                            })

                            .subscribe(replacedOK -> {
                                //all ok, fine works, nothing to do
                            }, ex -> {
                                if (ex instanceof ServerResponseRedirectException) {
                                    ServerResponseRedirectException e = (ServerResponseRedirectException) ex;
                                    if (e.getStatus().getCode() == 8) {
                                        contextHandler.handleError(ex, null);
                                    }
                                }
                            });

                    sectionLoaderSubscriptions.add(disp);
                } else {
                    addReloadPageToFurtherEvents();
                }
            }
        } else if (requestCode == 8130) {
            // For request code 8130, an OK result always queues a refresh of this page, and a
            // RefreshPage extra passes the refresh on to the calling page too.
            if (resultCode == Activity.RESULT_OK) {
                addRefreshPageToFurtherEvents();
                if (data != null && "RefreshPage".equals(data.getStringExtra("RefreshPage"))) {
                    refreshParentPage();
                }
            }
        } else if (requestCode == 6100 && resultCode == Activity.RESULT_OK && data != null && "RefreshPage".equals(data.getStringExtra("RefreshPage"))) {
            // 6100 is the request code used when opening a section page or the error page; a
            // RefreshPage result from it queues a refresh of this page.
            addRefreshPageToFurtherEvents();
        } else if (requestCode == 9100) {
            // The handler must be an Activity here.
            googleWalletService.handleOnActivityResult((Activity) getContextHandler(), resultCode, data);
        }
    }

    private void refreshParentPage() {
        // Prepares the result that handleBackPress sets on the way back, so the previous page sees
        // RefreshPage and, for request code 6100 or 8130, queues its own refresh.
        resultData4CallingActivity = new ResultData4CallingActivity();
        resultData4CallingActivity.resultCode = Activity.RESULT_OK;
        Intent resultMessage = new Intent();
        resultMessage.putExtra("RefreshPage", "RefreshPage");
        resultData4CallingActivity.data = resultMessage;
    }

    private void addRefreshPageToFurtherEvents() {
        // Appends to any pending path instead of replacing it; runFurtherEvents posts the event
        // when the page is resumed.
        if (furtherEvents == null) {
            furtherEvents = new ArrayList<>();
        }
        furtherEvents.add(inAppNavigatorService.createRoutingEventFromRxEvent(false, new RefreshPageEvent()));
    }

    private void addReloadPageToFurtherEvents() {
        // Works like addRefreshPageToFurtherEvents, but with a ReloadPageEvent that
        // onReloadPageEvent turns into a full reload.
        if (furtherEvents == null) {
            furtherEvents = new ArrayList<>();
        }
        furtherEvents.add(inAppNavigatorService.createRoutingEventFromRxEvent(false, new ReloadPageEvent()));
    }

    public boolean isResumed() {
        return isResumed;
    }

    public void setPermissionItResult(String[] permissions, Object value) {
        // The notification permission counts as a push setting change, so onResume checks push
        // settings; value becomes it for the wait expressions run on that same resume.
        if (permissions != null) {
            for (String per : permissions) {
                if (Manifest.permission.POST_NOTIFICATIONS.equals(per)) {
                    backFromPushSettings = true;
                }
            }
        }

        this.permissionItValue = value;
    }

    public void handleWaitOnResume(Expression exp, Environment env) {
        // Queued until the next onResume.
        waitWorks.add(new WaitWork(exp, env));
    }

    private void doWaitOnResume() {
        // it is read once before the loop, so every queued WaitWork sees the same permission
        // result even though the field is reset; afterwards the queue is emptied, so each WaitWork
        // runs once.
        Object it = permissionItValue;
        for (WaitWork waitWork : waitWorks) {
            waitWork.evaluate(it);
            permissionItValue = null;
        }
        permissionItValue = null;
        waitWorks.clear();
    }

    /**
     * setSection - only for internal usage and tests, if you want to set the section use the loadSection method.
     *
     * @param section the section
     */
    protected void setSection(Section section) {
        this.section = section;
    }

    protected void loadSectionFromCache(Long loaded, boolean hasUrl) {
        // The cache is only read when no section is held and the stamp differs from the last one
        // tried; lastLoaded starts as null, so the first call always tries, even with stamp 0.
        if (this.section == null && !Objects.equals(loaded, this.lastLoaded)) {
            this.lastLoaded = loaded;
            this.lastLoadedUrl = null;
            this.section = sectionLoader.loadPageFromCache(loaded);
            if (this.section == null) {
                logCrashlytics("loadSectionFromCache.loadPageFromCache : loaded :" + loaded + ", section :" + (this.section != null ? this.section.toStringShort() : "null"));
                Log.e(TAG, "section is null, load from cache loaded :" + loaded + ",section :" + (this.section != null ? this.section.toStringShort() : "null"));
            }
        }

        // A section, from cache or held earlier, is shown; otherwise the app restarts, unless the
        // intent marks a page without section content or a URL load is about to follow.
        if (this.section != null) {
            logCrashlytics("loadSectionFromCache :'" + this.section.getName() + "'");
            contextHandler.onLoadSection();
        } else if (contextHandler.getIntent().getStringExtra(NO_SECTION_CONTENT) == null && !hasUrl) {
            // no section content for web page
            Log.e(TAG, "loadSectionFromCache: page has no section to display, restart app :" + this.section + ", lastLoaded :" + this.lastLoaded + ", lastLoadedUrl :" + this.lastLoadedUrl);
            contextHandler.restartApp();
        }
    }

    /**
     * LoadSection - Request the Section content based on the url.
     *
     * @param url the section url
     * @param ignoreCache ignore the current cache section
     */
    public void loadSection(String url, boolean ignoreCache) {
        // No component to replace and keepPage false, so the whole page content is replaced.
        loadSection(url, null, ignoreCache, false);
    }
    public void loadSection(String url, boolean ignoreCache, boolean keepActivity) {
        // keepActivity is passed on as reload: true forces a fetch even when url equals the last
        // loaded one.
        loadSection(url, null,ignoreCache, false, keepActivity );
    }

    /**
     * Load section specific for the passed replaceComponent.
     *
     * @param url              the section url
     * @param replaceComponent the Component within the async result need to replace.
     * @param replace replace the content of the component
     * @param keepPage keep the page and only update the passed component
     */
    private void loadSection(String url, AbstractComponent replaceComponent, boolean replace, boolean keepPage) {
        loadSection(url, replaceComponent, replace, keepPage, false);
    }

    /**
     * load section.
     *
     * @param url url
     * @param replaceComponent the component to replace
     * @param replace if the section content exists then overrule by external loads
     * @param keepPage keep page
     * @param reload load again even if the url was already loaded
     */
    private void loadSection(String url, AbstractComponent replaceComponent, boolean replace,
                             boolean keepPage, boolean reload) {
        // Defaults to true when the opening intent has no such extra.
        boolean showLoadingIndicator = this.contextHandler.getIntent()
                .getBooleanExtra(INTENT_HAS_LOADING_INDICATOR, true);

        // Same URL as the last successful load with a section present: the held section is shown
        // again without a request, unless reload is set.
        if (this.section != null && !reload && Objects.equals(url, this.lastLoadedUrl)) {
            this.onSectionLoaded(this.section, url, replaceComponent, keepPage, showLoadingIndicator);
            return;
        }

        contextHandler.showLoadingIndicator(showLoadingIndicator);

        // Section Loader already exist stop it first.
        if (sectionLoaderSubscriptions == null) {
            createSectionLoaderSubscriptionIfNeeded();
        } else {
            // Clearing cancels any load of this page still running, so only the newest request
            // delivers a section.
            sectionLoaderSubscriptions.clear();
        }
        Disposable disposable = sectionLoader.loadSection(url, replace)
                .doAfterTerminate(() -> {
                    if (contextHandler != null) {
                        contextHandler.dismissDialog();
                    }
                }).subscribe(sect -> {
                    // lastLoadedParams is reset because this was a GET load, so a later POST to
                    // the same URL fetches again.
                    this.lastLoadedUrl = url;
                    this.lastLoadedParams = null;
                    if (contextHandler != null) {
                        contextHandler.dismissDialog();
                    }
                    onSectionLoaded(sect, url, replaceComponent, keepPage, showLoadingIndicator);
                }, ex -> {
                    if (contextHandler != null) {
                        // Errors that arrive after the user left a waiting room are dropped.
                        if (queueITService.isBackPressedOrClosed()) {
                            return;
                        }
                        // A relogin retries the same load with replace false and the same keepPage
                        // and reload values.
                        contextHandler.handleError(ex, relogin -> {
                            contextHandler.dismissDialog();
                            if (relogin) {
                                loadSection(url, replaceComponent, false, keepPage, reload);
                            }
                        });
                    } else {
                        // Without a handler, because the page was cleared, the application's
                        // ErrorHandler is used with the application context.
                        try {
                            ErrorHandler errorHandler = Injector.INSTANCE.getApplicationComponent().getErrorHandler();
                            if (errorHandler != null) {
                                errorHandler.handleError(appContext, ex, retry -> {
                                    if (retry) {
                                        loadSection(url, replaceComponent, false, keepPage, reload);}
                                });

                            }
                        } catch (Exception e) {
                            Log.e(TAG, "call error handler direct", e);
                        }
                    }
                })
        ;

        // The load is only tracked, and so cancellable by later loads or onPause, when the
        // waiting-room check passes; otherwise it runs untracked.
        createSectionLoaderSubscriptionIfNeeded();
        // loadSection for WebPage with QueueIt Problems
        if (queueITService.hasValidWaitingRoomOrDidNotNeedOne(url)) {
            this.sectionLoaderSubscriptions.add(disposable);
        }
    }

    private void onSectionLoaded(Section section, String url, AbstractComponent replaceComponent, boolean keepPage, boolean isLoading) {

        // if contextHandler is null (destroyed) just set it on
        if (contextHandler == null) {
            // After onCleared the section is only stored; nothing is displayed.
            this.setNewSection(section);
            return;
        }
        // resetPage runs first: when a reload asked for it, the old root component is paused and
        // destroyed and hasReset is true.
        boolean hasReset = resetPage();

        // With a section already shown, keepPage updates only replaceComponent's content and
        // splices the new section into the held one under that component's id; otherwise the whole
        // section is replaced. A first section is shown through onLoadSection.
        if (this.section != null) {
            this.section.setReloadUrl(url);
            String replacedComponentId = null;
            if (keepPage) {
                if (replaceComponent != null) {
                    replaceComponent.onPause();
                }
                contextHandler.updateComponentContent(section, replaceComponent, true);
                if (replaceComponent != null) {
                    // The cast assumes any replaceComponent is an AbstractReplaceableComponent,
                    // which onReplaceSectionEvent checks before loading.
                    replacedComponentId = ((AbstractReplaceableComponent) replaceComponent).getComponentId();
                }
                if (replacedComponentId != null) {
                    this.section.replaceSubsectionWithComponentId(section, replacedComponentId);
                }
            } else {
                this.setNewSection(section);
                contextHandler.updateComponentContent(section, null, false);
            }
        } else {
            this.setNewSection(section);
            contextHandler.onLoadSection();
        }

        // Three outcomes: a full load without reset and with loading indicator restarts the root
        // with tracking paused around the restart; a reset or other full load restarts the root
        // with tracking on; a kept page restarts only the replaced component.
        if (contextHandler.getRootComponent() != null && !keepPage && !hasReset && isLoading) {
            trackingService.pauseTracking();
            contextHandler.getRootComponent().checkForTooltip();
            contextHandler.getRootComponent().onResume();
            contextHandler.getRootComponent().executeStartAction();
            trackingService.continueTracking();
            return;
        }

        if (contextHandler.getRootComponent() != null && (hasReset || !keepPage)) {
            contextHandler.getRootComponent().checkForTooltip();
            contextHandler.getRootComponent().onResume();
            contextHandler.getRootComponent().executeStartAction();
            return;
        }

        if (replaceComponent != null && keepPage) {
            replaceComponent.checkForTooltip();
            replaceComponent.onResume();
            replaceComponent.executeStartAction();
        }
    }

    private void setNewSection(Section section) {
        // Null sections are ignored, keeping the previous one.
        if (section != null) {
            this.section = section;
        }
    }

    private void loadSectionFromPOST(String url, Map<String, Object> parameters, String fallBackUrl, boolean reload) {

        // Parameters are serialized with Gson and compared with the last POST body, so the same
        // URL with other parameters fetches again, while an identical pair shows the held section
        // again unless reload is set.
        Gson gson = new Gson();
        String postParams = gson.toJson(parameters);
        if (this.section != null && !reload
                && Objects.equals(url, lastLoadedUrl)
                && Objects.equals(postParams, lastLoadedParams)) {
            this.onSectionLoadedWithPOST(this.section, url, fallBackUrl);
            return;
        }


        // Unlike loadSection, earlier loads are not cleared here and the indicator is always
        // shown.
        contextHandler.showLoadingIndicator(true);
        Disposable disposable = sectionLoader.loadSectionFromPOST(url, postParams)
                .doAfterTerminate(() -> {
                    if (contextHandler == null) {
                        return;
                    }
                    contextHandler.dismissDialog();
                }).subscribe(sect -> {
                    lastLoadedUrl = url;
                    lastLoadedParams = postParams;
                    onSectionLoadedWithPOST(sect, url, fallBackUrl);
                }, ex -> {
                    if (contextHandler == null) {
                        return;
                    }
                    // A retry repeats the POST with the same parameters and reload flag.
                    contextHandler.handleError(ex, retry -> {
                        if (retry) {
                            loadSectionFromPOST(url, parameters, fallBackUrl, reload);
                        }
                    }); });
        createSectionLoaderSubscriptionIfNeeded();
        this.sectionLoaderSubscriptions.add(disposable);
    }


    private void onSectionLoadedWithPOST(Section section, String url, String fallBackUrl) {

        // if contextHandler is null (destroyed) just set it on
        if (contextHandler == null) {
            this.setNewSection(section);
            return;
        }
        // After a POST the reload URL becomes fallBackUrl when one is given, so a later reload
        // without parameters uses that URL instead of the POST target.
        boolean hasReset = resetPage();

        if (this.section != null) {
            this.setNewSection(section);
            if (StringUtil.isNotEmpty(fallBackUrl)) {
                this.section.setReloadUrl(fallBackUrl);
            } else {
                this.section.setReloadUrl(url);
            }
            contextHandler.updateComponentContent(section, null, false);
        } else {
            this.setNewSection(section);
            // onLoadSection only runs when a section actually arrived.
            if (this.section != null) {
                contextHandler.onLoadSection();
            }
        }

        // Without a reset the root restarts with tracking paused; after a reset it only restarts
        // when it is not resumed yet.
        if (contextHandler.getRootComponent() != null) {
            if (!hasReset) {
                trackingService.pauseTracking();
                contextHandler.getRootComponent().checkForTooltip();
                contextHandler.getRootComponent().onResume();
                contextHandler.getRootComponent().executeStartAction();
                trackingService.continueTracking();
            } else {
                if (!contextHandler.getRootComponent().isResumed()) {
                    contextHandler.getRootComponent().checkForTooltip();
                    contextHandler.getRootComponent().onResume();
                    contextHandler.getRootComponent().executeStartAction();
                }
            }
        }
    }

    /**
     * check for tooltip.
     */
    public void checkForTooltip() {
        if (contextHandler != null && contextHandler.getRootComponent() != null) {
            contextHandler.getRootComponent().checkForTooltip();
        }
    }

    /**
     * Resets the page if a reset was requested.
     */
    protected boolean resetPage() {
        // pageReset is a one-shot flag set by onReloadPageEvent and cleared before the teardown,
        // so one reload causes at most one reset; the root is paused before it is destroyed, then
        // the handler resets the page.
        if (pageReset) {
            pageReset = false;

            if (contextHandler != null && contextHandler.getRootComponent() != null) {
                contextHandler.getRootComponent().onPause();
                contextHandler.getRootComponent().onDestroy();
            }

            if (contextHandler != null) {
                contextHandler.resetPage();
            }
            return true;
        }
        return false;
    }


    public void executeLoginCallback() {
        // The login state is fetched on the io scheduler and the callback runs on the main thread
        // and is then cleared; on error it is dropped without being called. Nothing happens when
        // no callback is registered.
        if (callbackAfterLogin != null) {
            oAuthService.isLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(isLoggedIn -> {
                    callbackAfterLogin.execute(isLoggedIn);
                    callbackAfterLogin = null;
                })
                .doOnError(err -> {
                    callbackAfterLogin = null;
                })
                .subscribe(isLoggedIn -> {
                }, err -> Log.w(TAG, "executeLoginCallback", err));
        }
    }

    /**
     * Finishes this page and asks the calling page to go back the remaining steps.
     */
    private void goBack(int goBackCounterIntentExtra, int returnData) {
        // A step count of 0 or less, or no handler, does nothing; otherwise the remaining count
        // and result data go back with result code 6110, the page pauses and finishes, and the
        // previous page continues in onActivityResult.
        if (goBackCounterIntentExtra > 0 && contextHandler != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(INTENT_EXTRA_GO_BACK_COUNTER, goBackCounterIntentExtra);
            intentBuilder.addResultData(resultIntent, returnData);
            contextHandler.setActivityResult(6110, resultIntent);
            onPause();
            contextHandler.finish();
        }
    }

    /***************** Navigation stuff ****************************/
    /**
     * Handle the button pressed on the phone, when back is invoked.
     *
     * @return true if the event was consumed and no further back is requested. false if the calling function needs to take care of
     */
    public boolean handleBackPress() {
        // Back is taken, in this order, by the home tab container moving one tab left, by the
        // bottom navigation moving one tab left, or by the root's back action. The return value is
        // the overrideBack script's Boolean result, false by default.
        if (contextHandler == null) {
            return false;
        }
        boolean refreshPage = false;

        if (contextHandler.getRootComponent() != null) {
            contextHandler.getRootComponent().onBackPressedInvoked();

            Component tabPageHome = contextHandler.getRootComponent().findComponentById("tabPageHome");
            if (tabPageHome instanceof TabContainerComponent) {
                boolean skipBack = ((TabContainerComponent)tabPageHome).goOnePositionLeft(); // in this case we just move one tab to the left instead of going allt the way back
                if (skipBack) {
                    return true; // skip the back activation of teh activity
                }
            }

            if (contextService.isBottomNavigation()) {
                Component bottomNavigation = contextHandler.getRootComponent().findComponentById("bottomNavigation");
                if (bottomNavigation instanceof BottomNavigationComponent) {
                    boolean skipBack = ((BottomNavigationComponent)bottomNavigation).goOnePositionLeft(); // in this case we just move one tab to the left instead of going allt the way back
                    if (skipBack) {
                        return true; // skip the back activation of teh activity
                    }
                }
            }

            // The cast requires the root component to be an AbstractComponent.
            Action homeAction = ((AbstractComponent) contextHandler.getRootComponent()).getAction("back");
            if (homeAction != null) {
                Expression operation = homeAction.getOperation();
                // The script looks names up in $section (the expanded section) first, then in the
                // action's model, then in the component's scope.
                final Environment componentScope = ((AbstractComponent) contextHandler.getRootComponent()).createEnvironment();
                final Environment snapshotEnv = new ModelEnvironment(homeAction.getModel(), componentScope);
                final Environment finalEnv = new ModelEnvironment(
                        Collections.singletonMap("$section", homeAction.getExpandedSection(macroRegistry, styleRegistry)),
                        snapshotEnv
                );

                // An overrideBack entry in the action model is parsed as a script and its Boolean
                // result becomes the return value; a script that fails is logged and leaves false.
                if (homeAction.getModel().get("overrideBack") != null) {
                    String overridableScript = null;
                    try {
                        Object overrideScript = homeAction.getModel().get("overrideBack");
                        if (overrideScript != null) {
                            overridableScript = String.valueOf(overrideScript);
                            Expression overrideExp = new ExpressionParser(overridableScript).parse();
                            refreshPage = (Boolean)Objects.requireNonNull(overrideExp).evaluate(finalEnv);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "overrideBack script :" + overridableScript, ex);
                    }
                }

                try {
                    // The back operation runs in any case; a Flowable result is subscribed, and
                    // its errors go to the handler without retry.
                    Object res = operation.evaluate(finalEnv);
                    if (res instanceof Flowable) {
                        Flowable<Object> obs = (Flowable<Object>) res;

                        backActionSubscription = obs.subscribe(
                                b -> {
                                    //Nothing todo, only logging.. allok..
                                },
                                (err) -> {
                                    Log.e(TAG, "onBackPressed '" + (section == null ? "null'" : section.getName()) + "', " + err.getMessage());
                                    contextHandler.handleError(err, re -> Log.w(TAG, "error in onBackPressed without retry.." + err.getMessage()));
                                }
                        );
                    }
                } catch (Throwable ex) {
                    Log.e(TAG, "onBackPressed '" + (section == null ? "null'" : section.getName()) + "', " + ex.getMessage());
                    contextHandler.handleError((ex), re -> Log.w(TAG, "error in onBackPressed 2 without retry.." + ex.getMessage()));
                }
            }
        }

        // A pending result, such as one from refreshParentPage, is handed to the calling page now
        // and consumed.
        if (resultData4CallingActivity != null && resultData4CallingActivity.data != null) {
            contextHandler.setActivityResult(resultData4CallingActivity.resultCode, resultData4CallingActivity.data);
            resultData4CallingActivity = null;
        }

        // When the script asked to handle back itself but the pending path starts with a
        // NavigateBackEvent, false is returned so the caller still goes back.
        if (refreshPage) {
            try {
                if (furtherEvents != null && furtherEvents.get(0).contextEvent instanceof NavigateBackEvent) {
                    return false; // want to navigate back so set refreshPage=false
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "onBackPressed ", e);
                contextHandler.finish();
            }
        }

        return refreshPage;
    }

    private void startFurtherEvents(List<InAppNavigatorService.InAppNavigatorEvent> ev) {
        // A null or empty list leaves any pending events in place; runFurtherEvents runs either
        // way.
        if (ev != null && ev.size() > 0) {
            furtherEvents = ev;
        }
        runFurtherEvents();
    }

    public void runFurtherEvents() {
        // Deferred while paused: the events stay in furtherEvents for onResume. Running page loads
        // are cancelled first, so they cannot start pages in the middle of the path.
        if (!isResumed) {
            return;
        }
        if (furtherEvents == null) {
            fromInAppLink = false;
            return;
        }

        fromInAppLink = true;
        clearSectionLoaderSubscriptions();
        int index = 0;
        // When the path ends with a TrackingEvent, the event before it is posted at once too.
        // Example with plain events: [A, B, C, Tracking] posts C and Tracking now and queues A and
        // B in eventsToDo, while [A, B] queues A and posts B.
        boolean stopBackSequenz = (furtherEvents.get(furtherEvents.size() - 1).contextEvent instanceof TrackingEvent);

        for (InAppNavigatorService.InAppNavigatorEvent event : furtherEvents) {
            // Special types are handled at once wherever they stand: a ShowSectionEvent with a URL
            // is loaded here and its page started, one without is posted; consent, OAuth, context
            // re-init, parent refresh, tab switches and tracking are posted or run directly.
            if (event.contextEvent instanceof ShowSectionEvent) {
                ShowSectionEvent show = (ShowSectionEvent) event.contextEvent;
                if (contextHandler.getRootComponent() != null) {
                    show.setView(contextHandler.getRootComponent().getView());
                }
                if (show.getUrl() != null) {
                    contextHandler.showLoadingIndicator(true);
                    runFurtherLoadUrlFromEvent(show, furtherEvents);
                } else {
                    bus.post(show);
                }
            } else if (event.contextEvent instanceof ShowConsentPageEvent) {
                showConsentPage(true);
            } else if (event.contextEvent instanceof OAuthEvent) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof ReInitContextEvent) {
                // The menu is closed before the context is re-initialized.
                bus.post(new MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Closed));
                ReInitContextEvent reInitContextEvent = (ReInitContextEvent) event.contextEvent;
                startupLoader.reInitContext(reInitContextEvent.getInitContextUrl(), reInitContextEvent.getReinitWaitingroom());
            } else if (event.contextEvent instanceof RefreshPageEvent && ((RefreshPageEvent) event.contextEvent).isRefreshParent()) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof SwitchToTabEvent) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof SwitchBottomNavTabEvent) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof TrackingEvent) {
                // this is only a shortcut..
                bus.post(event.contextEvent);
            } else if (index == (furtherEvents.size() - 1)) {
                bus.post(event.contextEvent);
            } else if (stopBackSequenz && index == (furtherEvents.size() - 2)) {
                // next to tracking (stopBackSequenz)
                bus.post(event.contextEvent);
            } else {
                eventsToDo.add(event.contextEvent);
            }
            index++;
        }
        // The whole list is consumed; loads still running keep their own reference to it.
        furtherEvents = null;
    }

    private Flowable<Section> createSectionLoader(ShowSectionEvent showSectionEvent) {
        // POST with a Gson JSON body when the event carries parameters, GET with replace false
        // otherwise.
        Map<String, Object> postParams = showSectionEvent.getPostParams();
        if (postParams == null) {
            return sectionLoader.loadSection(showSectionEvent.getUrl(), false);
        } else {
            Gson gson = new Gson();
            String postParamsToJson = gson.toJson(showSectionEvent.getPostParams());
            return sectionLoader.loadSectionFromPOST(showSectionEvent.getUrl(), postParamsToJson);
        }
    }

    private void runFurtherLoadUrlFromEvent(final ShowSectionEvent showSectionEvent, final List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents) {
        // The loaded section is wrapped in a new ShowSectionEvent and posted, which
        // onShowSectionEvent turns into a page start; the handled event is removed from the shared
        // list so a later run of that list does not load it again.
        Disposable disposable = createSectionLoader(showSectionEvent)
                .subscribe(section -> {
                    contextHandler.dismissDialog();
                    furtherEvents.remove(showSectionEvent); // we already took care of loading this..

                    ShowSectionEvent event = new ShowSectionEvent(
                            section,
                            contextHandler.getRootComponent() == null ? null : contextHandler.getRootComponent().getView(),
                            null,
                            null,
                            true
                    );

                    if (StringUtil.isNotEmpty(showSectionEvent.getPostInAppRouingJSON())) {
                        event.setPostInAppRouingJSON(showSectionEvent.getPostInAppRouingJSON());
                    }
                     if (showSectionEvent.getCachedFurtherEventKey() != null) {
                         // A cached further-event list moves to a new key made from the current
                         // time, and the started page reads it back from its intent in
                         // setFurtherEventsFromIntent.
                         String cachedFurtherEventKey = "furtherEvents_" + System.currentTimeMillis();
                         List<InAppNavigatorService.InAppNavigatorEvent> frtherEvents = inAppNavigatorService.getAndRemoveFutherEventFromMap(showSectionEvent.getCachedFurtherEventKey());
                         inAppNavigatorService.addFurtherEvent2Map(cachedFurtherEventKey, frtherEvents);
                         event.setCachedFurtherEventKey(cachedFurtherEventKey);
                     }
                    bus.post(event);
                }, ex -> {
                    contextHandler.dismissDialog();
                    if (queueITService.isBackPressedOrClosed()) {
                        //Nothing to do..
                        return;
                    }
                    // On retry the same list, still holding this event, is put back and replayed.
                    contextHandler.handleError(ex, retry -> {
                        if (retry) {
                            contextHandler.dismissDialog();
                            this.furtherEvents = furtherEvents;
                            runFurtherEvents();
                        }
                    });

                });

        // loadSection for WebPage with QueueIt Problems
        if (queueITService.hasValidWaitingRoomOrDidNotNeedOne(showSectionEvent.getUrl())) {
            // Tracked only when the waiting-room check passes; savedFurtherSubscription lets a
            // ClearSubscriptionEvent take it out of the container.
            createSectionLoaderSubscriptionIfNeeded();
            this.savedFurtherSubscription = disposable;
            this.sectionLoaderSubscriptions.add(disposable);
        }
    }

    public void handleInAppLink(String deepLink, String referer) {
        // Links whose path is /noapp or below open in the browser with the referer. Other links
        // first store their UTM parameters; then a campaign https link on the configured in-app
        // host may open as a detail web view, and otherwise the link is checked as a wallet link
        // and then routed by handleDravirixAppInAppLink.
        String path = Uri.parse(deepLink).getPath();
        if (path != null && (path.equals("/noapp") || path.startsWith("/noapp/"))) {
            bus.post(new OpenBrowserEvent(deepLink, referer));
            return;
        }

        // Store UTM parameters from the deep link
        DeeplinkUtmHolder utmHolder;
        try {
            // A missing Koin binding is not fatal; storing UTM parameters is just skipped.
            utmHolder = KoinJavaComponent.get(DeeplinkUtmHolder.class);
        } catch (Exception e) {
            Log.w(TAG, "DeeplinkUtmHolder not available: " + e.getMessage());
            utmHolder = null;
        }
        if (utmHolder != null) {
            Uri uri = Uri.parse(deepLink);
            Map<String, String> utmParams = DeeplinkUtmExtractor.INSTANCE.extractUtmParams(uri);

            // Add referer to UTM parameters, preserve an existing referer
            if (referer != null && !referer.isEmpty() && !utmParams.containsKey("referer_info")) {
                // A referer is added as referer_info only when the link does not carry one
                // already; the map is copied first, so the extractor's result is left as it is.
                utmParams = new HashMap<>(utmParams);
                utmParams.put("referer_info", referer);
            }

            // Nothing is stored for links without UTM parameters or referer.
            if (!utmParams.isEmpty()) {
                utmHolder.store(utmParams);
                Log.d(TAG, "Stored " + utmParams.size() + " UTM params from deeplink");
            }
        }

        Uri uri = Uri.parse(deepLink);
        // Both the ticket web view setting and the deep-link feature toggle must be on; otherwise
        // campaign links fall through to the normal routing below.
        if (path != null && CampaignUrlMatcher.isCampaignUrl(path) && "https".equalsIgnoreCase(uri.getScheme())
                && appContext.getString(R.string.inapp_link_host).equalsIgnoreCase(uri.getHost())) {
            boolean isTicketWeb = contextService.isTicketWebView();
            boolean toggleOn = isTicketWeb && CoreSDK.INSTANCE.featureToggleService().isFeatureEnabled("fts_typo3_deeplink");
            Log.d(TAG, "--> campaign URL detected, path=" + path + ", isTicketWebView=" + isTicketWeb + ", fts_typo3_deeplink=" + toggleOn);
            if (toggleOn) {
                trackCampaignDeepLink(deepLink);
                bus.post(new ShowBasketEvent(deepLink, "", BasketType.DETAIL_WEBVIEW, null));
                return;
            }
        }

        // The evaluation runs on a new thread and results come back on the main scheduler: an
        // emitted wallet event goes to handleWalletInAppLink, completion goes to
        // handleDravirixAppInAppLink, and an error is only logged.
        this.walletDeepLinkEvaluationSubscription =
            inAppNavigatorService.evaluateLinkForWalletAppNavigationLink(deepLink)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(
                        deepLinkEvent -> handleWalletInAppLink(deepLink, deepLinkEvent),
                        e -> Log.e("evaluateLinkForWalletAppNavigationLink", "Error while evaluating the deep link " + deepLink, e),
                        () -> handleDravirixAppInAppLink(deepLink, referer)
                );
    }

    public void handleDravirixAppInAppLink(String deepLink, String referer) {
        // Loads the routing for the link off the main thread, converts it to a further-event path
        // and starts it; load errors are only logged.
        this.linkSubscription = inAppNavigatorService.loadRoutingForDeepLink(deepLink)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(res -> {
                    List<InAppNavigatorService.InAppNavigatorEvent> ev =
                            inAppNavigatorService.convertAndfindPath(res);

                    // Explore feed links are tracked as campaigns only when they resolve to a
                    // path.
                    if (ev != null && !ev.isEmpty() && inAppNavigatorService.isExploreFeedDeepLink(deepLink)) {
                        trackCampaignDeepLink(deepLink);
                    }

                    try {
                        // When the path begins with a NavigateBackEvent, the referer is added to
                        // the first popup entry whose urlType is EXTERNAL; a failure here is only
                        // logged and the path still starts.
                        if (ev != null && ev.size() > 0 && ev.get(0).contextEvent instanceof NavigateBackEvent) {
                            NavigateBackEvent back = (NavigateBackEvent) ev.get(0).contextEvent;
                            for (InAppLinkContent linkContent : back.getInAppLinkList()) {
                                if ("popup".equals(linkContent.key) && linkContent.obj instanceof Map) {
                                    Map mapPopup = (Map) linkContent.obj;
                                    if ("EXTERNAL".equals((String) mapPopup.get("urlType"))) {
                                        mapPopup.put("referer", referer);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "add referer '" + referer + "'");
                    }

                    startFurtherEvents(ev);

                }, e -> {
                    Log.w(TAG, "handleInAppLink: something went wrong, deepLink :" + deepLink, e);
                });
    }

    void handleWalletInAppLink(final String deeplink, final WalletDeepLinkEvent deeplinkEvent) {
        // The wallet event becomes one RoutingEvent wrapped as a one-step path; runFurtherEvents
        // posts it because it is the last element, and onRoutingEvent expands it into the real
        // path.
        trackCampaignDeepLink(deeplink);

        final ArrayList<InAppLinkContent> deepLinkRoutingEvents =
                new ArrayList<>(inAppNavigatorService.getWalletDeepLinkByNavigationEvent(deeplinkEvent));
        startFurtherEvents(
                List.of(
                        inAppNavigatorService.new InAppNavigatorEvent(false, new RoutingEvent(deepLinkRoutingEvents))
                )
        );
    }

    private void trackCampaignDeepLink(String deepLink) {
        // Nothing is tracked when the evaluator finds no campaign details.
        CampaignDetailsTracking tracking = campaignDeepLinkTrackingEvaluator.evaluate(deepLink);

        if (tracking != null) {
            trackingService.trackDeepLink(new HashMap<>(tracking.getParameters()));
        }
    }

    private boolean mayEnableTracking() {
        // Tracking may continue when no path is pending; otherwise only when every event of the
        // relevant path keeps the context.
        if (furtherEvents == null || furtherEvents.size() == 0) {
            return true;
        }

        RxBus.Event firstEvent = furtherEvents.get(0).contextEvent;
        // On the home page, meaning page type home or a page type equal to the back event's home
        // url or page, a leading NavigateBackEvent is cut off and the check uses the path after
        // it. Example: on home, a back event whose list leads to one event that does not keep the
        // context keeps tracking off.
        if (firstEvent instanceof NavigateBackEvent) {
            NavigateBackEvent back = (NavigateBackEvent) firstEvent;
            String pageType = getPageTypeFromSection();
            String homeUrl = inAppNavigatorService.getHomeUrlOrPage(back);

            // If pageType (from metadata) or homeUrl (from InAppLinkContent pageType) indicates home
            if (pageType != null && ("home".equals(pageType) || (homeUrl != null && homeUrl.equals(pageType)))) {

                List<InAppNavigatorService.InAppNavigatorEvent> evs = inAppNavigatorService.removeFirstAndFindPath(back.getInAppLinkList());
                for (InAppNavigatorService.InAppNavigatorEvent ev : evs) {
                    if (!ev.keepContext) {
                        return false;
                    }
                }
                return true;
            }
        }
        for (InAppNavigatorService.InAppNavigatorEvent ev : furtherEvents) {
            if (!ev.keepContext) {
                return false;
            }
        }
        return true;
    }

    private void handleContextChangeEventsForBasket() {
        // Splits eventsToDo at the first ShowBasketEvent: everything before it stays queued, while
        // the basket event and all after it are posted. Example: [A, B, Basket, C] posts Basket
        // and C and keeps [A, B]; [A, B] alone posts both and empties the queue.
        if (fromInAppLink && !eventsToDo.isEmpty()) {
            List<RxBus.Event> eventsfromToDo = new ArrayList<>();
            List<RxBus.Event> eventsfromToBasket = new ArrayList<>();

            boolean basketFound = false;
            for (RxBus.Event eventToDo : eventsToDo) {
                if (!basketFound && !(eventToDo instanceof ShowBasketEvent)) {
                    eventsfromToDo.add(eventToDo);
                } else {
                    basketFound = true;
                    eventsfromToBasket.add(eventToDo);
                }
            }
            if (basketFound) {
                eventsToDo = eventsfromToDo;
                for (RxBus.Event event : eventsfromToBasket) {
                    bus.post(event);
                }
            } else {
                for (RxBus.Event event : eventsToDo) {
                    bus.post(event);
                }
                eventsToDo.clear();
            }
        }
    }

    private void doRunEventsToDoEvent(RunEventsToDoEvent doEvent) {
        // Ignored while paused; otherwise flushes eventsToDo and asks the bottom navigation to
        // reload its content.
        if (isResumed) {
            handleContextChangeEventsForBasket();
            bus.post(new BottomNavigationReloadContentEvent());
        }
    }

    /**
     * InternalActionEvent.
     *
     * @param event event
     */
    private void onInternalActionEvent(InternalActionEvent event) {
        // Developer actions chosen by event name; an empty or unknown name does nothing.
        Log.d(TAG, "--> onInternalActionEvent :" + event.getEventInfo());
        if (StringUtil.isNotEmpty(event.getName())) {
            switch (event.getName()) {
                case "ShowResaleFlow":
                    _onShowResaleFlow.call();
                    break;
                case "ShowFeatureToggleInspectionScreen":
                    // Use LiveData / single data bus event to redirect to the required UI.
                    _onShowFeatureToggleInspectionScreen.call();
                    break;
                case "PayPal":
                    // Opens the basket with a fixed test URL.
                    bus.post(new ShowBasketEvent("http://203.0.113.10:3001/", "PayPal Test", BasketType.BASKET, null));
                    break;
                case "DeleteUUID and RxSharedPref":
                    // Deleting the device id and removing all shared preference keys run as two
                    // independent jobs on the io scheduler; their errors are only logged.
                    Flowable.create(e -> {
                        if (e.isCancelled()) return;

                        databaseService.deleteDeviceId();

                        e.onComplete();
                    }, BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(
                                    o -> {
                                    },
                                    e -> {
                                        Log.e(TAG, "deleteDeviceId", e);
                                    }
                            );

                    sharedPreferencesService.deleteAllKeys()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(
                                    f -> {
                                    },
                                    e -> {
                                        Log.e(TAG, "deleteAllKeys", e);
                                    }
                            );
                    break;

                // Use LiveData / single data bus event to redirect to the required UI.
                case "ShowPatternLibraryScreen":
                    _onShowPatternLibraryScreen.call();
                    break;

                case "ShowNewOnboardingFlow":
                    _onShowNewOnboardingFlow.call();
                    break;

                // Reload macro registry.
                case "ReloadMacros":
                    // Macros are cleared at once; the context is re-initialized with its init URL
                    // only after the reload completes.
                    macroRegistry.clearAllMacros();

                    // Reload all macros and reinit the context when done
                    registryService.reloadMacros()
                            .doOnComplete(
                                    () ->
                                            startupLoader.reInitContext(startupLoader.getInitContextUrl(), null)
                            )
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    res -> {
                                    },
                                    err -> Log.e(TAG, "onError load macros try again with old stored macros", err)

                            );

                default:
                    //doNothing
            }
        }
    }

    private void checkConsentAndPushData(Intent intent, int numRetry) {
        // A retry count below zero ends the retry chain. When the intent asks for a consent check
        // and consent is needed, the consent screen opens and push handling waits until the
        // consent result removes the check; otherwise the check flags are removed and push
        // handling runs.
        if (numRetry < 0) {
            return;
        }

        if (intentBuilder.isConsentCheck(intent)) {
            final TrackingConsentService trackingConsentService = KoinJavaComponent.get(TrackingConsentService.class);
            // check system level consentManager status
            final boolean consentNeeded = trackingConsentService.shouldShowConsent(contextService.isConsentRequired());
            if (consentNeeded) {
                showConsentPage(true);
                return;
            } else {
                // consent is not needed, proceed with push
                intentBuilder.removeConsentCheck(intent);
                intentBuilder.removeNoOverlayCheck(intent);
                checkPushData2(intent, numRetry);
            }
        } else {
            //proceed with push
            checkPushData2(intent, numRetry);
        }
    }

    /**
     * onHandleOAuth.
     *
     * @param event event
     */
    private void onHandleOAuth(OAuthEvent event) {
        // Login optionally clears the stored OAuth state first, then passes the web shop flag,
        // provider, token and reload flag to the handler; any other OAuth event logs out.
        if (event.isDoLogin()) {
            if (event.isClearState()) {
                oAuthService.clearState();
            }
            contextHandler.oAuthLogin(event.isWebShopRequired(), event.getProvider(), event.getIdToken(), event.isReloadPage());
        } else {
            contextHandler.oAuthLogout();
        }
    }

    private void showConsentPage(boolean firstStartUp) {
        // Opens at most one consent screen until onActivityResult for request code 7170 resets the
        // flag.
        if (isConsentShowing) return;

        isConsentShowing = true;
        contextHandler.showConsentManagerScreen(firstStartUp);
    }

    // open View depending on push data
    private void checkPushData2(Intent intent, int numRetry) {
        // Four cases, first match wins: intents marked to skip the overlay check do nothing; push
        // intents init push and CRM, then open the overlay or the in-app link; start-action
        // intents init CRM and open the daily overlay; any other intent opens the daily overlay,
        // once per page.
        if (intentBuilder.isNotCheckOverlay(intent)) {
            return;
        } else if (IntentBuilder.isIntentFromPush(intent)) {
            // Set before the async work starts, so later resumes do not open the daily overlay.
            this.emptyOverlayAlreadyChecked = true;
            // we was called by push with init data,
            String overlayId = intentBuilder.getOverlayId(intent);
            String inAppLink = intentBuilder.getInAppLink(intent);
            String referer = intentBuilder.getInAppReferer(intent);

            getContextHandler().getPackageNameLowerCase();

            // The push token result feeds initCrmContext; an overlay id wins over an in-app link,
            // and the push extras are removed so the next onResume does not handle them again.
            pushRegistrationSubscription = pushRegistrationService.initPushAndGetPushToken()
                    .concatMap(pushResult -> overlayService.initCrmContext(pushResult))
                    .doOnNext(response -> {
                        if (overlayId != null) {
                            contextHandler.startPushOrDailyOverlay(overlayId);
                        } else if (inAppLink != null) {
                            handleInAppLink(inAppLink, referer);
                        }
                        intentBuilder.removePushIntentData(intent);
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(response -> {

                            },
                            ex -> {
                                // A redirect with status code 8 goes to the error handler and ends
                                // the retries. Other failures retry with one less count after a
                                // one-second wait: with DEFAULT_INIT_CRM_RETRY of 1 there is one
                                // retry, and a second failure is only logged.
                                if (ex instanceof ServerResponseRedirectException) {
                                    ServerResponseRedirectException e = (ServerResponseRedirectException) ex;
                                    if (e.getStatus().getCode() == 8) {
                                        contextHandler.handleError(ex, null);
                                        return;
                                    }
                                }
                                if (numRetry > 0) {
                                    // no error handling, if we came from push
                                    // means bad network conditions probably
                                    try {
                                        Thread.sleep(1000);
                                    } catch (Exception ignored) {}
                                    checkConsentAndPushData(intent, (numRetry - 1));
                                } else {
                                    Log.w(TAG, " ERROR (to much retry)", ex);
                                }
                            });
        } else if (intent.hasExtra("isOnStartAction")) {
            if (!emptyOverlayAlreadyChecked) {
                // CRM init only runs when the context service's URL for initCrmContext differs
                // from the bare key; otherwise only the push extras are removed.
                if (! "initCrmContext".equals(contextService.getUrl("initCrmContext"))) {
                    pushRegistrationSubscription = pushRegistrationService.initPushAndGetPushToken()
                            .concatMap(pushResult -> overlayService.initCrmContext(pushResult))
                            .doOnNext(response -> {
                                contextHandler.startPushOrDailyOverlay("0");
                                intentBuilder.removePushIntentData(intent);
                                intent.removeExtra("isOnStartAction");
                            })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(Log.androidMainScheduler())
                            .subscribe(response -> {

                                    },
                                    ex -> {
                                        // Here failures retry at once, with one less count each
                                        // time and no status check.
                                        if (numRetry > 0) {
                                            checkConsentAndPushData(intent, (numRetry - 1));
                                        } else {
                                            Log.w(TAG, " ERROR (to much retry)", ex);
                                        }
                                    });
                } else {
                    intentBuilder.removePushIntentData(intent);
                }
            }
        } else if (!emptyOverlayAlreadyChecked) {
            contextHandler.startPushOrDailyOverlay("0");  // no push data, so just run the daily overlay
            intentBuilder.removePushIntentData(intent);
        }
    }



    /**
     * Starts the further events from the in-app link data of a push intent.
     */
    private Long startEventsFromPushData(Intent intent, String testURL, String beginURL, Long sectionLoaded) throws Throwable {
        intentBuilder.removePushIntentData(intent);
        intent.removeExtra("isOnStartAction");
        String url = URLDecoder.decode(testURL.substring(beginURL.length()), "UTF-8");
        List<InAppLinkContent> routes = new Gson().fromJson(url, List.class);
        startFurtherEvents(inAppNavigatorService.convertAndfindPath(routes));
        return sectionLoaded;
    }

    private void logInAppRunError(Throwable err) throws Throwable {
        Log.w(TAG, "run inapp", err);
    }

    public void checkPushData(Intent intent) {
        // Entry point used by onResume, the broadcast receiver and activity results, starting with
        // the default retry count.
        checkConsentAndPushData(intent, DEFAULT_INIT_CRM_RETRY);
    }

    /**
     * onActionEvent.
     *
     * @param event event
     */
    private void onActionEvent(ActionEvent event) {
        // Evaluates the action's operation in the same layered environment as handleBackPress:
        // $section over the action model over the component's scope. Events without an action are
        // ignored.
        Action action = event.getAction();
        if (action != null) {
            final Component component = event.getComponent();
            Expression operation = action.getOperation();
            // The component must be an AbstractComponent.
            final Environment componentScope = ((AbstractComponent) component).createEnvironment();
            final Environment snapshotEnv = new ModelEnvironment(action.getModel(), componentScope);
            final Environment finalEnv = new ModelEnvironment(
                    Collections.singletonMap("$section", action.getExpandedSection(macroRegistry, styleRegistry)),
                    snapshotEnv
            );
            // Exceptions are only logged, while other Throwables such as Errors go to the handler
            // without retry; a Flowable result is subscribed and its errors also go to the
            // handler.
            try {
                Object res = operation.evaluate(finalEnv);
                if (res instanceof Flowable) {
                    Flowable<Object> obs = (Flowable<Object>) res;

                    actionEventSubscription = obs.subscribe((b) -> {
                    }, (Throwable err) -> {
                        contextHandler.handleError(err, re -> {
                        });
                    });
                }
            } catch (Exception ex) {
                Log.e(TAG, "onActionEvent", ex);
            } catch (Throwable ex) {
                contextHandler.handleError((ex), re -> Log.w(TAG, "error 2 in onActionEvent without retry.. " + ex.getMessage()));
            }
        }
    }

    /**
     * onCallbackEvent.
     *
     * @param event event
     */
    private void onCallbackEvent(CallbackEvent event) {
        // The callback is stored as a retry action under its hashCode as a string; that key goes
        // on the error page's intent, and onActivityResult runs the action when the result code is
        // 777. The error page is started with request code 6100.
        String errorKey = (event.getCallback() != null) ? sectionLoader.addRetryAction(event.getCallback().hashCode() + "", event.getCallback()) : null;
        Disposable disposable = sectionLoader.handleErrorAndRetry(event.getErrorEnum(), event.getRetryAfter())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(section -> {
                    Intent intent = contextHandler.buildActivityIntent(section);
                    if (errorKey != null) {
                        intentBuilder.addErrorKey(intent, errorKey);
                    }
                    contextHandler.startActivityForResultWithAnimation(intent, 6100);
                }, err -> {
                    // todo error handling for callback event section.
                });
        createSectionLoaderSubscriptionIfNeeded();
        this.sectionLoaderSubscriptions.add(disposable);
    }

    private void onCancelAllSubscriptionsEvent(CancelSubscriptionsEvent event) {
        // Clearing empties busSubscriptions, so subscribeBusEvents re-adds every handler, this one
        // included, while all loads and action subscriptions stay cancelled.
        stopSubscriptions();
        subscribeBusEvents();
    }

    private void onHandleError(HandleErrorEvent event) {
        contextHandler.handleError(event.getThrowable(), event.getRetryAction());
    }

    private void onInAppLinkEvent(InAppLinkEvent event) {
        // Links posted on the bus have no referer.
        handleInAppLink(event.getUrl(), null);
    }

    private void onWalletInAppLinkEvent(WalletToDravirixAppLinkEvent deepLinkEvent) {
        // A ticket-direct link goes to LiveData through postValue, which may be called from any
        // thread; every other wallet event becomes a RoutingEvent.
        if (deepLinkEvent instanceof WalletToDravirixAppLinkEvent.ShowTicketDirect) {
           final String directTicketUrl = ((WalletToDravirixAppLinkEvent.ShowTicketDirect) deepLinkEvent).getTicketDirectUrl();
           _downloadTicketDirectPDFLiveData.postValue(new UIContextEvent<>(directTicketUrl));
        } else {
            ArrayList<InAppLinkContent> list = inAppNavigatorService.walletInAppRouting(deepLinkEvent);
            bus.post(new RoutingEvent(list));
        }
    }

    private void onActivityExecutionEvent(ActivityExecutionEvent event) {
        // Calendar and share events start external activities; adding a ticket to the wallet needs
        // the handler to be an Activity, and its subscription lives until onCleared. Other events
        // are only logged.
        if (event instanceof ActivityExecutionEvent.AddEventToCalendar) {
            ActivityExecutionEvent.AddEventToCalendar calendarEvent = (ActivityExecutionEvent.AddEventToCalendar) event;
            this.contextHandler.startExternalActivity(intentBuilder.createCalendarIntent(calendarEvent.getCalendarShareData()));
        } else if (event instanceof ActivityExecutionEvent.ShareEvent) {
            ActivityExecutionEvent.ShareEvent shareEvent = (ActivityExecutionEvent.ShareEvent) event;
            // String.valueOf turns a missing name or link into the text null instead of failing.
            String title = String.valueOf(shareEvent.getNativeShareData().getName());
            String description = String.valueOf(shareEvent.getNativeShareData().getUniversalLink());
            this.contextHandler.startExternalActivity(intentBuilder.createShareIntent(title, description));
        } else if (event instanceof ActivityExecutionEvent.AddTicketToGoogleWallet) {
            ActivityExecutionEvent.AddTicketToGoogleWallet addTicketToGoogleWallet =
                (ActivityExecutionEvent.AddTicketToGoogleWallet) event;
            final String url = addTicketToGoogleWallet.getWalletUrl();
            final Activity activity = (Activity) contextHandler;
            this.googleWalletSubscription = googleWalletService.loadJWTTokenAndSave2Wallet(url, activity);
        } else {
            Log.d(TAG, event.getEventInfo() + " not supported yet.");
        }
    }
    /**
     * method for KeyboardEvent
     *
     * @param event event
     */
    private void onKeyboardEvent(KeyboardEvent event) {
        contextHandler.toggleKeyboard(event.getShowKeyboard(), event.getView());
    }

    /**
     * OpenBrowserEvent.
     *
     * @param event event
     */
    private void onOpenBrowserEvent(OpenBrowserEvent event) {
        contextHandler.openBrowserWithUrl(event);
    }

    private void onOpenTimeSlotEvent(OpenTimeSlotEvent event) {
         _onShowTimeslotsDevScreen.setValue(event);
    }

    private void onClearSubscriptionEvent(ClearSubscriptionEvent event) {
        // CompositeDisposable.delete removes the saved further load from the container without
        // disposing it, so the load keeps running but later clears no longer cancel it.
        if (savedFurtherSubscription != null) {
            sectionLoaderSubscriptions.delete(savedFurtherSubscription);
        }
    }

    private void onTrackingEvent(TrackingEvent event) {
        trackingService.trackTrackingEvent(event.getTrackingMap());
    }

    private void onShowConsentPageEvent(ShowConsentPageEvent e) {
        showConsentPage(true);
    }

    /**
     * method for handling NavigateBackEvent
     *
     * @param navigateBackEvent the event
     */
    private void onNavigateBackEvent(NavigateBackEvent navigateBackEvent) {
        // A back event with an in-app link list is either cut short on a home page and replayed
        // here, or returned to the calling page as the activity result; one without a list goes
        // back one step, or several through goBack.
        if (navigateBackEvent.getInAppLinkList() != null) {
            // special handling because of the requirement, that the unnecessary things need to be cutt from the back line.

            String pageType = getPageTypeFromSection();
            // Only a page with a type can stop the path.
            if (pageType != null) {
                String homeUrl = inAppNavigatorService.getHomeUrlOrPage(navigateBackEvent);
                // If pageType (from metadata) or homeUrl (from InAppLinkContent pageType) indicates home
                if ((PAGE_TYPE_HOME.equals(pageType) ||
                        (homeUrl != null && homeUrl.equals(pageType)))) {
                    // The first step, the back itself, is dropped and the rest becomes this page's
                    // path.
                    furtherEvents = inAppNavigatorService.removeFirstAndFindPath(navigateBackEvent.getInAppLinkList());

                    if (mayEnableTracking()) {
                        trackingService.continueTracking();
                    }
                    // On the home page, a path of a single ReloadPageEvent with a URL becomes a
                    // section event for that URL; an empty path instead posts the events still
                    // waiting in eventsToDo.
                    if ((PAGE_TYPE_HOME.equals(pageType))
                            && furtherEvents.size() == 1
                            && furtherEvents.get(0).contextEvent instanceof ReloadPageEvent) {

                        String reloaUrl = ((ReloadPageEvent) furtherEvents.get(0).contextEvent).getReloadUrl();
                        if (StringUtil.isNotEmpty(reloaUrl)) {
                            furtherEvents.clear();
                            furtherEvents.add(inAppNavigatorService.createSectionEvent(reloaUrl));
                        }
                    } else if ((PAGE_TYPE_HOME.equals(pageType))
                            && furtherEvents.size() == 0 && eventsToDo.size() > 0) {
                        for (RxBus.Event ev : eventsToDo) {
                            bus.post(ev);
                        }
                        eventsToDo.clear();
                    }

                    // An empty path is stored as null, so runFurtherEvents sees nothing pending.
                    if (furtherEvents != null && furtherEvents.isEmpty()) {
                        furtherEvents = null;
                    }
                    runFurtherEvents();
                    return;
                }
            }

            // The link list goes back in a RESULT_OK intent, and the calling page turns it into
            // its further events in onActivityResult; a positive step count also starts back
            // handling here.
            this.contextHandler.setActivityResult(Activity.RESULT_OK, intentBuilder.addInAppLink2Intent(new Intent(), navigateBackEvent.getInAppLinkList()));
            this.contextHandler.addReturnTransition();
            if (navigateBackEvent.getSteps() > 0) {
                this.contextHandler.onBackPressedInvoked();
            }
        } else {
            // Result data below zero is not returned; performBackAction decides whether the
            // handler's back flow runs or the page pauses and finishes directly.
            if (navigateBackEvent.getSteps() <= 1) {
                // just back to the immediate previous page of the navigation tree
                if (navigateBackEvent.getResultData() >= 0) {
                    this.contextHandler.setActivityResult(Activity.RESULT_OK, intentBuilder.addResultData(new Intent(), navigateBackEvent.getResultData()));
                }
                boolean gotoActionFlow = navigateBackEvent.performBackAction();

                if (gotoActionFlow) {
                    this.contextHandler.onBackPressedInvoked(); // take care on the back event, if anything needs to happen here.
                } else {
                    if (contextHandler.getRootComponent() != null) {
                        contextHandler.getRootComponent().onBackPressedInvoked(); // take care on the back event, if anything needs to happen here.
                    }
                    onPause();
                    contextHandler.finish();
                }
            } else {
                // back to the position of the navigation tree, depending on the need to be on an activity with results or UI based if needed we need to dismiss a dialog.
                goBack(navigateBackEvent.getSteps(), navigateBackEvent.getResultData());

            }
        }
    }

    private void onRefreshEvent(RefreshPageEvent event) {
        // A parent refresh only prepares the result for the calling page; otherwise the handler
        // refreshes the components of a page that has been built.
        if (event.isRefreshParent()) {
            refreshParentPage();
        } else if (contextHandler.getRootComponent() != null) {
            contextHandler.refreshComponents();
        }
    }

    private void onRefreshComponentEvent(RefreshComponentEvent event) {
        // Only an active page that contains the component updates it; a failing updateView is
        // logged and the view is still invalidated when present.
        if (contextHandler.getRootComponent() != null) {
            Component componentById = contextHandler.getRootComponent().findComponentById(event.getComponentId());
            if (componentById != null && contextHandler.isActive()) {
                // update map for changes...
                try {
                    componentById.updateView();
                } catch (Exception ex) {
                    Log.w(TAG, "UpdateView", ex);
                }
                if (componentById.hasView()) {
                    componentById.getView().invalidate();
                }
            }
        }
    }

    private void onReloadPageEvent(ReloadPageEvent event) {
        // The reload target is, in this order: the event's URL with its POST parameters, the
        // event's URL, then the section's reload URL. Each sets pageReset so the old page is torn
        // down when the new section arrives, and each forces a fetch; without a section nothing
        // happens.
        if (this.section != null) {
            observabilityUtils.log("ReloadPageEvent with POST params, reloadUrl :" + event.getReloadUrl());

            if (event.getPostParams() != null) {
                pageReset = true;
                this.loadSectionFromPOST(event.getReloadUrl(), event.getPostParams(), this.section.getReloadUrl(), true);
            } else if (event.getReloadUrl() != null) {
                pageReset = true;
                this.loadSection(event.getReloadUrl(), false, true);
            } else if (this.section.getReloadUrl() != null) {
                pageReset = true;
                this.loadSection(this.section.getReloadUrl(),false, true);
            }
        }
    }

    /**
     * method for handling ReplaceSectionEvent.
     *
     * @param event the event
     */
    private void onReplaceSectionEvent(ReplaceSectionEvent event) {
        // Only replaceable components can take new content; the load keeps the page and swaps just
        // that component's content.
        if (contextHandler.getRootComponent() != null) {
            Component replace = contextHandler.getRootComponent().findComponentById(event.getComponentId());
            if (replace != null) {
                if (replace instanceof AbstractReplaceableComponent) {
                    this.loadSection(event.getUrl(), (AbstractComponent) replace, false, true);
                } else {
                    Log.e(TAG, "replaceSection only works for container components!");
                }
            } else {
                Log.e(TAG, "component with id '" + event.getComponentId() + "' not found in section '" + (this.section == null ? "null" : this.section.toStringShort()) + "'");
            }
        }
    }

    /**
     * handle RoutingEvent with InAppNavigator
     *
     * @param event the event with routing
     */
    private void onRoutingEvent(RoutingEvent event) {
        startFurtherEvents(inAppNavigatorService.findPath(event.getRoutingList()));
    }

    private void onShareCalendarEvent(ShareCalendarEvent event) {
        this.contextHandler.startExternalActivity(intentBuilder.createCalendarIntent(event.getShareCalendarData()));
    }

    private void onShareNativeEvent(ShareNativeEvent event) {
        // Title and link are read from the share data keys titel and link and offered in a
        // chooser.
        Intent sendIntent = intentBuilder.createShareIntent((String) event.shareData().get("titel"), (String) event.shareData().get("link"));
        this.contextHandler.startActionChooser(sendIntent);
    }

    private void onShowAlertEvent(ShowAlertEvent event) {
        contextHandler.showAlert(event.getParams(), event.getEmitter(), event.getUseInApp(), event.isError());
    }

    /**
     * method for handling ShowBasketEvent
     *
     * @param event the event
     */
    private void onShowBasketEvent(ShowBasketEvent event) {
        contextHandler.showBasketPage(event.getUrl(), event.getTitle(), event.getType(), event.getUpdateSequenceUrl());
    }

    private void onShowDialogEvent(ShowDialogEvent event) {
        // sectionDialog and accountDeletion are not shown by this handler; all other types go to
        // the handler's showDialog.
        switch (event.getDialogType()) {
            case "sectionDialog":
                break;
            case "accountDeletion":
                break;
            default:
                contextHandler.showDialog(event.getDialogType(), event.getParams());
                break;
        }
    }

    private void onShowLoadingIndicator(ShowLoadingIndicatorEvent e) {
        contextHandler.showLoadingIndicator(true);
    }

    private void onDismissDialog(DismissDialogEvent e) {
        contextHandler.dismissDialog();
    }

    private void onShowSectionEvent(ShowSectionEvent event) {
        // A URL without a section reloads this page with that URL; otherwise a new page is started
        // for the section with the event's model.
        if (StringUtil.isNotEmpty(event.getUrl()) && event.getSection() == null) {
            this.loadSection(event.getUrl(), false);
        } else {
            Section section = event.getSection().withModel(event.getModel());
            Intent intent = this.contextHandler.buildActivityIntent(section).putExtra("URL", event.getUrl());
            intent.putExtra(INTENT_HAS_LOADING_INDICATOR, event.hasLoadingIndicator());
            if (event.isNoOverlayCheck()) {
                intentBuilder.setNoOverlayCheck(intent);
            }
            // Request code 7100 for the seatmap handson page, 7170 for consent pages and 6100 for
            // the rest; onActivityResult branches on these.
            int requestCode = section.getKey().equals("seatmap handson page") ? 7100 : 6100;
            if (event.getFurtherEvents() != null && !event.getFurtherEvents().isEmpty()) {
                intent.putExtra(INTENT_EXTRA_FURTHER_EVENTS, (Serializable) event.getFurtherEvents());
            }

            if (StringUtil.isNotEmpty(event.getPostInAppRouingJSON())) {
                intent.putExtra(INTENT_EXTRA_FURTHER_EVENTS_JSON, event.getPostInAppRouingJSON());
            }
            // Web and basket pages carry their URL and title in extras plus the NO_SECTION_CONTENT
            // marker, so the new page does not restart when it finds no cached section; the
            // seatmap page gets its loaded stamp instead.
            if (section.getKey().equals("web page") || section.getKey().equals("basket page")) {
                Map model = section.getModel();
                if (model != null && model.get("htmlUrl") != null) {
                    intent.putExtra("INTENT_WEB_URL", model.get("htmlUrl").toString());
                }
                intent.putExtra(NO_SECTION_CONTENT, NO_SECTION_CONTENT); // indication marker to get the content from the intent.
                if (model != null && model.get("title") != null) {
                    intent.putExtra("INTENT_TITLE", model.get("title").toString());
                }
            } else if (section.getKey().equals("seatmap handson page")) {
                intent.putExtra("sectionLoaded", section.getLoaded());
            } else if (event.isConsentPage()) {
                intent.putExtra("ConsentPage", "ConsentPage");
                requestCode = 7170;
            }

            // Single-top sections clear the pages above an existing instance.
            if (event.getSection().getMetaData().isSingleTopActivity()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (event.getCachedFurtherEventKey() != null) {
                intent.putExtra(INTENT_EXTRA_FURTHER_EVENTS_CACHED, event.getCachedFurtherEventKey());
            }
            // Replaces any pending login callback with the event's, which may be null.
            callbackAfterLogin = event.getCallbackAfterLogin();
            // Pages behind a waiting room start only after the queue reports OK or Disabled; a
            // back or close does nothing, and any other result shows a connection error. Without a
            // waiting room the page starts at once.
            String waitingRoomName = queueITService.getWaitingRoomName(event.getUrl());
            if (StringUtil.isNotEmpty(waitingRoomName)) {
                try {
                    bus.post(new ShowLoadingIndicatorEvent());
                    final int requestCodeFinal = requestCode;
                    this.queueITService.callWaitingRoom(event.getUrl(), qire -> {
                        if (contextHandler == null) {
                            Log.e(TAG, "callWaitingRoom callback with success :" + qire + ", but contextHandler is NULL : " + event.getUrl());
                            return;
                        }
                        bus.post(new DismissDialogEvent());

                        if (QueueItResultEnum.OK.equals(qire)
                                || QueueItResultEnum.Disabled.equals(qire)) {
                            // in case the user is already in line, or the queing is disabled for the area, we just start the page
                            contextHandler.startActivityWithAnimation(section, event.getView(), intent, requestCodeFinal);
                        } else if (queueITService.isBackPressedOrClosed()) {
                            //Nothing to do..
                        } else {
                            // waiting room failed, show a connection error
                            ServerConnectionException myError = new ServerConnectionException(null, null, null);
                            onHandleError(new HandleErrorEvent(myError, null));
                        }

                    });
                } catch (Exception e) {
                    Log.e(TAG, "Waitingroom call " + event.getUrl(), e);
                }


            } else {
                contextHandler.startActivityWithAnimation(section, event.getView(), intent, requestCode);
            }
        }
    }

    private void onShowWebPageEvent(ShowWebPageEvent event) {
        // Offline, a connection error is shown, and its retry callback with true opens the page
        // without checking the network again.
        boolean connected = networkUtils.isNetworkConnected();
        if (connected) {
            contextHandler.showWebPage(event);
        } else {
            contextHandler.handleError(
                    new ServerConnectionException(event.getUrl(), 42, l10NService.getString(R.string.ux_no_internet)),
                    del -> {
                        if (del) {
                            contextHandler.showWebPage(event);
                        }
                    });
        }
    }

    private void onStartExternalActivityEvent(StartActivityEvent event) {
        contextHandler.startExternalActivity(event.getIntent());
    }

    private void onStartFurtherEvents(StartFurtherEventsEvent event) {
        startFurtherEvents(event.getFurtherEvents());
    }

    private void onSystemSettingEvent(SystemSettingEvent event) {
        // For gps, the post expression runs right away and is also kept, so the next onResume
        // consumes it. Any other type updates the local push setting, stores a non-empty
        // expression and opens the system push settings.
        if ("gps".equals(event.getPostType())) {
            postExpression = event.getPostExpression();
            if (StringUtil.isNotEmpty(postExpression)) {
                try {
                    Expression expression = new ExpressionParser(postExpression).parse();
                    if (expression != null) {
                        expression.evaluate(event.getEnvironment());
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "exceute expression '" + postExpression + "'", ex);
                }
            }

        } else {
            pushRegistrationService.updateLocalPushSetting();
            if (StringUtil.isNotEmpty(event.getPostExpression())) {
                postExpression = event.getPostExpression();
            }
            contextHandler.showSystemPushSettings();
        }
    }

    private void onToggleSleepModeEvent(SleepModeEvent event) {
        contextHandler.toggleSleepMode(event.isActivated());
    }

    /**
     * Initializes the busSubscriptions and adds them with the busSubscriptions to the {@link RxBus}
     */
    private void subscribeBusEvents() {
        // Skips when at least 10 handlers sit in a live container; addBusEvents adds 36, so only
        // the first call after creation, or after onPause cleared the container to size 0,
        // subscribes. A disposed container is replaced.
        if (busSubscriptions != null && busSubscriptions.size() >= 10 && !busSubscriptions.isDisposed()) {
            return;
        }
        // here all bus events starts to be collected in the disposable bag
        busSubscriptions = new CompositeDisposable();
        addBusEvents();
    }

    /**
     * LogBusEvent.
     *
     * @param contextEvent the event
     */
    private void logBusEvent(RxBus.Event contextEvent) throws Throwable {
        if (!(contextEvent instanceof KeyboardEvent)) {
            Log.d(TAG, "Bus Event: " + contextEvent.getEventInfo());
        }
    }

    private void createClearedDisposable() {
        // The container is replaced on each resume; onCleared clears the latest one.
        clearedSubscriptions = new CompositeDisposable();
    }

    // here all messages from one fragment comes to the model
    protected void addBusEvents() {
        // One handler per event type; protected so subclasses can add more, which also count
        // toward the threshold in subscribeBusEvents.
        this.busSubscriptions.add(bus.subscribeFor(ActionEvent.class, this::onActionEvent));
        this.busSubscriptions.add(bus.subscribeFor(CallbackEvent.class, this::onCallbackEvent));
        this.busSubscriptions.add(bus.subscribeFor(CancelSubscriptionsEvent.class, this::onCancelAllSubscriptionsEvent));
        this.busSubscriptions.add(bus.subscribeFor(HandleErrorEvent.class, this::onHandleError));
        this.busSubscriptions.add(bus.subscribeFor(InAppLinkEvent.class, this::onInAppLinkEvent));
        this.busSubscriptions.add(bus.subscribeFor(WalletToDravirixAppLinkEvent.class, this::onWalletInAppLinkEvent));
        this.busSubscriptions.add(bus.subscribeFor(ActivityExecutionEvent.class, this::onActivityExecutionEvent));
        this.busSubscriptions.add(bus.subscribeFor(KeyboardEvent.class, this::onKeyboardEvent));
        this.busSubscriptions.add(bus.subscribeFor(NavigateBackEvent.class, this::onNavigateBackEvent));
        this.busSubscriptions.add(bus.subscribeFor(OpenBrowserEvent.class, this::onOpenBrowserEvent));
        this.busSubscriptions.add(bus.subscribeFor(RefreshComponentEvent.class, this::onRefreshComponentEvent));
        this.busSubscriptions.add(bus.subscribeFor(RefreshPageEvent.class, this::onRefreshEvent));
        this.busSubscriptions.add(bus.subscribeFor(ReloadPageEvent.class, this::onReloadPageEvent));
        this.busSubscriptions.add(bus.subscribeFor(ReplaceSectionEvent.class, this::onReplaceSectionEvent));
        this.busSubscriptions.add(bus.subscribeFor(RoutingEvent.class, this::onRoutingEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShareNativeEvent.class, this::onShareNativeEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShareCalendarEvent.class, this::onShareCalendarEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowAlertEvent.class, this::onShowAlertEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowBasketEvent.class, this::onShowBasketEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowDialogEvent.class, this::onShowDialogEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowSectionEvent.class, this::onShowSectionEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowWebPageEvent.class, this::onShowWebPageEvent));
        this.busSubscriptions.add(bus.subscribeFor(StartActivityEvent.class, this::onStartExternalActivityEvent));
        this.busSubscriptions.add(bus.subscribeFor(StartFurtherEventsEvent.class, this::onStartFurtherEvents));
        this.busSubscriptions.add(bus.subscribeFor(SystemSettingEvent.class, this::onSystemSettingEvent));
        this.busSubscriptions.add(bus.subscribeFor(SleepModeEvent.class, this::onToggleSleepModeEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowConsentPageEvent.class, this::onShowConsentPageEvent));
        this.busSubscriptions.add(bus.subscribeFor(OAuthEvent.class, this::onHandleOAuth));
        this.busSubscriptions.add(bus.subscribeFor(ShowLoadingIndicatorEvent.class, this::onShowLoadingIndicator));
        this.busSubscriptions.add(bus.subscribeFor(DismissDialogEvent.class, this::onDismissDialog));
        this.busSubscriptions.add(bus.subscribeFor(RunEventsToDoEvent.class, this::doRunEventsToDoEvent));
        this.busSubscriptions.add(bus.subscribeFor(InternalActionEvent.class, this::onInternalActionEvent));
        this.busSubscriptions.add(bus.subscribeFor(TrackingEvent.class, this::onTrackingEvent));
        this.busSubscriptions.add(bus.subscribeFor(OpenTimeSlotEvent.class, this::onOpenTimeSlotEvent));
        this.busSubscriptions.add(bus.subscribeFor(ClearSubscriptionEvent.class, this::onClearSubscriptionEvent));
        this.busSubscriptions.add(bus.subscribeFor(ShowDebugMenuEvent.class, this::onShowDebugMenuEvent));
    }

    private void onShowDebugMenuEvent(ShowDebugMenuEvent e) {
        contextHandler.showDebugMenu();
    }

    /**
     * stop all section loader subscriptions.
     */
    public void clearSectionLoaderSubscriptions() {
        // clear() cancels the loads but keeps the container usable; the saved further load is
        // forgotten because it is cancelled too.
        if (sectionLoaderSubscriptions != null) {
            sectionLoaderSubscriptions.clear();
            this.savedFurtherSubscription = null;
        }
    }

    private void clearBusSubscriptions() {
        if (busSubscriptions != null) {
            busSubscriptions.clear();
        }
    }

    /**
     * Add a bus subscription to the internal list.
     *
     * @param subscription the subscription
     */
    public void addBusSubscription(Disposable subscription) {
        // Added subscriptions share the bus lifecycle and are disposed in onPause and in
        // onCleared; null or already disposed ones are ignored.
        if (busSubscriptions != null && subscription != null && !subscription.isDisposed()) {
            busSubscriptions.add(subscription);
        }
    }

    /**
     * Add an subscription with the same lifecycle like the viewmodels. Unsubscribed only on view model unload.
     *
     * @param subscription the internal subscription.
     */
    public void addClearedSubscription(Disposable subscription) {
        // Ignored while no container exists, which is the case before the first onResume.
        if (clearedSubscriptions != null && clearedSubscriptions != null && !clearedSubscriptions.isDisposed()) {
            clearedSubscriptions.add(subscription);
        }
    }

    /**
     * stop all subscriptions
     */
    private void stopSubscriptions() {
        // Push registration and wallet subscriptions are not stopped here; they run on until
        // onCleared.
        clearBusSubscriptions();
        clearSectionLoaderSubscriptions();

        if (walletDeepLinkEvaluationSubscription != null) {
            walletDeepLinkEvaluationSubscription.dispose();
        }

        if (linkSubscription != null) {
            linkSubscription.dispose();
        }
        if (actionEventSubscription != null) {
            actionEventSubscription.dispose();
        }
        if (backActionSubscription != null) {
            backActionSubscription.dispose();
        }
    }

    /**
     * Registered only between onResume and onPause. A positive basket reminder duration opens the
     * basket; any other broadcast is checked for push data.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (Objects.equals(action, intentBuilder.getBroadCastFilterID(appContext))) {
                String inAppLink = intent.getStringExtra("in_app_link");
            }
            // potential problem if call by other internal comm. without be an basketReminder
            long basketReminderDuration = IntentBuilder.getBasketReminderDuration(intent);
            if (basketReminderDuration > 0) {
                // handle InApp Messages when app running (only inApp = basketReminder or Broadcast is ok)
                checkOpenBasket(intent); // check basketReminder
            }  else
                checkPushData(intent);
        }
    };





    /**
     * The checks are skipped only when the stamp is positive, macros are present in both registry
     * and state and the context is offline; otherwise the app restarts only when the context
     * service is not initialized or macros are missing. Any exception is logged and the page goes
     * on.
     */
    private void checkForHealthy(Long sectionLoadedIntentExtra) {
        try {
            // in this cases, we can not check if we have macros from section or the state
            if (!(sectionLoadedIntentExtra > 0)
                    || !this.registryService.checkMacros()
                    || !stateService.hasMacros()
                    || !contextService.isOffLineState()) {
                String err = null;
                if (contextService == null) {
                    err = "NoContextService";
                } else if (!contextService.isInitDone()) {
                    err = "ContextServiceNoInitDone";
                } else if (registryService == null) {
                    err = "NoRegistry";
                } else if (!this.registryService.checkMacros()) {
                    // state do not have yet macros, but is initialised
                    err = "NoMacro";
                }

                if (err != null) {
                    logCrashlytics("Big App Problem '" + err + "' try to restart, section :" + (section == null ? "null" : section.toStringShort()));
                    contextHandler.restartApp();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "check for healthy failed", e);
        }
    }

    private void checkOpenBasket(Intent intent) {
        // The open-basket flag is removed before posting, so the basket opens once per intent.
        if (IntentBuilder.isOpenBasket(intent)){
            IntentBuilder.removeOpenBasket(intent);
            bus.post(new ShowBasketEvent());
        }
    }

    public Section getSection() {
        return this.section;
    }

    private void setFurtherEventsFromIntent() {
        // A cached key wins over JSON; the cached list is removed from the map, so it can only be
        // taken once.
        Bundle extras = contextHandler.getIntent().getExtras();
        if (extras != null && extras.getString(INTENT_EXTRA_FURTHER_EVENTS_CACHED) != null) {
            furtherEvents = inAppNavigatorService.getAndRemoveFutherEventFromMap(extras.getString(INTENT_EXTRA_FURTHER_EVENTS_CACHED));
            return;
        } else if (extras != null && contextHandler.getIntent().getStringExtra(INTENT_EXTRA_FURTHER_EVENTS_JSON) != null) {
            String json = contextHandler.getIntent().getStringExtra(INTENT_EXTRA_FURTHER_EVENTS_JSON);
            furtherEvents = inAppNavigatorService.getEventFromJson(json);
            return;
        }
    }

    public void setFurtherEventsFromPath(ArrayList<InAppLinkContent> pathFromIntent) {
        // Replaces any pending path.
        this.furtherEvents = inAppNavigatorService.findPath(pathFromIntent);
    }

    public List<InAppNavigatorService.InAppNavigatorEvent> getFurtherEvents() {
        return this.furtherEvents;
    }

    public boolean isFromInAppLink() {
        return this.fromInAppLink;
    }

    public String getPageTypeFromSection() {
        // The activity type comes before section metadata: seatMap, then the detail B and detail A
        // types, then the metadata pageType, else null.
        if (contextHandler.isSeatMapActivity()) {
            return "seatMap";
        }
        if (contextHandler.isDetailBActivity()) {
            return PAGE_TYPE_DETAILB_HOME;
        }
        if (contextHandler.isDetailAActivity()) {
            return PAGE_TYPE_DETAILA_HOME;
        }
        if (this.section != null && this.section.getMetaData().getData() != null) {
            return (String)this.section.getMetaData().getData().get(META_DATA_PAGE_TYPE);
        }
        return null;
    }

    @Override
    protected void onCleared() {
        // Disposes every container and the push and wallet subscriptions, then drops the handler
        // and the section; async callbacks still running afterwards see a null handler.
        super.onCleared();
        if (sectionLoaderSubscriptions != null) {
            sectionLoaderSubscriptions.dispose();
        }
        this.savedFurtherSubscription = null;

        if (busSubscriptions != null) {
            this.busSubscriptions.dispose();
        }

        if (pushRegistrationSubscription != null) {
            pushRegistrationSubscription.dispose();
        }

        if (googleWalletSubscription != null) {
            googleWalletSubscription.dispose();
        }

        if (clearedSubscriptions != null) {
            clearedSubscriptions.clear();
        }
        waitWorks.clear();
        contextHandler = null;
        this.section = null;

    }

    public void logCrashlytics(String log) {
        // ObservabilityUtils is fetched lazily, and fetched again on later calls while it stays
        // null.
        if (observabilityUtils == null) {
            observabilityUtils = ObservabilityUtils.getInstance(appContext);
        }
        if (observabilityUtils != null) {
            observabilityUtils.log(log);
        }
    }

    public void callUpdateUrl(String updateUrl) {
        if (StringUtil.isNotEmpty(updateUrl)) {
            // Empty URLs are ignored; a failure goes to the handler, whose retry repeats the call.
            Disposable disp = dataLoader.loadDataResponse(updateUrl)
                    .subscribe(replacedOK -> {
                        // all ok, doNothing
                    }, ex -> {
                        contextHandler.handleError(ex, retryFlag -> {
                            if (retryFlag) {
                                callUpdateUrl(updateUrl);
                            }
                        });
                    });

            createSectionLoaderSubscriptionIfNeeded();
            this.sectionLoaderSubscriptions.add(disp);
        }
    }

    private void createSectionLoaderSubscriptionIfNeeded() {

        // Creates the container only once; creating it also forgets any saved further load.
        if (sectionLoaderSubscriptions == null) {
            this.savedFurtherSubscription = null;
            this.sectionLoaderSubscriptions = new CompositeDisposable();
        }
    }


    /**
     * @return the LiveData with the ticket direct url to download.
     */

    public LiveData<UIContextEvent<String>> getDownloadTicketDirectPDFLiveData() {
        return this._downloadTicketDirectPDFLiveData;
    }

    // Start spinner info MutableLiveData
    private MutableLiveData<UIContextEvent<SpinnerInfo>> getSpinnerInfoMutableLiveData() {
        // Created on first use, so the observer and the setter share the same LiveData.
        if (this.spinnerInfoMutableLiveData == null) {
            this.spinnerInfoMutableLiveData = new MutableLiveData<>();
        }
        return this.spinnerInfoMutableLiveData;
    }

    // Start snackbar MutableLiveData
    private MutableLiveData<UIContextEvent<String>> getSnackMessage() {
        if (this.snackbarMessageMutableLiveData == null) {
            this.snackbarMessageMutableLiveData = new MutableLiveData<>();
        }
        return this.snackbarMessageMutableLiveData;
    }

    /**
     * onSpinnerInfoChange.
     *
     * @return the LiveData<UIContextEvent<SpinnerInfo>>
     */
    @Override
    public LiveData<UIContextEvent<SpinnerInfo>> onSpinnerInfoChangedEvent() {
        return this.getSpinnerInfoMutableLiveData();
    }

    /**
     * updateSpinnerInfo.
     *
     * @param msg       set message
     * @param show      show or hide
     * @param lockInput lock input
     */
    @Override
    public void updateSpinnerInfo(final String msg, boolean show, boolean lockInput) {
        SpinnerInfo spinnerInfo = new SpinnerInfo(msg, show, lockInput);

        // postValue may be called from any thread; the value reaches observers later on the main
        // thread.
        this.getSpinnerInfoMutableLiveData().postValue(new UIContextEvent<>(spinnerInfo));
    }

    /**
     * hide spinner
     */
    @Override
    public void hideSpinnerInfo() {
        // Hides the spinner with no message and lockInput set to true.
        SpinnerInfo spinnerInfo = new SpinnerInfo(null, false, true);

        this.getSpinnerInfoMutableLiveData().postValue(new UIContextEvent<>(spinnerInfo));
    }

    /**
     * onSnackbarTextChanged.
     *
     * @return the LiveData<UIContextEvent<String>>
     */
    @Override
    public LiveData<UIContextEvent<String>> onSnackbarTextChanged() {
        return this.getSnackMessage();
    }

    /**
     * updateSnackbarMessage.
     *
     * @param textMessage the message
     */
    @Override
    public void updateSnackbarMessage(final String textMessage) {
        // setValue, unlike postValue in updateSpinnerInfo, must be called on the main thread.
        this.getSnackMessage().setValue(new UIContextEvent<>(textMessage));
    }

    @Override
    public void registerStartForResultObserver(StartForResultLifecycleObserver observer) {
        // Only stored here; onCreate attaches it to the handler.
        this.resultResolver = observer;
    }

    @Override
    public void removeStartForResultObserver() {
        // Detached from the handler and forgotten; does nothing when none is registered.
        if (this.resultResolver != null) {
            contextHandler.removeObserver(resultResolver);
            this.resultResolver = null;
        }
    }

    // Called when an Overlay (alert) is shown, to send tracking data
    public void onOverlayShown(Overlay overlay) {
        // Get PageTracking data from first page (alert popup)
        Map<String, Object> pageTracking = overlay.getPages()[0].getPageTracking();
        // Only the first page's tracking data is sent, and only when it is present.
        if (pageTracking != null) {
            trackingService.track(pageTracking);
        }
    }

    public void onNewIntent(Intent intent) {
    }

}

/*
 * Runs app startup as a state machine: loadStartSequence switches on startState and runs one step,
 * and most steps finish in an asynchronous callback that sets the next StartState and calls
 * loadStartSequence again. The usual path is LoadCachedMacros, LoadRemoteConfig,
 * QueueItStartWaitingRoom, then either IntegrityCheck and CreateContext or CheckOfflinePass, then
 * InitContext, LoadMacro, TrackingConsent, OnBoarding, CheckPushRights and finally LoadSection,
 * which starts the section activity and finishes this one. Shared state ties the steps together:
 * subscribe holds the running request, createContextMap carries the integrity token into
 * CreateContext, and uuid tracks the device id. onCreate must register the result launchers,
 * onStart injects dependencies and builds the splash, and onResume restarts the current step after
 * a pause. Failures go to handleDataCallException or handleSectionException, which show an error
 * page or retry with growing waits.
 */
package de.dravirix.app.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.akamai.botman.CYFMonitor;
import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.support.BrazeLogger;
import com.dravirix.moa.android.core.connect.common.permission.SystemSettingsHelper;
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBannerCache;
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService;
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService;
import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.GrafanaLoggerParam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.Lazy;

import de.dravirix.app.AsyncRegisterMacroStyleObject;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.core.observability.StartupSpanHolder;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.InitException;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.braze.BrazeFeatureToggleKt;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueItResultCallbackInterface;
import de.dravirix.app.services.queueit.QueueItResultEnum;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;

import io.embrace.android.embracesdk.Embrace;
import io.embrace.android.embracesdk.spans.AutoTerminationMode;
import io.embrace.android.embracesdk.spans.EmbraceSpan;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.koin.java.KoinJavaComponent;
import org.reactivestreams.Publisher;

public class StartActivity extends FragmentActivity {

    private static final boolean USE_STRICT_MODE = false;
    private static final boolean TRACE_APPSTART = false;
    /**
     * Intent extra key that holds the name of the start state (or another origin tag) an error
     * page was opened from.
     */
    private static final String BACK_FROM_ERROR_INTENT = "BACK_FROM_ERROR_INTENT";

    public static final String TAG = "StartActivity";
    /**
     * Keys under which the integrity token, or the device id in the timer fallback, and the device
     * id are put into createContextMap for the CreateContext request.
     */
    private static final String CREATE_CONTEXT_INTEGRITY_TOKEN = "token";
    private static final String CREATE_CONTEXT_UUID = "uuid";
    private static final String FLAVOR_TICKET_ONE = "ticketone";
    /**
     * Preference key that records that the push consent dialog in showTicketOneConsentFlow was
     * already shown; it is written when that dialog is dismissed.
     */
    private static final String SP_KEY_TICKET_ONE_PUSH_PERMISSION_REQUESTED =
            "ticketone_push_consent_requested";

    @Inject
    DeviceInfo deviceInfo;
    @Inject
    ContextService contextService;
    @Inject
    AndroidDeviceUtils deviceUtils;
    @Inject
    QueueITService queueItService;
    @Inject
    StartupLoader startupLoader;
    @Inject
    StateService stateService;
    @Inject
    IntentBuilder intentBuilder;
    @Inject
    Lazy<ErrorHandler> lazyeErrorHandler;
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    DatabaseService databaseService;
    @Inject
    Lazy<CookieService> lazyCookieService;
    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;
    @Inject
    Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService;
    @Inject
    LanguageUtils languageUtils;
    @Inject
    Lazy<OkHttpClient> lazyClient;
    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    Lazy<ConsentService> lazyConsentService;
    @Inject
    OperationRegistry operationRegistry;
    @Inject
    ABTestingService abTestingService;
    @Inject
    Lazy<NativeViewBuildService> lazyNativeViewBuildService;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    Lazy<TrackingService> lazyTrackingService;
    @Inject
    L10NService l10NService;

    /**
     * Request body for CreateContext; filled by integritySuccessListener or by the timer in
     * integrityFailureListener, then read by doCreateContext.
     */
    private Map<String, Object> createContextMap = new HashMap<>();

    /**
     * Seconds added to the retry wait on each further failure, both in handleDataCallException's
     * recursion and in integrityFailureListener.
     */
    private static final int ADDITIONAL_WAIT_TIME_SEC = 12;
    /**
     * Integrity failures counted by integrityFailer above this value stop the error-page retry and
     * switch to the delayed CreateContext fallback, so the third counted failure triggers it.
     */
    private static final int MAX_INTEGRITY_NET_FAILURE = 2;

    /**
     * Set once navigation away from the splash starts; onResume then no longer restarts the start
     * sequence.
     */
    private boolean startupCompleted = false;
    private Disposable subscribe;

    /**
     * Counts integrity failures that reach the retry logic; network and not-available errors
     * return before it is incremented.
     */
    private int integrityFailer = 0;
    /**
     * Number of IntegrityCheck steps started; used only in log messages.
     */
    private int integrityCounter = 0;
    private boolean onBoardingShown = false;
    /**
     * True when the queue callback reported anything but PassedThrough; it suppresses onboarding
     * in the OnBoarding step.
     */
    private boolean hasSeenQueItWaitingRoom = false;
    /**
     * Guards showTicketOneConsentFlow against showing a second consent dialog while one is on
     * screen; reset in the dismiss listener or when show fails.
     */
    private boolean isTicketOnePushConsentDialogVisible = false;
    private Disposable integritySubscription;
    /**
     * Wait before the next integrity retry. It starts at 20, grows by ADDITIONAL_WAIT_TIME_SEC per
     * failed attempt (20, 32, 44) and is reset to 20 when CreateContext fails with status code 0
     * or 1.
     */
    private int integrityRetryTimeInSec = 20;
    /**
     * Current step of the start sequence; every step reads it in loadStartSequence and most
     * callbacks overwrite it before calling that method again.
     */
    private StartState startState = StartState.LoadCachedMacros;
    private EmbraceSpan currentStartupChildSpan = null;
    private String deviceInfoString = "";
    /**
     * Device id as last read from databaseService; holds "notSet" from onCreate until onStart
     * reads the real id, and is replaced when a nonce error forces a new id.
     */
    private final AtomicReference<String> uuid = new AtomicReference<>();
    /**
     * Init-context URL taken from a redirect in handleSectionException; null for a normal start
     * and reset to null on any other section error.
     */
    private String initContextUrl = null;
    private ObservabilityUtils observabilityUtils = null;
    private ActivityResultLauncher<Intent> consentActivityLauncher;
    private ActivityResultLauncher<Intent> pushPermissionSystemSettingsActivityLauncher;
    private ActivityResultLauncher<Intent> onBoardingActivityLauncher;
    private ActivityResultLauncher<Intent> errorPageActivityLauncher;
    /**
     * Callback waiting for the return from the notification settings screen; the settings launcher
     * runs it with true once and clears it.
     */
    private CallbackFunctionalInterface pendingPushPermissionSettingsCallback;

    /**
     * Ensures setAppShortcuts runs only on the first InitContext step of this activity instance.
     */
    private boolean initShortCut = true;
    private Dialog alertDialog = null;
    private View progressBarSplash = null;

    /**
     * Result of the POST_NOTIFICATIONS request as seen in onRequestPermissionsResult; when true,
     * startSectionActivity tells the next activity via the CheckPushSettigs extra.
     */
    private boolean pushSettingsGrant = false;
    private long startTime = System.currentTimeMillis();
    boolean splashSown = false;
    boolean isCopyTranslationFile = true;
    private Disposable disposable;
    /**
     * Static so Braze is configured at most once per process, even when StartActivity is created
     * again.
     */
    private static boolean brazeConfiguredInProcess = false;

    /**
     * Handler and task that show the splash progress bar after a delay; onDestroy removes the task
     * so it cannot fire on a dead view.
     */
    private final Handler progressBarhandler = new Handler();
    private Runnable delayedProgressBarTask;
    /**
     * Number of InitContext steps started; used only in log messages.
     */
    private int initContextCalled = 0;
    /**
     * True while a step that does not store its work in subscribe is running (queue check,
     * integrity check, push check); it stops onResume from starting the same step twice.
     */
    private boolean startStepPending = false;

    @android.annotation.SuppressLint({"CheckResult", "BatteryLife"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fade transition is set before super.onCreate so the splash fades in instead of using
        // the default activity animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate  Version : 6.15.1, URL : " + AbstractLoader.getBaseUrl());

        Window w = getWindow();
        w.setStatusBarColor(Color.TRANSPARENT);
        // Placeholder id until onStart reads the real device id from the database.
        uuid.set("notSet");
        try {
            // The bot-protection SDK is initialised with the same base URL the loaders use;
            // success or failure is only reported to the Grafana logger and never stops startup.
            CYFMonitor.setLogLevel(15);
            CYFMonitor.initializeSDK(getApplication(), AbstractLoader.getBaseUrl());
            CoreSDK.INSTANCE.grafanaLogger().logInfo("SDK init: Akamai",
                    Map.of(GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "success"),
                    GrafanaLoggerType.SDK_INIT,
                    GrafanaLoggerTeam.MOA_CORE);
        } catch (Exception ex) {
            Log.e(TAG, "init akamai", ex);
            CoreSDK.INSTANCE.grafanaLogger().logError("SDK init: Akamai",
                    Map.of(
                            GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "failed",
                            GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.getValue(), ex.getMessage() != null ? ex.getMessage() : "unknown"
                    ),
                    GrafanaLoggerType.SDK_INIT,
                    GrafanaLoggerTeam.MOA_CORE);
        }
        // Observability is created here so that logCrashlytics and logException work from the
        // first log line on; onRestart recreates it if it is missing.
        observabilityUtils = ObservabilityUtils.getInstance(StartActivity.this);
        logCrashlytics("onCreate hasSavedInstanceState : " + ((savedInstanceState != null)));
        // Must run in onCreate, because activity result launchers have to be registered before the
        // activity reaches the STARTED state.
        registerActivityResultLaunchers();
    }


    /**
     * Registers the four result launchers. The consent and onboarding results only change
     * startState; the next step runs when onResume calls loadStartSequence, because the launched
     * activity paused this one.
     */
    private void registerActivityResultLaunchers() {
        // Consent Activity
        consentActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> resumeAfterConsentSet()
        );

        // Push Permission System Settings
        pushPermissionSystemSettingsActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The callback is cleared after one use, so a second settings result does not
                    // advance the start sequence again.
                    if (pendingPushPermissionSettingsCallback != null) {
                        pendingPushPermissionSettingsCallback.execute(true);
                        pendingPushPermissionSettingsCallback = null;
                    }
                }
        );

        // OnBoarding Activity
        onBoardingActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onOnBoardingClosed()
        );

        // Error Page Activity, result is ignored
        errorPageActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                }
        );
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Injection happens on every start. If the application component is still null, the
        // application is initialised first so that inject has a component to use.
        try {
            if (Injector.INSTANCE.getApplicationComponent() == null) {
                android.util.Log.e(TAG, "** Dagger is not initialized **");
                ApplicationInitializationHelper.initApplication(getApplicationContext());
            }
            Injector.INSTANCE.getApplicationComponent().inject(this);
        } catch (Exception e) {
            Log.e(TAG, "Dagger inject 1 failed", e);
        }
        setupSplashScreen();
        disableStrictMode();

        // Device details are kept as a string so that error and integrity logs can add them
        // without calling deviceInfo again.
        deviceInfoString = "Is emulator:" + deviceInfo.isEmulator() + ", " + deviceInfo.getDeviceFingerPrint();
        // Must run before any step reads the start intent, because it copies the launch URI into
        // the in_app_link extra that isStartedFromPushOrDeepLink checks.
        check4InAppLink();
        // The device id is pushed into stateService and observability so that later requests and
        // crash reports carry the same id.
        uuid.set(databaseService.getDeviceId());
        stateService.setUuid(uuid.get());
        if (observabilityUtils != null) {
            observabilityUtils.setUserIdentifier(uuid.get());
        }
        // Local translation files are fetched only once per activity instance, not again on each
        // onStart.
        if (isCopyTranslationFile) {
            isCopyTranslationFile = false;
            l10NService.fetchLocalTranslationFiles();
        }
    }

    /**
     * Stops the open child span only if it is still recording, then drops the reference so that a
     * later call does nothing.
     */
    private void stopCurrentChildSpan() {
        if (currentStartupChildSpan != null && currentStartupChildSpan.isRecording()) {
            currentStartupChildSpan.stop(null, null);
        }
        currentStartupChildSpan = null;
    }

    /**
     * Each step gets its own span named "startup/" plus the step name under the startup root span.
     * The previous span is stopped first, so at most one child is open. AutoTerminationMode.NONE
     * means the span ends only when stopCurrentChildSpan runs.
     */
    private void startChildSpan(String name) {
        stopCurrentChildSpan();
        EmbraceSpan rootSpan = StartupSpanHolder.INSTANCE.getRootSpan();
        if (rootSpan != null) {
            currentStartupChildSpan = Embrace.INSTANCE.startSpan(
                    "startup/" + name,
                    rootSpan,
                    null,
                    AutoTerminationMode.NONE
            );
        }
    }

    /**
     * Single dispatch point of the state machine. Every call first clears startStepPending,
     * removes the "search" state, applies the app language, closes an open error dialog and
     * disposes the previous subscription, then runs the step for startState.
     */
    private void loadStartSequence() {
        startStepPending = false;
        stateService.remove(Arrays.asList("search"));
        languageUtils.setAppLanguage(TAG);
        lazyeErrorHandler.get().closeLastDialog();
        disposeSubscribe();
        logCrashlytics("loadStartSequence :" + startState.toString() + ", integrityCounter:" + integrityCounter + ", macros loaded:" + stateService.hasMacros());
        switch (startState) {
            case LoadCachedMacros:
                startChildSpan("load-cached-macros");
                // The macro flag is cleared before loading, so hasMacros reports true only after a
                // cache load or a remote load has succeeded in this run.
                stateService.setHasMacros(false);
                operationRegistry.init();
                loadCachedAndInternalMacros();
                break;
            case LoadRemoteConfig:
                startChildSpan("load-remote-config");
                loadRemoteConfig();
                break;
            case QueueItStartWaitingRoom:
                startChildSpan("queue-it");
                // The queue check is not stored in subscribe, so startStepPending keeps onResume
                // from starting a second check while this one runs.
                startStepPending = true;
                final String queueItUrl = startupLoader.createQueueItUrl();
                // The queue config loads on the io scheduler. When a queue is active and both the
                // sub-customer id and the event id are set, the waiting-room check decides the
                // next step; otherwise, or on error, the flow goes straight to
                // setState4IntegrityOrInitContext.
                lazyQueueItContinuesWaitingRoomService.get().loadQueueItConfig(queueItUrl).map(haveQueue -> {
                    final String homeCdnSubCustomerId = lazyQueueItContinuesWaitingRoomService.get().getQueueItSubDomain();
                    final String homeCdnEventId = lazyQueueItContinuesWaitingRoomService.get().getWrStartName();

                    if (haveQueue && StringUtil.isNotEmpty(homeCdnSubCustomerId) && StringUtil.isNotEmpty(homeCdnEventId)) {
                        contextService.setCdnSubCustomerId(homeCdnSubCustomerId);
                        // Waiting-room URL: base URL, then the queue path from startupLoader, then
                        // the QITWR parameter set to the start event id.
                        final String qUrl = AbstractLoader.getBaseUrl() + queueItUrl + "&QITWR=" + homeCdnEventId;
                        queueItService.setActiveActivity(this, TAG);
                        queueItService.check4PassedThrough(this,
                                homeCdnEventId,
                                qUrl,
                                lazyQueueItContinuesWaitingRoomService.get().getWaitingRoomDomain(),
                                lazyQueueItContinuesWaitingRoomService.get().getQueuePathPrefix(),
                                new QueueItResultCallbackInterface() {
                                    @Override
                                    public void execute(QueueItResultEnum qire) {
                                        // Any result other than PassedThrough counts as having
                                        // seen the waiting room, which later keeps onboarding from
                                        // being shown.
                                        if (QueueItResultEnum.PassedThrough.equals(qire)) {
                                            hasSeenQueItWaitingRoom = false;
                                        } else {
                                            hasSeenQueItWaitingRoom = true;
                                        }
                                        setState4IntegrityOrInitContext();
                                    }
                                });
                        return haveQueue;
                    }
                    setState4IntegrityOrInitContext();
                    return haveQueue;
                }).subscribeOn(Schedulers.io())
                        .observeOn(Log.androidMainScheduler()).subscribe(
                                haveQueue -> {

                                }, throwable -> setState4IntegrityOrInitContext());
                break;
            case IntegrityCheck:
                startChildSpan("integrity-check");
                // The integrity result arrives through Play task listeners, not through subscribe,
                // so startStepPending blocks a duplicate request from onResume until the failure
                // listener clears it.
                startStepPending = true;
                integrityCounter++;
                doIntegrityCheck();
                break;
            case CreateContext:
                startChildSpan("create-context");
                doCreateContext();
                break;
            case CheckOfflinePass:
                stopCurrentChildSpan();
                checkPassService();
                break;
            case InitContext:
                startChildSpan("init-context");
                initContextCalled++;
                // initContextUrl is null on a normal start and holds the redirect target after
                // handleSectionException. On error, tracking is still initialised before the retry
                // path starts.
                subscribe = startupLoader.initAndLoadInitContext(initContextUrl).subscribe(
                        tmp -> {
                            initContextSuccess(tmp);
                        },
                        throwable -> {
                            initTracking();
                            handleDataCallException(throwable, startState.toString(), -1);
                        }
                );
                // Shortcuts are published once, together with the first InitContext step.
                if (initShortCut) {
                    setAppShortcuts();
                }
                break;
            case LoadMacro:
                startChildSpan("load-macro");
                // Re-entering LoadMacro skips init context and only reloads macros; this happens
                // when onResume restarts the sequence after loadMacros was cancelled by onPause.
                initContextSuccess(null);
                break;
            case OnBoarding:
                startChildSpan("onboarding");
                // Onboarding is skipped when a queue was shown, when it was already shown in this
                // instance, or when the app was opened from a push or a link. The onboarding
                // activity's result goes straight to LoadSection and so skips CheckPushRights.
                shouldShowOnBoarding().thenAccept(shouldShow -> {
                    if (shouldShow && !hasSeenQueItWaitingRoom) {
                        showOnBoarding();
                    } else {
                        startState = StartState.CheckPushRights;
                        loadStartSequence();
                    }
                });
                break;
            case CheckPushRights:
                stopCurrentChildSpan();
                // The push check is not stored in subscribe, so startStepPending keeps onResume
                // from starting it twice while the permission dialog is open.
                startStepPending = true;
                check4PushRights();
                break;
            case LoadSection:
                startChildSpan("load-section");
                loadSection();
                break;
            case TrackingConsent:
                startChildSpan("tracking-consent");
                showConsentManagerTrackingConsent();
                break;
            default:
                Log.e(TAG, "startState Error");
                // Reached for ERROR. It only sets InitContext and does not run it; the next
                // loadStartSequence call, for example from onResume, does.
                startState = StartState.InitContext;
                break;
        }
    }

    /**
     * Shows the tracking consent activity if the user has not chosen tracking consents yet,
     * otherwise continues the start sequence with the on boarding step.
     */
    private void showConsentManagerTrackingConsent() {
        // Consent state comes from Koin, not Dagger. When the consent activity is launched, its
        // result sets OnBoarding and onResume continues; when consent was already given, the
        // sequence continues at once.
        TrackingConsentService trackingConsentService = KoinJavaComponent.get(TrackingConsentService.class);
        if (!trackingConsentService.hasUserChosenTrackingConsents()) {
            Intent consentIntent = trackingConsentService.getTrackingConsentActivityIntent(this, false);
            consentActivityLauncher.launch(consentIntent);
        } else {
            resumeAfterConsentSet();
            loadStartSequence();
        }
    }

    /**
     * Applies the stored consent choice and moves to OnBoarding; it does not run the next step
     * itself.
     */
    private void resumeAfterConsentSet() {
        lazyConsentService.get().updateConsentFromState();
        startState = StartState.OnBoarding;
    }

    private void loadCachedAndInternalMacros() {
        disposeSubscribe();
        // The state is set before subscribing so that a cancelled load, restarted from onResume,
        // goes on to remote config. A cache miss does not stop startup, because macros are loaded
        // from the server later in LoadMacro.
        startState = StartState.LoadRemoteConfig;
        subscribe = startupLoader.loadCachedMacros().subscribe(o -> {
                    startupLoader.setLoadMacroFromCacheOK();
                    stateService.setHasMacros(true);
                    startState = StartState.LoadRemoteConfig;
                    loadStartSequence();
                }
                , e -> {
                    startupLoader.setLoadMacroFromCacheNOK();
                    startState = StartState.LoadRemoteConfig;
                    loadStartSequence();
                });
    }


    /**
     * Picks the step after the queue check from the createContextDone preference. If it was done,
     * the next step is CheckOfflinePass. If the device id is new, the integrity check runs to
     * create a context. Otherwise the context is assumed to exist and the flag is stored as true.
     */
    private void setState4IntegrityOrInitContext() {
        sharedPreferencesService.getBooleanFlowable("createContextDone", false).observeOn(Log.androidMainScheduler()).map(
                haveCreatContext -> {
                    if (haveCreatContext) {
                        startState = StartState.CheckOfflinePass;
                    } else {
                        if (databaseService.isNewUUID()) {
                            startState = StartState.IntegrityCheck;
                        } else {
                            startState = StartState.InitContext;
                            setSharedPrefCreateContext(true);
                        }
                    }
                    // The map runs on the main thread because observeOn comes before it. A failed
                    // preference read still calls loadStartSequence, with whatever startState
                    // already holds.
                    return haveCreatContext;
                }).subscribeOn(Schedulers.io()).onBackpressureLatest().subscribe(
                tmp -> {
                    loadStartSequence();
                },
                e -> {
                    Log.e(TAG, "setSharedPrefCreateContext", e);
                    logException("setState4IntegrityOrInitContext get shared pref", e);
                    loadStartSequence();
                });
    }

    /**
     * Sends the integrity token and device id to create a server context. On a non-OK response the
     * device id is deleted and the flag cleared, yet the flow still goes on to InitContext.
     */
    private void doCreateContext() {
        try {
            disposeSubscribe();
            subscribe = startupLoader.createContext(createContextMap).subscribe(
                    dataResponse -> {
                        if (dataResponse.isOk()) {
                            setSharedPrefCreateContext(true);
                            startState = StartState.InitContext;
                            loadStartSequence();
                        } else {
                            setSharedPrefCreateContext(false);
                            databaseService.deleteDeviceId();
                            logException("doCreateContext dataResponse ", new Exception("CreateContext server error :" + dataResponse.getStatus().getCode() + ", msg :" + dataResponse.getStatusText()));
                            startState = StartState.InitContext;
                            loadStartSequence();
                        }
                    },
                    throwable -> {
                        logException("doCreateContext, onError :", throwable);
                        // Status code 0 or 1 sends the flow back to a fresh integrity check: flag
                        // cleared, device id deleted and retry wait reset to 20 seconds. The code
                        // is overwritten before the error handler shows the message, and
                        // dismissing it runs the sequence again.
                        if (throwable instanceof ServerResponseException) {
                            final ServerResponseException sre = ((ServerResponseException) throwable);
                            if (sre.getStatus().getCode() == 0 || sre.getStatus().getCode() == 1) {
                                setSharedPrefCreateContext(false);
                                databaseService.deleteDeviceId();
                                startState = StartState.IntegrityCheck;
                                integrityRetryTimeInSec = 20;
                                sre.getStatus().setCode(9942);
                                handleErrorAndShowError(sre,
                                        new CallbackFunctionalInterface() {
                                            @Override
                                            public void execute(Boolean okResult) {
                                                lazyeErrorHandler.get().closeLastDialog();
                                                loadStartSequence();
                                            }
                                        });
                                return;
                            }
                        }
                        handleDataCallException(throwable, startState.toString(), -1);
                    });
        } catch (Exception ex) {
            Log.e(TAG, "doCreateContext ", ex);
        }
    }

    /**
     * Writes createContextDone on the io scheduler; the result is ignored and only failures are
     * logged.
     */
    private void setSharedPrefCreateContext(boolean startGetValue) {
        sharedPreferencesService.putBooleanFlowable("createContextDone", startGetValue).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureLatest().subscribe(
                tmp -> {

                },
                e -> {
                    Log.e(TAG, "setSharedPrefCreateContext", e);
                });
    }

    /**
     * Both branches go on to InitContext; only the log message differs with the macro flag.
     */
    private void checkPassService() {
        boolean hasMacros = stateService.hasMacros();
        if (hasMacros) {
            startState = StartState.InitContext;
            loadStartSequence();
            Log.d(TAG, "-> checkPassService, Skipp pass Sync");
        } else {
            Log.d(TAG, "no macros :" + hasMacros + ", hasCustomer :true");
            startState = StartState.InitContext;
            loadStartSequence();
        }
    }

    /**
     * Logs the server status and device info before the error handler shows the error; cgf runs
     * when the handler calls back.
     */
    private void handleErrorAndShowError(final ServerResponseException sre, final CallbackFunctionalInterface cgf) {
        disposeSubscribe();
        logException("handleErrorAndShowError :" + sre.getErrorMsg(), new Exception("CreateContext :" + sre.getStatus().getCode() + ", msg :" + sre.getErrorMsg() + ", " + deviceInfoString));
        lazyeErrorHandler.get().handleError(this, sre, cgf);
    }

    /**
     * Called after init context succeeds, or with null when re-entering LoadMacro. It initialises
     * tracking, marks the device id as no longer new, so a later start goes to InitContext instead
     * of IntegrityCheck, and loads the macros.
     */
    private void initContextSuccess(Object sei) {
        disposeSubscribe();
        stopCurrentChildSpan();
        startChildSpan("load-macro");
        initTracking();
        startState = StartState.LoadMacro;
        // The context's send_current_location flag turns location sharing on in the state service;
        // a false flag leaves the state as it is.
        if (contextService.getBoolean("send_current_location")) {
            stateService.updateCurrentLocationState(true);
        }
        databaseService.setNewUUID(false);
        subscribe = startupLoader.loadMacros().subscribe(this::loadMacroSuccessActivity, throwable -> handleDataCallException(throwable, startState.toString(), -1));
    }

    /**
     * Macros loaded; the next step is the tracking consent check.
     */
    private void loadMacroSuccessActivity(AsyncRegisterMacroStyleObject arsoe) {
        disposeSubscribe();
        stateService.setHasMacros(true);
        startState = StartState.TrackingConsent;
        loadStartSequence();
    }

    /**
     * On Android 13 and above, the CheckPushSettigs preference decides whether the notification
     * permission is requested. The request runs only once per install, because the flag is stored
     * as true in the same chain. Below 13, the flow goes straight to LoadSection.
     */
    private void check4PushRights() {
        Log.i(TAG, "--> check4PushRights enter, SDK:" + Build.VERSION.SDK_INT + ", flavor:defaultFlavor, thread:" + Thread.currentThread().getName());
        // Handle Android 13+ (API 33) push notification permissions
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Log.d(TAG, "Android 13+ push permission flow");
            sharedPreferencesService.getBooleanFlowable("CheckPushSettigs", false)
                    .flatMap(alreadyChecked -> {
                        Log.d(TAG, "INTENT_CHECK_PUSH_SETTINGS:" + alreadyChecked);
                        if (alreadyChecked) {
                            Log.d(TAG, "Push permission already checked, proceeding to LoadSection");
                            proceedToLoadSectionAfterPushCheck();
                            return Flowable.just(true);
                        } else {
                            Log.d(TAG, "Push permission not checked yet, requesting POST_NOTIFICATIONS");
                            // The permission request needs the UI thread, while this flatMap runs
                            // on the io scheduler.
                            runOnUiThread(() -> {
                                Log.d(TAG, "UI thread:" + Thread.currentThread().getName() + " -> requestPushPermission()");
                                requestPushPermission();
                            });
                            Log.d(TAG, "Persisting INTENT_CHECK_PUSH_SETTINGS=true");
                            return sharedPreferencesService.putBooleanFlowable("CheckPushSettigs", true);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .onBackpressureLatest()
                    .subscribe(
                            tmp -> {
                            },
                            e -> {
                                // A failing preference read or write still moves the flow to
                                // LoadSection, so startup cannot get stuck on this step.
                                Log.e(TAG, "check4PushRights failure (13+), proceeding to LoadSection", e);
                                proceedToLoadSectionAfterPushCheck();
                            }
                    );
        } else {
            Log.d(TAG, "No push permission flow required (<13 non-TicketOne), proceeding to LoadSection");
            proceedToLoadSectionAfterPushCheck();
        }
    }

    /**
     * Shows the push consent dialog at most once per install, keyed by
     * SP_KEY_TICKET_ONE_PUSH_PERMISSION_REQUESTED. When the flag is already set, it goes to
     * LoadSection and emits true at once.
     */
    private Publisher showTicketOneConsentFlow(Boolean consentRequested) throws Throwable {
        Log.d(TAG, "ticketone_push_consent_requested:" + consentRequested);
        if (consentRequested) {
            Log.d(TAG, "Consent already requested previously, proceeding to LoadSection");
            proceedToLoadSectionAfterPushCheck();
            return Flowable.just(true);
        } else {
            Log.d(TAG, "Consent not requested yet, showing consent dialog");
            // The emitter completes from the dismiss listener, or directly when the dialog cannot
            // be shown, so a subscriber gets exactly one true per shown dialog.
            return Flowable.create((FlowableEmitter<Boolean> emitter) -> {
                runOnUiThread(() -> {
                    Log.d(TAG, "UI thread:" + Thread.currentThread().getName() + " -> show consent dialog");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,
                            R.style.DravirixAlertDialogTheme);
                    builder.setIcon(R.drawable.notification_icon);
                    builder.setTitle(l10NService.getString("ux_ticketone_push_consent_title"));
                    builder.setMessage(l10NService.getString("ux_ticketone_push_consent_message"));
                    builder.setPositiveButton(l10NService.getString("ux_ticketone_push_consent_yes"),
                            (dialog, which) -> {
                                Log.d(TAG, "Consent dialog: user accepted");
                                // Accepting opens the system settings only when notifications are
                                // off. Declining opens them only when notifications are on, so the
                                // user can switch them off there. In the other two cases the
                                // dialog is dismissed and startup goes on.
                                if (!areAppNotificationsEnabled()) {
                                    Log.d(TAG, "Notifications disabled, opening system settings");
                                    openSystemNotificationsSettings(hasAllow -> {
                                        Log.d(TAG, "Returned from settings (accepted path)");
                                        lazyNativeViewBuildService.get().dismissDialog((Dialog) dialog);
                                        proceedToLoadSectionAfterPushCheck();
                                    });
                                } else {
                                    Log.d(TAG, "Notifications already enabled, waiting for dialog dismissal");
                                    lazyNativeViewBuildService.get().dismissDialog((Dialog) dialog);
                                    proceedToLoadSectionAfterPushCheck();
                                }
                            });
                    builder.setNegativeButton(l10NService.getString("ux_ticketone_push_consent_no"),
                            (dialog, which) -> {
                                Log.d(TAG, "Consent dialog: user declined");
                                if (areAppNotificationsEnabled()) {
                                    Log.d(TAG, "Notifications already enabled, opening system settings (declined path)");
                                    openSystemNotificationsSettings(hasAllow -> {
                                        Log.d(TAG, "Returned from settings (declined path)");
                                        lazyNativeViewBuildService.get().dismissDialog((Dialog) dialog);
                                        proceedToLoadSectionAfterPushCheck();
                                    });
                                } else {
                                    Log.d(TAG, "Notifications disabled, continue without opening settings");
                                    lazyNativeViewBuildService.get().dismissDialog((Dialog) dialog);
                                    proceedToLoadSectionAfterPushCheck();
                                }
                            });
                    // The dialog cannot be cancelled, so it leaves only through a button, and each
                    // button leads to LoadSection.
                    builder.setCancelable(false);
                    // The dismiss listener stores the requested flag, so the dialog is not shown
                    // again on the next start, whichever button was pressed.
                    builder.setOnDismissListener(dialog -> {
                        Log.d(TAG, "Consent dialog dismissed -> persisting flag true");
                        isTicketOnePushConsentDialogVisible = false;
                        sharedPreferencesService.
                                putBooleanFlowable(SP_KEY_TICKET_ONE_PUSH_PERMISSION_REQUESTED, true)
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        tmp -> Log.d(TAG, "Persisted consent_requested:true"),
                                        e -> Log.e(TAG, "Persist consent_requested failed", e)
                                );
                        if (!emitter.isCancelled()) {
                            Log.d(TAG, "Emitting dialog dismissed event");
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    });
                    // The builder is created before this check, but a second dialog is not shown
                    // while the first is still visible.
                    if (isTicketOnePushConsentDialogVisible) {
                        Log.d(TAG, "Consent dialog is already visible, skipping duplicate dialog");
                        return;
                    }

                    // Only show dialog if activity is in a valid state
                    if (!isFinishing() && !isDestroyed()) {
                        // Showing a dialog on a finishing or destroyed activity can throw, so
                        // these cases, like a failed show, complete the emitter without a dialog.
                        isTicketOnePushConsentDialogVisible = true;
                        try {
                            builder.show();
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to show consent dialog, activity not in valid state", e);
                            isTicketOnePushConsentDialogVisible = false;
                            if (!emitter.isCancelled()) {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        }
                    } else {
                        Log.d(TAG, "Activity is finishing or destroyed, skipping dialog");
                        // If we can't show dialog, proceed anyway
                        if (!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                });
            }, BackpressureStrategy.LATEST);
        }
    }

    /**
     * Logging callbacks with the throwing signature that RxJava consumers need; the failure one
     * also moves the flow to LoadSection.
     */
    private static void logTicketOneCheckCompleted(Boolean tmp) throws Throwable {
        Log.d(TAG, "check4PushRights completed (TicketOne <13)");
    }

    private void logTicketOneCheckFailed(Throwable e) throws Throwable {
        Log.e(TAG, "check4PushRights failure (TicketOne <13), proceeding to LoadSection", e);
        proceedToLoadSectionAfterPushCheck();
    }

    /**
     * Shared exit from every push-permission path; it sets LoadSection and runs it right away.
     */
    private void proceedToLoadSectionAfterPushCheck() {
        startState = StartState.LoadSection;
        loadStartSequence();
    }

    /**
     * Opens the app's notification settings and leaves the callback in
     * pendingPushPermissionSettingsCallback for the launcher result. If no activity handles that
     * intent, the app details page opens instead. Any other error runs the callback with false and
     * goes to LoadSection.
     */
    private void openSystemNotificationsSettings(final CallbackFunctionalInterface callback) {
        try {
            // Store callback
            pendingPushPermissionSettingsCallback = callback;
            // 1) Try deep link to the app's notification settings
            Intent notificationSettings = SystemSettingsHelper.INSTANCE.getAppNotificationSettingsIntent(this);
            pushPermissionSystemSettingsActivityLauncher.launch(notificationSettings);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Unable to open app's notification settings", e);
            // 2) Fallback to app details page
            Intent appInfo = SystemSettingsHelper.INSTANCE.getAppSystemSettingsIntent(this);
            pushPermissionSystemSettingsActivityLauncher.launch(appInfo);
        } catch (Exception e) {
            Log.e(TAG, "Unable to open app's notification settings", e);
            CallbackFunctionalInterface callbackToExecute = pendingPushPermissionSettingsCallback;
            pendingPushPermissionSettingsCallback = null;
            if (callbackToExecute != null) {
                callbackToExecute.execute(false);
            }
            // 3) Otherwise continue without opening settings
            proceedToLoadSectionAfterPushCheck();
        }
    }

    /**
     * Reports whether the user has notifications enabled for this app at system level, independent
     * of the runtime permission.
     */
    private boolean areAppNotificationsEnabled() {
        final NotificationManagerCompat nm = NotificationManagerCompat.from(this);
        return nm.areNotificationsEnabled();
    }

    /**
     * Requests POST_NOTIFICATIONS through RxPermissions. Granted or denied, each result, and also
     * an error, moves the flow to LoadSection; the grant itself is recorded in
     * onRequestPermissionsResult.
     */
    private void requestPushPermission() {
        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request("android.permission.POST_NOTIFICATIONS")
                    .flatMap(b -> {
                        proceedToLoadSectionAfterPushCheck();
                        return Observable.just(b);
                    }).doOnError(e -> {
                        Log.e(TAG, "doOnError Notification permission", e);
                        proceedToLoadSectionAfterPushCheck();
                    }).subscribe();
        } catch (Exception e) {
            logException("RxPermission", e);
            proceedToLoadSectionAfterPushCheck();
        }
    }

    /**
     * Last network step: a loaded home section opens the next activity, and errors go to
     * handleSectionException, which may go back to InitContext.
     */
    private void loadSection() {
        subscribe = startupLoader.loadHomeSectionFromServer().subscribe(
                this::startSuccessSectionActivity,
                this::handleSectionException
        );
    }

    /**
     * Tracking services are set up on the UI thread. Mixpanel is started first, and only when the
     * tracking experiment enables it, so that the later tracking calls can use it.
     */
    private void initTracking() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMixpanelEnabled()) {
                    lazyTrackingService.get().initMixpanel();
                }
                lazyTrackingService.get().initTracking();
                lazyTrackingService.get().updateUserProperties(null, null);
                lazyTrackingService.get().updateDefaultEventParameters();
            }
        });

    }

    /**
     * Shared error path for step failures. A server status of 0 or 1 with the recreate flag sends
     * the flow back to IntegrityCheck and clears createContextDone. Then the section loader waits
     * and either returns an error section, shown with backState, or fails again, which recurses.
     */
    private void handleDataCallException(Throwable throwable, final String backState, int waitTimeSec) {
        disposeSubscribe();
        if (throwable instanceof ServerResponseException) {
            final ServerResponseException sre = ((ServerResponseException) throwable);
            if (sre.getStatus().getCode() == 0 || sre.getStatus().getCode() == 1) {
                boolean reCreate = false;
                int errorCode = -1;
                try {
                    reCreate = sre.getStatus().getRecreate();
                    errorCode = sre.getStatus().getCode();
                } catch (Exception ee) {
                    Log.e(TAG, "recreate :" + reCreate);
                }
                if (reCreate) {
                    String eMsg = "initContext reCreate, code=" + errorCode + ", return to createContext, " + deviceInfoString + ",old UUID:" + uuid.get() + ", integrityCounter:" + integrityCounter;
                    logException("handleDataCallException", new Exception(eMsg));
                    Log.e(TAG, eMsg);
                    setSharedPrefCreateContext(false);
                    startState = StartState.IntegrityCheck;
                }
            }
        }
        // A random wait from the section loader is the default; a positive waitTimeSec from the
        // integrity path replaces it.
        int reTryWaitTime = 10;
        if (lazySectionLoader != null) {
            reTryWaitTime = lazySectionLoader.get().getRandomWaitTime();
        }
        if (waitTimeSec > 0) {
            reTryWaitTime = waitTimeSec;
        }
        subscribe = lazySectionLoader.get().handleErrorAndRetry(throwable, reTryWaitTime)
                .subscribeOn(Schedulers.newThread()).observeOn(Log.androidMainScheduler()).subscribe(
                        section -> {
                            Intent actIntent = intentBuilder.buildActivityIntent(this, section);
                            actIntent.putExtra(BACK_FROM_ERROR_INTENT, backState);
                            errorPageActivityLauncher.launch(actIntent);
                        },
                        error -> {
                            // Only fixed waits grow on recursion: 32 seconds becomes 44, then 56.
                            // A wait of -1 stays -1, so each retry draws a new random wait.
                            int waitTilSec = waitTimeSec;
                            if (waitTilSec > 0) {
                                waitTilSec += ADDITIONAL_WAIT_TIME_SEC;
                            }
                            handleDataCallException(error, backState, waitTilSec);
                        });
    }

    /**
     * A redirect carrying an init-context URL restarts at InitContext with that URL. An
     * InitException shows an error and restarts at InitContext once it is dismissed. Any other
     * error, including a redirect without a URL, retries the section load after a random wait.
     */
    private void handleSectionException(Throwable throwable) {
        if (throwable instanceof ServerResponseRedirectException) {
            Log.w(TAG, "Exception : " + throwable);
            final ServerResponseRedirectException ex = (ServerResponseRedirectException) throwable;
            initContextUrl = InAppNavigatorService.getInitContextUrlFromRouting(ex.getRoutingList());
            if (StringUtil.isNotEmpty(initContextUrl)) {
                // The URL is not empty in this branch; this log records each redirect-driven
                // re-init with the running InitContext count.
                logException("No initContextUrl, initContextCalled : " + initContextCalled, ex);
                startupLoader.reInitializeContextService(null);
                startState = StartState.InitContext;
                loadStartSequence();
                return;
            }
        } else if (throwable instanceof InitException) {
            logException("handleSectionException InitException, do initContext again " + initContextCalled, throwable);
            startState = StartState.InitContext;
            lazyeErrorHandler.get().handleError(this, throwable, b -> {
                lazyeErrorHandler.get().closeLastDialog();
                loadStartSequence();
            });
            return;
        }
        // The redirect URL applies only to the next InitContext after a redirect, so it is cleared
        // on every other section error.
        initContextUrl = null;
        Log.e(TAG, "Startup problem " + deviceInfoString, throwable);
        disposeSubscribe();
        int reTryWaitTime = 10;
        if (lazySectionLoader != null) {
            reTryWaitTime = lazySectionLoader.get().getRandomWaitTime();
        }
        subscribe = lazySectionLoader.get().handleErrorAndRetry(throwable, reTryWaitTime)
                .subscribeOn(Schedulers.newThread()).observeOn(Log.androidMainScheduler()).subscribe(
                        this::startSuccessSectionActivity,
                        this::handleSectionException
                );
    }

    /**
     * Ends the startup spans, records the app start and leaves the splash, which also finishes
     * this activity.
     */
    private void startSuccessSectionActivity(Section section) {
        stopCurrentChildSpan();
        startState = StartState.LoadSection;
        if (observabilityUtils != null) {
            observabilityUtils.clearLog();
        }
        lazyTrackingService.get().trackAppStart();
        startSectionActivity(section, true);
    }

    /**
     * Runs when onboarding returns. Push permission is not asked afterwards: the flag is stored as
     * already checked and the flow skips to LoadSection, which onResume runs.
     */
    private void onOnBoardingClosed() {
        onBoardingShown = true;
        startState = StartState.LoadSection;
        sharedPreferencesService
                .putBooleanFlowable("CheckPushSettigs", true)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        tmp -> Log.d(TAG, "Persisted INTENT_CHECK_PUSH_SETTINGS=true after onboarding"),
                        e -> Log.e(TAG, "Failed to persist INTENT_CHECK_PUSH_SETTINGS", e)
                );
    }

    /**
     * Opens the MOA on boarding screen.
     */
    private void showOnBoarding() {
        // The result comes back through onBoardingActivityLauncher and is handled by
        // onOnBoardingClosed.
        final Intent onBoardingIntent = intentBuilder.buildOnboardingActivityIntent(this);
        onBoardingActivityLauncher.launch(onBoardingIntent);
    }

    /**
     * Returns a completed false for cases known locally. Otherwise the bridge's stored "has been
     * shown" answer is inverted, so true means onboarding is still to be shown.
     */
    private CompletableFuture<Boolean> shouldShowOnBoarding() {
        // Show onboarding only once per activity instance
        if (onBoardingShown) {
            return CompletableFuture.completedFuture(false);
        }
        // Do not show on boarding when app opened from push or deep link
        if (isStartedFromPushOrDeepLink()) {
            return CompletableFuture.completedFuture(false);
        }
        return getDaggerKoinBridge().hasOnboardingBeenShown().thenApply(it -> !it);
    }

    /**
     * Push extras, the in_app_link extra written by check4InAppLink, or any data URI each count as
     * an external start.
     */
    private boolean isStartedFromPushOrDeepLink() {
        final Intent startIntent = getIntent();
        final String startUri =
                startIntent.getData() == null ? "" : startIntent.getData().toString();
        return startedFromPush()
                || StringUtil.isNotEmpty(intentBuilder.getInAppLink(startIntent))
                || StringUtil.isNotEmpty(startUri);
    }

    /**
     * An error section opens the error page and keeps this activity alive. Any other section opens
     * the navigator with the push, basket and consent details taken from the start intent, and
     * this activity finishes when finishStartActivity is true.
     */
    private void startSectionActivity(final Section section, final boolean finishStartActivity) {
        logCrashlytics("startSectionActivity :" + (section != null ? section.getName() : "null"));
        if ("errorscreen page".equals(section.getKey())) {
            Intent intent = intentBuilder.buildActivityIntent(this, section);
            errorPageActivityLauncher.launch(intent);
        } else {
            Intent navigatorIntent = intentBuilder.buildActivityIntent(this, section, true);
            navigatorIntent.putExtra("isOnStartAction", true);
            if (pushSettingsGrant) {
                navigatorIntent.putExtra("CheckPushSettigs", "CheckPushSettigs");

            }
            // The start intent may hold push or basket data merged in by onNewIntent, so the
            // navigator receives both the original and the later launch details.
            if (IntentBuilder.isIntentFromPush(this.getIntent())) {
                IntentBuilder.copyPushIntentExtras(this.getIntent(),
                        navigatorIntent);
            }
            if (IntentBuilder.isOpenBasket(this.getIntent())) {
                IntentBuilder.addOpenBasket(navigatorIntent);
                IntentBuilder.addBasketReminder(
                        navigatorIntent,
                        IntentBuilder.getBasketReminderDuration(getIntent())
                );
            }

            // If the user has not chosen tracking consent yet, the next activity is told to check
            // it again.
            TrackingConsentService trackingConsentService =
                    KoinJavaComponent.get(TrackingConsentService.class);
            if (!trackingConsentService.hasUserChosenTrackingConsents()) {
                intentBuilder.addConsentCheck(navigatorIntent);
            }
            startActivityWithIntent(navigatorIntent, finishStartActivity);
        }
    }

    /**
     * Requests a Play Integrity token that uses the device id as nonce and the cloud project
     * number from the gcm_sender_id resource. The listeners store the result and continue the
     * sequence; nonce errors make the failure listener create a new device id for the next try.
     */
    private void doIntegrityCheck() {
        Long cloudProjectNumber = Type.asLong(getResources().getString(R.string.gcm_sender_id));
        String uuid = databaseService.getDeviceId();
        this.uuid.set(uuid);
        if (observabilityUtils != null) {
            observabilityUtils.setUserIdentifier(uuid);
        }
        IntegrityManager integrityManager = IntegrityManagerFactory.create(getApplicationContext());
        IntegrityTokenRequest integrityTokenRequest = IntegrityTokenRequest.builder().setCloudProjectNumber(cloudProjectNumber).setNonce(uuid).build();
        Task<IntegrityTokenResponse> integrityTokenResponse = integrityManager.requestIntegrityToken(integrityTokenRequest);
        integrityTokenResponse.addOnSuccessListener(integritySuccessListener);
        integrityTokenResponse.addOnFailureListener(integrityFailureListener);
    }

    // Create an OnSuccessListener
    private OnSuccessListener<IntegrityTokenResponse> integritySuccessListener = new OnSuccessListener<IntegrityTokenResponse>() {
        // On success, the token, current device id and a debug flag of false are put into
        // createContextMap, and the flow goes on to CreateContext.
        @Override
        public void onSuccess(IntegrityTokenResponse integrityTokenResponse) {
            String integrityToken = integrityTokenResponse.token();
            createContextMap.put(CREATE_CONTEXT_INTEGRITY_TOKEN, integrityToken);
            createContextMap.put(CREATE_CONTEXT_UUID, databaseService.getDeviceId());
            createContextMap.put("debug", Boolean.FALSE);
            startState = StartState.CreateContext;
            loadStartSequence();
        }
    };

    /**
     * Loads A/B remote config in the activity's lifecycle scope. Both outcomes go on to the queue
     * step, but only a successful load attaches the base64-decoded header JSON to observability,
     * sets up A/B tracking and starts the Braze and Evsatec SDKs.
     */
    private void loadRemoteConfig() {
        final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        abTestingService.loadRemoteConfig(scope, result -> {
            if (result) {
                try {
                    final String encodedStr = abTestingService.getHeaderJson();
                    if (StringUtil.isNotEmpty(encodedStr)) {
                        // The header is base64 without line wrapping; the decoded bytes become the
                        // JSON string stored under the abTest key.
                        byte[] base = Base64.decode(encodedStr, Base64.NO_WRAP);
                        String json = new String(base);
                        observabilityUtils.setCustomerKey("abTest", json);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Set abTest", e);
                }
                startState = StartState.QueueItStartWaitingRoom;
                lazyTrackingService.get().setupABTestTracking();
                initializeBraze();
                initializeEvsatec();
            } else {
                Log.e(TAG, "error get loadRemoteConfig");
                startState = StartState.QueueItStartWaitingRoom;
            }
            loadStartSequence();
            return Unit.INSTANCE;
        });
    }

    /**
     * Sorts integrity failures by the code parsed from the message. Unsupported devices get the
     * not-supported error, network errors get the network error page, and nonce errors replace the
     * device id. Nonce and other errors then count toward MAX_INTEGRITY_NET_FAILURE.
     */
    private OnFailureListener integrityFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            // The request is finished, so onResume may start the sequence again, for example after
            // the network error page closes.
            startStepPending = false;
            if (observabilityUtils != null) {
                observabilityUtils.setUserIdentifier(databaseService.getDeviceId());
            }
            final String text = getIntegrityErrorText(e);
            logCrashlytics(text);
            int errorCode = getIntegrityError(e);
            if (isIntegrityNotAvailable(errorCode)) {
                // Device does not support Integrity (Play Store, Play Services etc.)
                showDeviceNotSupported("No Integrity : " + deviceInfoString + ", integrityCounter:" + integrityCounter);
                return;
            } else if (isIntegrityNetworkError(errorCode)) {
                handleNetworkError();
                return;
            } else if (isIntegrityNonceError(errorCode)) {
                // A nonce error renews the device id: the old one is deleted, a new one is read
                // and passed to state, tracking and observability, so the next request uses a
                // different nonce.
                databaseService.deleteDeviceId();
                String newUUID = databaseService.getDeviceId();
                stateService.setUuid(newUUID);
                logCrashlytics("old uuid :" + uuid.get()+", new uuid :"+newUUID);
                lazyTrackingService.get().updateDeviceId(newUUID);
                if (observabilityUtils != null) {
                    observabilityUtils.setUserIdentifier(newUUID);
                }
                ApiException apiException = (ApiException) e;
                String msg = "Integrity error :" + text + ", uuid :" + uuid.get() + ", UUID:" + newUUID + ", counter:" + integrityCounter;
                logException("OnFailureListener: nonce error", new Exception(msg));
                uuid.set(newUUID);
            } else {
                logException("OnFailureListener : " + text, e);
            }
            // With failures 1 and 2, the error page retries after 32 and 44 seconds. On failure 3
            // a timer waits integrityRetryTimeInSec, here 44 seconds, and continues without a
            // token.
            integrityFailer++;
            if (integrityFailer > MAX_INTEGRITY_NET_FAILURE) {
                String msg = "Integrity to many error's " + integrityFailer + ", continue with InitContext, isConnected:" + networkUtils.isNetworkConnected() + ", " + deviceInfoString;
                logException("OnFailureListener: to many failure", new Exception(msg));
                if (integritySubscription != null) {
                    integritySubscription.dispose();
                }
                // The fallback sends the device id in place of the token, marks createContextDone
                // as true and goes to CreateContext. The timer is kept in integritySubscription,
                // so onPause or a new fallback cancels it.
                integritySubscription = Flowable.timer(integrityRetryTimeInSec, TimeUnit.SECONDS).onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler()).subscribe(tmp -> {
                    setSharedPrefCreateContext(true);
                    createContextMap.put(CREATE_CONTEXT_INTEGRITY_TOKEN, uuid.get());
                    createContextMap.put(CREATE_CONTEXT_UUID, databaseService.getDeviceId());
                    startState = StartState.CreateContext;
                    loadStartSequence();
                }, error -> {
                    Log.e(TAG, "Timer", error);
                });
            } else {
                integrityRetryTimeInSec += ADDITIONAL_WAIT_TIME_SEC;
                handleDataCallException(e, startState.toString(), integrityRetryTimeInSec);
            }
        }
    };

    /**
     * Shows the network error page, marked as coming from the integrity listener. If no page can
     * be built, the sequence runs again at once, still at IntegrityCheck.
     */
    private void handleNetworkError() {
        subscribe = lazySectionLoader.get().handleNetworkError().subscribeOn(Schedulers.newThread()).observeOn(Log.androidMainScheduler()).subscribe(
                section -> {
                    Intent actIntent = intentBuilder.buildActivityIntent(this, section);
                    actIntent.putExtra(BACK_FROM_ERROR_INTENT, "integrityFailureListener");
                    errorPageActivityLauncher.launch(actIntent);
                },
                error -> {
                    loadStartSequence();
                });
    }


    /**
     * Deletes the device id, so a later start begins with a new one, then sends a
     * DeviceNotSupportedThrowable through the shared error path.
     */
    private void showDeviceNotSupported(String err) {
        databaseService.deleteDeviceId();
        logException("showDeviceNotSupported : " + deviceInfoString, new Exception(err));
        handleDataCallException(new DeviceNotSupportedThrowable(), "from dointegrity", -1);
    }

    /**
     * A missing message maps to the same -100 value that parseIntegrityErrorCode returns for
     * unparsable text.
     */
    private int getIntegrityError(Exception e) {
        final String eMsg = e.getMessage();
        if (eMsg == null) {
            return -100;
        }
        return parseIntegrityErrorCode(eMsg);
    }

    /**
     * Takes the leading number of a message shaped like "code: text". Newlines are removed first
     * so that the pattern removes everything from the first colon on; for example "-3: Network
     * error" gives -3. Text without a number gives -100.
     */
    private int parseIntegrityErrorCode(String errorText) {
        int result;
        try {
            String code = errorText.replaceAll("\n", "");
            code = code.replaceAll(":(.*)", "");
            result = Integer.parseInt(code);
        } catch (Exception ex) {
            Log.e(TAG, "parseIntegrityErrorCode '" + errorText + "'", ex);
            result = -100;
        }
        return result;
    }

    /**
     * Maps a parsed error code to a readable text for logs. A null message gives "Unknown Error",
     * an unparsable one gives "Unknown internal error.", and unlisted codes give "Unknown Error".
     */
    private String getIntegrityErrorText(Exception e) {
        String text;
        final String eMsg = e.getMessage();
        if (eMsg == null) {
            return "Unknown Error";
        }
        int errorCode = parseIntegrityErrorCode(eMsg);
        if (errorCode != -100) {
            switch (errorCode) {
                case -13: //ERROR_NONCE_IS_NOT_BASE64:
                    text = "Nonce is not encoded as a base64 web-safe no-wrap string.\n\nThis shouldn't happen. If it does please open an issue on Github.";
                    break;
                case -12://ERROR_GOOGLE_SERVER_UNAVAILABLE:
                    text = "Unknown internal Google server error.";
                    break;
                case -11://ERROR_NONCE_TOO_LONG:
                    text = "Nonce length is too long.\nThis shouldn't happen. If it does please open an issue on Github.";
                    break;
                case -10://ERROR_NONCE_TOO_SHORT:
                    text = "Nonce length is too short.\nThis shouldn't happen. If it does please open an issue on Github.";
                    break;
                case -9://ERROR_CANNOT_BIND_TO_SERVICE:
                    text = "Binding to the service in the Play Store has failed.\n\nThis can be due to having an old Play Store version installed on the device.";
                    break;
                case -8://ERROR_TOO_MANY_REQUESTS:
                    text = "The calling app is making too many requests to the API and hence is throttled.\n\nThis shouldn't happen. If it does please open an issue on Github.";
                    break;
                case -7://ERROR_APP_UID_MISMATCH:
                    text = "The calling app UID (user id) does not match the one from Package Manager.\n\nThis shouldn't happen. If it does please open an issue on Github.";
                    break;
                case -6://ERROR_PLAY_SERVICES_NOT_FOUND:
                    text = "Play Services is not available or version is too old.\n\nTry updating Google Play Services.";
                    break;
                case -5://ERROR_APP_NOT_INSTALLED:
                    text = "The calling app is not installed.\n\nThis shouldn't happen. If it does please open an issue on Github.";
                    break;
                case -4://ERROR_PLAY_STORE_ACCOUNT_NOT_FOUND:
                    text = "No Play Store account is found on device.\n\nTry logging into Play Store.";
                    break;
                case -3://ERROR_NETWORK_ERROR:
                    text = "No available network is found.\n\nPlease check your connection.";
                    break;
                case -2://ERROR_PLAY_STORE_NOT_FOUND:
                    text = "No Play Store app is found on device or not official version is installed.\n\nThis app can't work without Play Store.";
                    break;
                case -1://ERROR_API_NOT_AVAILABLE:
                    text = "Integrity API is not available.\n\nThe Play Store version might be old, try updating it.";
                    break;
                case 0://ERROR_NO_ERROR:
                    text = "No error has occurred.\n\nIf you ever get this, congrats, I have no idea what it means.";
                    break;
                default:
                    text = "Unknown Error";
                    break;
            }
        } else {
            text = "Unknown internal error.";
        }
        return text;
    }

    /**
     * Each byte becomes two lowercase hex digits, with Formatter treating negative bytes as
     * unsigned; for example {0x0a, (byte) 0xff} gives "0aff".
     */
    private String byteArrayToHex(byte[] ba) {
        final StringBuilder sb = new StringBuilder(ba.length * 2);
        for (byte b : ba) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * startupCompleted is set before launching, so the onResume that follows does not restart the
     * sequence while this activity finishes.
     */
    private void startActivityWithIntent(Intent intent, boolean finish) {
        intent.putExtra("overridePendingTransition", true);
        startupCompleted = true;
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * Finds POST_NOTIFICATIONS by position and reads the grant at the same index; for example,
     * permissions {other, POST_NOTIFICATIONS} with grants {0, -1} give false. Missing grant
     * entries leave pushSettingsGrant as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (permissions != null) {
            int inx = 0;
            for (String s : permissions) {
                if ("android.permission.POST_NOTIFICATIONS".equals(s)) {
                    if (grantResults.length > inx) {
                        pushSettingsGrant = (grantResults[inx] == PackageManager.PERMISSION_GRANTED);
                    }
                    break;
                }
                ++inx;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Cancels the running step, the integrity fallback timer and the shortcut job, and closes the
     * alert dialog. onResume then restarts the current step from the top, because subscribe is
     * disposed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (integritySubscription != null) {
            integritySubscription.dispose();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                lazyNativeViewBuildService.get().dismissDialog(alertDialog);
            } catch (IllegalArgumentException ex) {
                Log.e(TAG, "dismiss allertDialog", ex);
            } catch (Exception e) {
                Log.e(TAG, "dismiss allertDialog", e);
            }
        }
        alertDialog = null;
        lazyTrackingService.get().trackAppBackgrounded();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (observabilityUtils == null) {
            observabilityUtils = ObservabilityUtils.getInstance(StartActivity.this);
        }
    }

    /**
     * Restarts the current step only while startup is not complete, no listener-based step is
     * pending and no stored request is still running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!startupCompleted) {
            if (!startStepPending && (subscribe == null || subscribe.isDisposed())) {
                loadStartSequence();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logCrashlytics("onConfigurationChanged :" + newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logCrashlytics("onDestroy startState:" + startState + ", isChangingConfigurations :" + isChangingConfigurations());
        if (progressBarhandler != null && delayedProgressBarTask != null) {
            progressBarhandler.removeCallbacks(delayedProgressBarTask);
        }
    }

    /**
     * The activity's intent is not replaced; push and basket details from the new intent are
     * merged into the original, so startSectionActivity passes them on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentBuilder.copyPushIntentExtras(intent, getIntent());
        // Copy open basket info to the start intent
        if (IntentBuilder.isOpenBasket(intent)) {
            IntentBuilder.addOpenBasket(getIntent());
            IntentBuilder.addBasketReminder(
                    getIntent(),
                    IntentBuilder.getBasketReminderDuration(intent)
            );
        }
    }

    /**
     * A result for request code 700 shows the splash progress bar; any result clears the offline
     * state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 700) {
            enableProgressBar();
        }
        contextService.setOffLineState(false);
    }

    /**
     * Builds the splash view once per instance and schedules the progress bar to appear after 2000
     * ms, unless an alert dialog is showing then.
     */
    private void setupSplashScreen() {
        if (splashSown) return;
        splashSown = true;
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false);
        progressBarSplash = view.findViewById(R.id.progressBarSplash);
        delayedProgressBarTask = () -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                return;
            }
            enableProgressBar();
        };
        progressBarhandler.postDelayed(delayedProgressBarTask, 2000);
        setContentView(view);

        final AspectRatioView container = (AspectRatioView) findViewById(R.id.app_logo);

        // The logo height is a fraction of the screen width: a quarter on phones, a fifth in
        // tablet portrait and a seventh in tablet landscape; for example, width 1080 gives 270 px
        // on a phone.
        int height = deviceInfo.getWidthInPx() / 4;

        if (deviceInfo.isTablet()) {
            final int currentOrientation = getResources().getConfiguration().orientation;
            height = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? deviceInfo.getWidthInPx() / 5 : deviceInfo.getWidthInPx() / 7;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        try {
            // The top margin is 40 dp turned into pixels; if the density cannot be read, 105 px is
            // used.
            layoutParams.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        } catch (Exception e) {
            Log.e(TAG, "get density", e);
            layoutParams.topMargin = 105;
        }
        container.setLayoutParams(layoutParams);
        final ImageView imageView = new ImageView(this);
        final Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.home_icon_logo);
        imageView.setImageDrawable(drawable);
        // The container keeps the drawable's own width-to-height ratio, so the logo is not
        // distorted at the computed height.
        container.setAspectRatio((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
        container.addView(imageView);
    }

    /**
     * Both progress-bar toggles do nothing before the splash view exists, and they only log errors
     * from setVisibility.
     */
    private void enableProgressBar() {
        if (progressBarSplash != null) {
            try {
                progressBarSplash.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e(TAG, "enableProgressBar", e);
            }
        }
    }


    private void disableProgressBar() {
        if (progressBarSplash != null) {
            try {
                progressBarSplash.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e(TAG, "disableProgressBar", e);
            }
        }
    }


    /**
     * A launch counts as coming from a push when the intent carries either the push_type or the
     * Overlay extra.
     */
    private boolean startedFromPush() {
        final Intent intent = getIntent();
        return intent.hasExtra("push_type") || intent.hasExtra("Overlay");
    }

    /**
     * Copies the launch URI into the in_app_link extra, and the referrer into in_app_referer,
     * where the standard REFERRER extra wins over REFERRER_NAME. URIs with the
     * KruemelMonsterHatHunger segment are never forwarded; in debuggable builds they go to
     * manipulateCookie.
     */
    private void check4InAppLink() {
        final Intent intent = getIntent();
        Uri data = intent.getData();
        String uri = "";
        if (data != null && data.toString() != null) {
            uri = data.toString();
        }
        String referer = null;
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Object referrerExtra = bundle.get("android.intent.extra.REFERRER");
            Object name = bundle.get("android.intent.extra.REFERRER_NAME");
            if (referrerExtra != null) {
                referer = referrerExtra.toString();
            } else {
                if (name != null) {
                    referer = name.toString();
                }
            }
        }
        if (uri.isEmpty()) {
            return;
        }
        final String kruemelMonster = "/KruemelMonsterHatHunger/";
        final int posKrumel = uri.contains(kruemelMonster) ? uri.indexOf(kruemelMonster) : -1;
        if (posKrumel >= 0) {
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                manipulateCookie(uri);
            }
        } else {
            addUri2StartIntent(intent, uri, referer);
        }
    }

    /**
     * The referrer is added only when it is not empty.
     */
    private void addUri2StartIntent(Intent intent, String uri, String referer) {
        intent.putExtra("in_app_link", uri);
        if (StringUtil.isNotEmpty(referer)) {
            intent.putExtra("in_app_referer", referer);
        }
    }

    /**
     * Takes the two path segments after the marker as cookie name and value; for example
     * ".../KruemelMonsterHatHunger/a/b" gives name a and value b. It then empties the HTTP cache
     * and the cookie store and sets that cookie on the in-app host without its first label.
     */
    private void manipulateCookie(String uri) {
        final String kruemelMonster = "/KruemelMonsterHatHunger/";
        try {
            final int posKrumel = uri.indexOf(kruemelMonster);
            final String para = uri.substring(posKrumel + kruemelMonster.length());
            final String[] strs = para != null ? para.split("/") : new String[0];
            if (strs.length >= 2) {
                // flush http cache
                if (getOkHttpClient().cache() != null) {
                    getOkHttpClient().cache().evictAll();
                } else {
                    Log.w(TAG, "No okHttpClient cache to flush");
                }
                lazyCookieService.get().clearAllCookies();
                String domain = getString(R.string.inapp_link_host);
                // Removes everything up to and including the first dot, so a host x.y.z becomes
                // y.z.
                int posPoint = domain.indexOf(".");
                domain = domain.substring(posPoint + 1);
                lazyCookieService.get().addCookie(domain, strs[0], strs[1], 15);
            }
        } catch (Exception ex) {
            Log.e(TAG, "manupulate cookie store", ex);
        }
    }

    public OkHttpClient getOkHttpClient() {
        return lazyClient.get();
    }

    /**
     * Publishes two dynamic launcher shortcuts on the io scheduler; the job only finishes or fails
     * and never emits. A failure is logged and does not affect startup.
     */
    private void setAppShortcuts() {
        initShortCut = false;
        disposable = Flowable.create(e -> {
            if (e.isCancelled()) return;
            try {
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                shortcutManager.setDynamicShortcuts(Arrays.asList(new ShortcutInfo.Builder(this, "id2")//
                                .setShortLabel(l10NService.getString(R.string.ux_app_shortcut_orders))//
                                .setIcon(Icon.createWithResource(this, R.drawable.ic_app_shortcut_orders))//
                                .setIntent(createShortCutIntent("/myEvents"))//
                                .build(),//
                        new ShortcutInfo.Builder(this, "id1")//
                                .setShortLabel(l10NService.getString(R.string.ux_app_shortcut_search))//
                                .setIcon(Icon.createWithResource(this, R.drawable.ic_app_shortcut_search))//
                                .setIntent(createShortCutIntent("/Tickets.html?fun=search"))//
                                .build()));
            } catch (Exception ex) {
                logException("setAppShortcuts", ex);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler()).subscribe(s -> {

        }, e -> {
            Log.e(TAG, "error get config", e);
        });
    }

    private String getShortcutDeepLink(String path) {
        return buildShortcutDeepLink(
                getString(R.string.inapp_link_scheme),
                getString(R.string.inapp_link_host),
                path
        );
    }

    static String buildShortcutDeepLink(String scheme, String host, String path) {
        return scheme + "://" + host + path;
    }

    /**
     * Shortcut intents open StartActivity again with a clean task and the deep link as data, so
     * they go through the full start sequence and check4InAppLink.
     */
    private Intent createShortCutIntent(String path) {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getShortcutDeepLink(path)));
        return intent;
    }

    /**
     * The disposable is not cleared after disposal; onResume relies on isDisposed to tell that no
     * request is running.
     */
    private void disposeSubscribe() {
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Sends the message and exception to observability when it is available, and otherwise only to
     * the local log.
     */
    private void logException(String msg, Throwable e) {
        if (observabilityUtils != null) {
            observabilityUtils.log(msg);
            observabilityUtils.logException(e);
            Log.e(TAG, "logException : " + msg, e);
        } else {
            Log.e(TAG, "Error : crashlytics not initialized :" + msg, e);
        }
    }

    private void logCrashlytics(String msg) {
        if (observabilityUtils != null) {
            observabilityUtils.log(msg);
        }
    }

    /**
     * Lets the main thread do disk and network work without StrictMode reports; onStart calls this
     * each time.
     */
    private void disableStrictMode() {
        StrictMode.ThreadPolicy newPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(newPolicy);
    }

    /**
     * Logs network access on the main thread and leaked SQLite or closable objects; unsafe intent
     * launches are also checked on Android 12 (API 31) and above.
     */
    private void enableStrictMode() {
        Log.i(TAG, "** Android strict mode detection enabled");
        StrictMode.ThreadPolicy newPolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().//
                penaltyLog().build();
        StrictMode.setThreadPolicy(newPolicy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectLeakedSqlLiteObjects()//
                .detectLeakedClosableObjects()//
                .penaltyLog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.detectUnsafeIntentLaunch();
        }
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * The bridge comes from the Dagger component and gives access to Koin-based features such as
     * onboarding state and Evsatec.
     */
    private DaggerKoinBridge getDaggerKoinBridge() {
        return Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl();
    }

    private boolean isMixpanelEnabled() {
        return ((TrackingExperimentService) KoinJavaComponent.get(TrackingExperimentService.class)).isMixpanelEnabled();
    }

    /**
     * Initializes the Braze SDK once per process if the Braze feature toggle is enabled.
     */
    private void initializeBraze() {
        Log.d(TAG, "initializeBraze: called");
        // The static flag stops a second configuration in this process. The feature toggle then
        // decides whether Braze runs at all, and a skip is reported as skipped.
        if (brazeConfiguredInProcess) {
            Log.d(TAG, "initializeBraze: already initialized, skipping");
            return;
        }
        if (!BrazeFeatureToggleKt.isBrazeEnabled(TAG)) {
            CoreSDK.INSTANCE.grafanaLogger().logInfo("SDK init: Braze",
                    Map.of(GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "skipped",
                            GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.getValue(), "feature_toggle_or_config_unavailable"),
                    GrafanaLoggerType.SDK_INIT,
                    GrafanaLoggerTeam.MOA_CORE);
            return;
        }
        try {
            final Context appcontext = getApplicationContext();
            final BrazeConfig config = new BrazeConfig.Builder()
                    .setApiKey("YOUR_BRAZE_API_KEY")
                    .setCustomEndpoint("sdk.fra-02.braze.eu")
                    .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                    .setHandlePushDeepLinksAutomatically(true)
                    .setSmallNotificationIcon("ic_order_notification")
                    .setFirebaseCloudMessagingSenderIdKey(getString(R.string.gcm_sender_id))
                    .build();
            Log.d(TAG, "initializeBraze: calling Braze.configure()");
            // The flag is set even when configure returns false, because in both cases an instance
            // exists for the banner subscription below.
            final boolean configured = Braze.configure(appcontext, config);
            Log.d(TAG, "initializeBraze: Braze.configure() returned " + configured);
            if (!configured) {
                Log.w(TAG, "initializeBraze: Braze already initialized before initializeBraze() ran");
            }
            brazeConfiguredInProcess = true;
            if (configured) {
                CoreSDK.INSTANCE.grafanaLogger().logInfo("SDK init: Braze",
                        Map.of(GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "success"),
                        GrafanaLoggerType.SDK_INIT,
                        GrafanaLoggerTeam.MOA_CORE);
            }
            BrazeLogger.setLogLevel(Integer.MAX_VALUE);
            final Braze appBoy = Braze.getInstance(appcontext);
            appBoy.requestImmediateDataFlush();
            final BrazeBannerCache brazeBannerCache = KoinJavaComponent.get(BrazeBannerCache.class);
            appBoy.subscribeToBannersUpdates(brazeBannerCache::update);
        } catch (Exception e) {
            Log.e(TAG, "Braze initialization failed", e);
            // A failure is reported only if it happened before the flag was set, so errors during
            // the flush or the banner subscription are only logged locally.
            if (!brazeConfiguredInProcess) {
                CoreSDK.INSTANCE.grafanaLogger().logError("SDK init: Braze",
                        Map.of(
                                GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "failed",
                                GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.getValue(), e.getMessage() != null ? e.getMessage() : "unknown"
                        ),
                        GrafanaLoggerType.SDK_INIT,
                        GrafanaLoggerTeam.MOA_CORE);
            }
        }
    }

    /**
     * Initializes the Evsatec SDK via the Dagger/Koin bridge.
     */
    private void initializeEvsatec() {
        getDaggerKoinBridge().initializeEvsatec();
    }

    /**
     * Error code groups used by integrityFailureListener, taken from the codes in
     * getIntegrityErrorText: -3 is the network error, -13, -11 and -10 are nonce problems, and -6,
     * -5, -4, -2 and -1 mean the integrity service is not available on the device.
     */
    private boolean isIntegrityNetworkError(int errorCode) {
        return errorCode == -3;
    }

    private boolean isIntegrityNonceError(int errorCode) {
        return errorCode == -13 || errorCode == -11 || errorCode == -10;
    }

    private boolean isIntegrityNotAvailable(int errorCode) {
        return errorCode == -6 || errorCode == -5 || errorCode == -4 || errorCode == -2 || errorCode == -1;
    }

    /**
     * Steps of the start sequence. Declaration order is not the run order: TrackingConsent runs
     * after LoadMacro and before OnBoarding, and ERROR is handled by the default branch of
     * loadStartSequence.
     */
    public enum StartState {
        LoadCachedMacros,
        LoadRemoteConfig,
        QueueItStartWaitingRoom,
        IntegrityCheck,
        CreateContext,
        CheckOfflinePass,
        InitContext,
        LoadMacro,
        OnBoarding,
        CheckPushRights,
        LoadSection,
        TrackingConsent,
        ERROR,
    }

    /**
     * Carries no message; its type passes the device-not-supported case to the section loader's
     * error handling.
     */
    public class DeviceNotSupportedThrowable extends Throwable {
    }
}

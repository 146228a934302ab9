/*
 * Sets up the app process. The init block registers the instance as the global context and can
 * start method tracing. In the main process only, onCreate then configures deeplinks, app helpers,
 * crash-restart recovery, lifecycle tracking, Koin, consent and the SDKs, in a fixed order.
 * Because the instance observes the process lifecycle, onStateChanged reacts to the whole app
 * entering foreground or background. A language-changed flag is carried from
 * onConfigurationChanged to the next ON_START, where the init context is reloaded.
 */
package de.dravirix.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Debug
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.braze.ui.BrazeDeeplinkHandler
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder
import com.dravirix.moa.android.core.connect.preferences.UserPreferencesSignal
import com.dravirix.moa.android.core.ui.di.coreUiKoinModule
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService
import com.dravirix.moa.core.CoreSDKAndroidSetup
import com.dravirix.moa.service.catalogcontent.catalogContentModule
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.sdk.ExploreFeedSDK
import com.dravirix.moa.shared.features.overlay.data.injection.overlayModule
import com.dravirix.moa.walletui.common.injection.provideWalletUiLibraryModules

import de.dravirix.app.activities.StartActivity
import de.dravirix.app.bus.LifeCycleHandler
import de.dravirix.app.common.injection.koin.dravirixKoinModules
import de.dravirix.app.core.observability.StartupSpanHolder
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import de.dravirix.app.services.TimerService
import de.dravirix.app.services.braze.DravirixBrazeDeeplinkHandler
import de.dravirix.app.utils.ApplicationInitializationHelper
import de.dravirix.app.wallet.DravirixMobileSDKsConfiguration
import de.dravirix.app.wallet.injection.provideDravirixWalletUiRequiredAppImplementations

import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.internal.instrumentation.bytecode.ApplicationInitTimeBytecodeEntrypoint
import io.embrace.android.embracesdk.spans.ErrorCode

import java.util.UUID

import kotlin.random.Random

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

import splitties.init.injectAsAppCtx

class DravirixApplication : Application(), LifecycleEventObserver {

    companion object {
        private const val TAG = "DravirixApplication"
        /**
         * Assigned in the init block, before onCreate; because it is lateinit, any read before
         * that assignment throws.
         */
        lateinit var applicationContext: Context
        /**
         * Compile-time switch; while false, the tracing blocks in init and onCreate are both
         * skipped.
         */
        private const val TRACE_APPSTART = false
    }

    /**
     * Set in onConfigurationChanged when the language changes, and reset on the next ON_START.
     */
    private var isLanguageChanged = false

    /**
     * Assigned in onCreate only on the main-process path, so it stays null in other processes.
     */
    private var lifeCycleHandler: LifeCycleHandler? = null

    /**
     * Resolved on the first ON_STOP; any exception from the SDK gives null, and onAppBackgrounded
     * is then skipped.
     */
    private val exploreFeedSpanTracker by lazy {
        runCatching { ExploreFeedSDK.exploreFeedSpanTracker() }.getOrNull()
    }

    /**
     * Runs during construction, before onCreate.
     */
    init {
        this.injectAsAppCtx() //needed by splitties
        DravirixApplication.applicationContext = this

        if (TRACE_APPSTART) {
            // Random.nextInt() may be negative (e.g. startup_-42.trace); the random part keeps
            // runs from overwriting one file.
            val randomTraceFileName: String = "/sdcard/Download/startup_${Random.nextInt()}.trace"
            Log.d(TAG, "startMethodTracingSampling with file : $randomTraceFileName")
            Debug.startMethodTracingSampling(
                randomTraceFileName,
                64 * 1024 * 1024/*64Mo */,
                50/*interval in us*/
            )
        }
    }

    /**
     * Secondary processes of the same package have other process names and therefore skip the
     * setup in onCreate.
     */
    private fun isMainProcess() =
        getProcessName() == packageName

    override fun onCreate() {
        // Every return path of onCreate reaches a matching applicationInitEnd call.
        ApplicationInitTimeBytecodeEntrypoint.applicationInitStart()
        super.onCreate()

        if (!isMainProcess()) {
            ApplicationInitTimeBytecodeEntrypoint.applicationInitEnd()
            return
        }

        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(DravirixBrazeDeeplinkHandler())

        // A failure is logged and the later setup steps still run.
        try {
            ApplicationInitializationHelper.initApplication(applicationContext)
        } catch (e: Exception) {
            Log.e(TAG, "DravirixApplication", e)
        }

        // Each preferences signal stores a fresh random UUID as the cache bust token.
        UserPreferencesSignal.register {
            Injector.applicationComponent.stateService().setCacheBustToken(UUID.randomUUID().toString())
        }

        // Read from this class's private preferences file named by TAG; false when never written.
        val restartAfterCrash: Boolean =
            getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean("KEY_APP_CRASHED", false)
        Log.i(TAG, "bRestartAfterCrash $restartAfterCrash")

        // The flag is cleared before relaunching, so the next start does not restart again.
        if (restartAfterCrash) {
            Log.i(TAG, "START StartActivity")

            // reset the set value
            getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_APP_CRASHED", false).apply()

            val intent = Intent(this, StartActivity::class.java)
            // NEW_TASK is required when starting an activity from an application context;
            // CLEAR_TASK drops the activities already in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }


        lifeCycleHandler = LifeCycleHandler.getInstanceAndRegister(this)

        // Added only after lifeCycleHandler is set, because ON_START and ON_STOP dereference it
        // with !!.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Ends the trace started in init, so it covers construction up to this point.
        if (TRACE_APPSTART) {
            Debug.stopMethodTracing()
        }

        // Dravirix Ticketing SDKs
        // 1. Setup mandatory value for SDK configuration
        val dravirixSDKsConfig = DravirixMobileSDKsConfiguration()

        // 2. Tell SDKs we want to use our preconfigured client
        CoreSDKAndroidSetup.setPreconfiguredOkHttpClient(
            Injector.applicationComponent.okHttpClient()
        )

        // 3. Set up dependency injection
        initializeKoin(provideDravirixWalletUiRequiredAppImplementations + provideWalletUiLibraryModules() + listOf(catalogContentModule, overlayModule))

        // 4. Initialize consent manager
        initTrackingConsentService()

        // 5. Start the SDK
        dravirixSDKsConfig.startSDK(
            locale = Injector.applicationComponent.l10NService().getLocale(),
            mainAppInappLinkScheme = getString(R.string.inapp_link_scheme)
        )

        // 6. Check for app update and trigger remote config
        Injector.applicationComponent.getDaggerKoinBridgeImpl().checkForAppUpdateAndTriggerRemoteConfig()

        // 7. Configure ExploreFeed SDK
        try {
            // A failure is only logged, so the init-end markers below still run.
            ExploreFeedSDK.configure(isSandbox = false)
            Log.i(TAG, "ExploreFeedSDK configured, sandbox=false")
        } catch (e: Exception) {
            Log.e(TAG, "ExploreFeedSDK.configure failed", e)
        }

        Embrace.applicationInitEnd()
        ApplicationInitTimeBytecodeEntrypoint.applicationInitEnd()
    }

    /**
     * Starts the global Koin context with the app modules, the modules from onCreate and
     * coreUiKoinModule; it must run before any KoinJavaComponent.get call.
     */
    private fun initializeKoin(additionalModules: List<Module> = emptyList()) {
        startKoin {
            androidLogger()
            androidContext(this@DravirixApplication)
            // Load modules: dravirixKoinModules, additionalModules, coreUiKoinModule
            modules(dravirixKoinModules + additionalModules + coreUiKoinModule)
        }
    }

    /**
     * The Koin lookup depends on initializeKoin having run; any failure is logged and startup
     * continues.
     */
    private fun initTrackingConsentService() {
        try {
            val trackingConsentService: TrackingConsentService = KoinJavaComponent.get(TrackingConsentService::class.java)
            // The consent layer is served on the app's backend setting, as every other host.
            trackingConsentService.init(
                cmpId = "YOUR_CMP_ID", cmpDomain = AbstractLoader.getBaseUrl()
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize TrackingConsentService", e)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // onTerminate() will never be called on production instance
        try {
            // Any exception from the lookup or from removing timers is logged.
            val timerService: TimerService? = Injector.applicationComponent.getTimerService()
            if (timerService != null) {
                timerService.removeAllTimer()
            }

        } catch (t: Exception) {
            Log.e(TAG, "Stop timerService", t)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The language is updated now, but the init context reload is deferred to the next
        // ON_START.
        if (Injector.applicationComponent.l10NService().isLanguageChanged()) {
            // System language or locale
            isLanguageChanged = true
            Injector.applicationComponent.l10NService()
                .configurationChangeCheckAndUpdateLanguage()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Exceptions from the framework callback are logged rather than propagated.
     */
    override fun onTrimMemory(level: Int) {
        try {
            super.onTrimMemory(level)
        } catch (e: Exception) {
            Log.e(TAG, "onTrimMemory", e)
        }
    }

    /**
     * Receives process-wide events from ProcessLifecycleOwner, not per-activity ones.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!isMainProcess()) {
            return
        }
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // runCatching swallows any failure, such as a missing Koin definition, so the rest
                // of the backgrounding steps still run.
                runCatching { KoinJavaComponent.get<DeeplinkUtmHolder>(DeeplinkUtmHolder::class.java).clear() }
                // Backgrounding ends the startup root span with USER_ABANDON.
                StartupSpanHolder.endRootSpan(ErrorCode.USER_ABANDON)
                exploreFeedSpanTracker?.onAppBackgrounded()
                lifeCycleHandler!!.setApplicationStop()
                Injector.applicationComponent.getDaggerKoinBridgeImpl().appBackgrounding()
            }

            Lifecycle.Event.ON_START -> {
                lifeCycleHandler!!.setApplicationStart()
                Injector.applicationComponent.getDaggerKoinBridgeImpl().appForegrounding()

                // The flag is cleared even when init is not done; in that case no reload happens
                // later.
                if (isLanguageChanged) {
                    //Reset language change flag
                    isLanguageChanged = false
                    if (Injector.applicationComponent.contextService().isInitDone()) {
                        Injector.applicationComponent.l10NService()
                            .configurationChangeReloadInitContext()
                    }
                }
            }

            // RESUME and PAUSE drive only AppVisibility, while START and STOP drive the handler
            // and bridge.
            Lifecycle.Event.ON_RESUME -> AppVisibility.setInForeground(true)
            Lifecycle.Event.ON_PAUSE  -> AppVisibility.setInForeground(false)
            else -> {}
        }
    }
}

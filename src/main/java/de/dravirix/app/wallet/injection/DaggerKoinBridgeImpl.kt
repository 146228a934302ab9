/*
 * Bridges the app's Dagger-injected services and the SDK-side components fetched lazily from Koin
 * and SDK factories, exposing both through one DaggerKoinBridge implementation. Construction
 * injects the Dagger fields, and `setDelegateService` then hands the SDK lifecycle service a
 * provider whose getters return those objects. Foregrounding and backgrounding drive the SDK
 * lifecycle and switch a shared RxBus subscription on and off, so track and internal-action events
 * reach this class only while the app is in front. Login, logout and token refresh run on a shared
 * background coroutine scope. That work reads the OAuth state, filters repeated transitions
 * through the login detector, and keeps the user service and the `evsatecService` customer number
 * in step. Most other methods forward to one service or post a bus event.
 */
package de.dravirix.app.wallet.injection

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.core.content.pm.PackageInfoCompat
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.android.core.connect.navigation.BasketType
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.delegate.SecurityDelegate
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigDelegate
import com.dravirix.moa.core.api.imagepreloading.ImagePreloadService
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuth2Delegate
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.api.updatesequence.UpdateSequenceDelegate
import com.dravirix.moa.shared.features.onboarding.sdk.OnboardingSDK
import com.dravirix.moa.wallet.WalletSDKFactory
import dagger.Lazy
import de.dravirix.app.bus.DismissDialogEvent
import de.dravirix.app.bus.InternalActionEvent
import de.dravirix.app.bus.NavigateBackEvent
import de.dravirix.app.bus.PlayingTrackEvent
import de.dravirix.app.bus.RxBus
import de.dravirix.app.bus.ShowBasketEvent
import de.dravirix.app.bus.ShowWebPageEvent
import de.dravirix.app.core.sequence.RefreshUpdateSequenceUseCase
import de.dravirix.app.dagger.Injector
import de.dravirix.app.database.DatabaseService
import de.dravirix.app.l10n.L10NService
import de.dravirix.app.services.ContextService
import de.dravirix.app.services.CookieService
import de.dravirix.app.services.InAppNavigatorService
import de.dravirix.app.services.MediaPlayerService
import de.dravirix.app.services.TrackingService
import de.dravirix.app.services.abtest.ABTestingService
import de.dravirix.app.services.oauth.OAuthService
import de.dravirix.app.utils.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class DaggerKoinBridgeImpl : KoinComponent,
    DaggerKoinBridge {

    @Inject
    lateinit var bus: RxBus

    @Inject
    lateinit var lazyDatabaseService: Lazy<DatabaseService>

    @Inject
    lateinit var lazyTrackingService: Lazy<TrackingService>

    @Inject
    lateinit var lazyMediaPlayerService: Lazy<MediaPlayerService>

    @Inject
    override lateinit var oAuthService: OAuthService

    @Inject
    lateinit var lazyAbTestingService: Lazy<ABTestingService>

    @Inject
    lateinit var lazyCookieService: Lazy<CookieService>

    @Inject
    lateinit var lazyInAppNavigatorService: Lazy<InAppNavigatorService>

    @Inject
    lateinit var contextService: ContextService

    @Inject
    lateinit var l10NService: L10NService

    /**
     * Holds the bus subscriptions while the app is foregrounded. Null means not subscribed:
     * `subscribeBusEvent` checks it to avoid a second set, and `unSubscribeBusEvent` resets it
     * after disposing.
     */
    private var busSubscription: CompositeDisposable? = null

    /**
     * Logs failures that escape a launched coroutine, instead of letting them reach the thread's
     * default uncaught-exception handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "--> coroutine failed", throwable)
        }

    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later launches from other
     * methods still run. All launched work runs on the Default dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler)
    /**
     * Each `by lazy` field is resolved on first access, so the SDKs and the Koin graph only need
     * to be ready when a method first uses them, not at construction. Kotlin's default lazy is
     * synchronized, so a first access from several scope threads at once still yields one
     * instance.
     */
    private val sdkLifecycleService by lazy { CoreSDK.sdkLifecycleService() }
    private val walletOAuthService by lazy { DravirixKoinComponent.oAuthService() }
    private val imagePreload by lazy { DravirixKoinComponent.imagePreload() }
    private val crashlyticsUtils by lazy { DravirixKoinComponent.crashlyticsUtils() }
    private val uiUpdateService by lazy { DravirixKoinComponent.audioPlayerUIUpdateService() }
    private val liveEventLoadService by lazy { WalletSDKFactory.liveEventLoadService() }
    private val localeProvider by lazy { DravirixKoinComponent.localeProvider() }
    private val userService by lazy { CoreSDK.userService() }
    private val appDataStoreService by lazy { DravirixKoinComponent.appDataStoreService() }
    private val configService by lazy { CoreSDK.configService() }
    private val tanTriggerService by lazy { DravirixKoinComponent.tanTriggerService() }
    private val appContext by lazy { DravirixKoinComponent.appContext() }
    private val evsatecService by lazy { DravirixKoinComponent.evsatecService() }
    private val translatorService by lazy { AddonSDK.translationService() }
    private val onboardingService by lazy { OnboardingSDK.onboardingService() }
    private val grafanaLoggerDelegate by lazy { DravirixKoinComponent.grafanaLoggerDelegate() }
    private val grafanaTracerDelegate by lazy { DravirixKoinComponent.grafanaTracerDelegate() }
    internal val refreshUpdateSequenceUseCase: RefreshUpdateSequenceUseCase by lazy { DravirixKoinComponent.refreshUpdateSequenceUseCase() }
    private val orderFeeCalculatorInstance by lazy { AddonSDK.orderFeeCalculator() }
    private val loginTransitionDetector by lazy { DravirixKoinComponent.loginTransitionDetector() }
    private val keyValueStore: KeyValueStore by lazy { CoreSDK.keyValueStore() }
    private val akamaiTelemetryDataProvider by lazy { DravirixKoinComponent.akamaiTelemetryProvider() }

    /**
     * Wraps this bridge and is built once on first use, so the SDK receives the same adapter every
     * time it asks the provider.
     */
    private val updateSequenceDelegate by lazy { UpdateSequenceDelegateAdapter(this) }

    /**
     * Guard for `onTokenRefresh`: it is true while one refresh job is running, so overlapping
     * calls are dropped rather than queued.
     */
    private val isTokenRefreshHandlingInProgress = AtomicBoolean(false)
    private val lastKnownMoaIdentityId = AtomicReference<Long?>(null)
    private val lastKnownDeviceDateCreate = AtomicReference<String?>(null)

    init {
        Log.d(TAG, "--> init")
        // Reading any @Inject lateinit field before this injection would throw
        // UninitializedPropertyAccessException.
        Injector.getApplicationComponent().inject(this)
    }

    override fun provideL10NService(): L10NService = l10NService

    /**
     * The provider's getters read the lazy fields and Dagger Lazy wrappers only when the SDK calls
     * them, so registering the provider here resolves none of those objects.
     */
    override fun setDelegateService() {
        Log.d(TAG, "--> setDelegateService")

        sdkLifecycleService.setDelegateService(
            object : DelegateProvider {
                override fun getOAuthDelegate(): OAuth2Delegate = this@DaggerKoinBridgeImpl.walletOAuthService

                override fun loggingService(): LoggingService = this@DaggerKoinBridgeImpl.crashlyticsUtils

                // Dagger's Lazy creates the tracking service on the first get() and returns that
                // same instance afterwards, so repeated calls share one tracker.
                override fun nativeAnalyticsTracker(): NativeAnalyticsTracker =
                    lazyTrackingService.get()

                override fun preloadImageService(): ImagePreloadService = imagePreload

                override fun securityDelegate(): SecurityDelegate = akamaiTelemetryDataProvider

                override fun experimentConfigDelegate(): ExperimentConfigDelegate =
                    lazyAbTestingService.get()

                override fun updateSequenceDelegate(): UpdateSequenceDelegate = updateSequenceDelegate

                override fun grafanaLoggerDelegate(): GrafanaLoggerDelegate = this@DaggerKoinBridgeImpl.grafanaLoggerDelegate
                override fun grafanaTracerDelegate(): GrafanaTracerDelegate = this@DaggerKoinBridgeImpl.grafanaTracerDelegate
            },
        )
    }

    override fun sendBusEvent(event: RxBus.Event) {
        bus.post(event)
    }

    override fun playAudio(
        artistId: Int,
        index: Int,
        iTunesTracks: List<String>,
    ) {
        lazyMediaPlayerService.get().configure(artistId, iTunesTracks)
        // configure must come first so that play selects from this artist's list. The player's
        // index is one-based while the wallet passes a zero-based one: index 0 plays track 1.
        lazyMediaPlayerService.get().play(index + 1, WALLET_AUDIO_COMPONENT_ID, false)
    }

    override fun stopAudio() {
        lazyMediaPlayerService.get().stop()
    }

    /**
     * Does nothing until `contextService` reports its init is done. After that it resumes OAuth,
     * records the login state, pushes the device id and push token, starts an async
     * customer-number update, tells the SDK, and subscribes to the bus.
     */
    override fun appForegrounding() {
        if (!contextService.isInitDone) {
            Log.w(TAG, "--> appForegrounding : skipping as contextService is not initialized yet")
            return
        }

        walletOAuthService.onResume()
        // Records the current login state in the detector that onLogin and onTokenRefresh later
        // query through shouldEmitLogin.
        loginTransitionDetector.initializeLoginState(hasValidLogin())
        val deviceId = lazyDatabaseService.get().deviceId
        sdkLifecycleService.storeDeviceId(deviceId!!)
        evsatecService.updateDeviceId(deviceId)
        lazyDatabaseService.get().pushToken?.let { evsatecService.updatePushToken(it) }
        // The customer number is pushed only after the async fetch, and only when the login is
        // valid and both the access token and customer id are non-blank. The lines below run
        // without waiting for it.
        scope.launch {
            val oAuthInfo = walletOAuthService.fetchAuthorizationInfo()
            if (hasValidLogin() && hasAuthorizationInfo(oAuthInfo)) {
                evsatecService.updateCustomerNumber(normalizeCustomerId(oAuthInfo.customerId))
            }
        }
        // The bus subscription is made last and removed in appBackgrounding, which pairs track and
        // internal-action handling with the foreground state. Repeated foregrounding adds no
        // duplicate subscribers.
        sdkLifecycleService.onForegrounding()
        subscribeBusEvent()
    }

    override fun appBackgrounding() {
        sdkLifecycleService.onBackgrounding()
        unSubscribeBusEvent()
    }

    /**
     * The header title comes from the localized string table. The URL's "{lang}" placeholder is
     * filled before posting, e.g. "/{lang}/orders" becomes "/de/orders" for a German UI locale.
     */
    override fun onOpenWebOrder(url: String) {
        val title = l10NService.getString("ux_order_detail_header")
        val urlWithLanguage = replaceLanguage(url)
        bus.post(ShowBasketEvent(urlWithLanguage, title, BasketType.ORDER_DATA, null))
    }

    override fun onOpenWebPage(
        url: String,
        chrome: Boolean,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    ) {
        bus.post(ShowWebPageEvent(url, chrome, launcher))
    }

    /**
     * Returns at once, because the work runs on `scope`. The login counts as valid only if the
     * OAuth state is logged in and not broken, and the fetched info has a non-blank token and
     * customer id. The detector then decides whether this is a new transition, and only then are
     * handleLogin and the customer number update called.
     */
    override fun onLogin() {
        Log.d(TAG, "--> onLogin")
        scope.launch {
            // Load customerId and accessToken.
            val oAuthInfo = walletOAuthService.fetchAuthorizationInfo()
            val hasValidLogin = hasValidLogin() && hasAuthorizationInfo(oAuthInfo)
            val customerId = normalizeCustomerId(oAuthInfo.customerId)
            val shouldEmitLogin = loginTransitionDetector.shouldEmitLogin(hasValidLogin, customerId)
            Log.d(TAG, "--> onLogin im launch loginState ${walletOAuthService.loginState.value}")
            if (!shouldEmitLogin) {
                Log.d(
                    TAG,
                    "--> onLogin skipped handleLogin() because no new valid login transition was detected " +
                        "(valid=$hasValidLogin, customerId=$customerId)",
                )
                return@launch
            }
            userService.handleLogin()
            evsatecService.updateCustomerNumber(customerId)
        }
    }

    /**
     * Resets the login detector before the other logout steps, which run in order in one
     * coroutine: the customer number is cleared with null, then the user logout runs, then the
     * OAuth sign-out.
     */
    override fun onLogout() {
        Log.d(TAG, "--> onLogout")
        scope.launch {
            Log.d(TAG, "--> onLogout im launch")
            loginTransitionDetector.resetOnLogout()
            evsatecService.updateCustomerNumber(null)
            userService.handleLogout()
            walletOAuthService.signOutPost()
        }
    }

    /**
     * compareAndSet lets only one caller flip the flag from false to true, so a second call while
     * a job runs returns at once. The flag is cleared in invokeOnCompletion, which runs whether
     * the job finishes, fails or is cancelled, so a failed refresh cannot leave the guard stuck.
     * This uses the same login test as onLogin but does not update the customer number.
     */
    override fun onTokenRefresh() {
        if (!isTokenRefreshHandlingInProgress.compareAndSet(false, true)) {
            Log.d(TAG, "onTokenRefresh: already in progress, skipping to avoid cyclic loop")
            return
        }
        scope
            .launch {
                try {
                    Log.d(TAG, "--> onTokenRefresh")
                    val oAuthInfo = walletOAuthService.fetchAuthorizationInfo()
                    val hasValidLogin = hasValidLogin() && hasAuthorizationInfo(oAuthInfo)
                    val customerId = normalizeCustomerId(oAuthInfo.customerId)
                    val shouldEmitLogin = loginTransitionDetector.shouldEmitLogin(hasValidLogin, customerId)
                    Log.d(TAG, "--> onTokenRefresh loginState ${walletOAuthService.loginState.value}")
                    if (shouldEmitLogin) {
                        Log.d(TAG, "--> onTokenRefresh detected login transition, emit handleLogin()")
                        userService.handleLogin()
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the job ends as cancelled instead of being
                    // logged as a failure; every other error is logged and swallowed.
                    if (e is CancellationException) throw e
                    Log.e(TAG, "-> onTokenRefresh failed", e)
                }
            }.invokeOnCompletion { isTokenRefreshHandlingInProgress.set(false) }
    }

    /**
     * Reacts to only two event names; an InternalActionEvent with any other name is ignored.
     */
    private fun onRefreshSDK(internalActionEvent: InternalActionEvent) {
        if (internalActionEvent.name == "RefreshKMP") {
            scope.launch {
                liveEventLoadService.loadAllLiveEventData()
            }
        } else if (internalActionEvent.name == "ToggleDynamicBarcode") {
            scope.launch {
                // Flips a stored debug flag that defaults to false: the first toggle stores true,
                // the next one stores false.
                val enabled = keyValueStore.getBoolean("debug_dynamic_barcode_client_enabled", false)
                keyValueStore.putBoolean("debug_dynamic_barcode_client_enabled", !enabled)
            }
        }
    }

    /**
     * A trackIndex of -1 marks stopped audio. Other indexes are one-based from the media player
     * and are made zero-based for the UI, e.g. trackIndex 1 maps to 0, which mirrors the +1 in
     * playAudio.
     */
    private fun onPlayingTrackEvent(playingTrackEvent: PlayingTrackEvent) {
        Log.d(TAG, "--> onPlayingTrackEvent ${playingTrackEvent.eventInfo}")
        if (playingTrackEvent.trackIndex == -1) {
            uiUpdateService.setAudioIsStopped()
        } else {
            uiUpdateService.setTrackIsPlaying(
                playingTrackEvent.artistId,
                playingTrackEvent.trackIndex - 1,
            )
        }
    }

    /**
     * A second call while subscribed does nothing, so only one handler per event type is ever
     * registered.
     */
    private fun subscribeBusEvent() {
        Log.d(TAG, "--> subscribeBusEvent")
        if (busSubscription == null) {
            busSubscription =
                CompositeDisposable().apply {
                    add(
                        bus.subscribeFor(PlayingTrackEvent::class.java, Consumer { e ->
                            onPlayingTrackEvent(e)
                        }),
                    )
                    add(
                        bus.subscribeFor(
                            InternalActionEvent::class.java,
                            Consumer { event -> onRefreshSDK(event) },
                        ),
                    )
                }
        }
    }

    /**
     * Disposing and then nulling lets the next subscribeBusEvent create a fresh
     * CompositeDisposable. When nothing is subscribed, the call only logs.
     */
    private fun unSubscribeBusEvent() {
        Log.d(TAG, "--> unSubscribeBusEvent")
        busSubscription?.dispose()
        busSubscription = null
    }

    /**
     * Replaces every occurrence of "{lang}" with the UI locale's language code; a URL without the
     * placeholder comes back unchanged.
     */
    private fun replaceLanguage(url: String): String {
        val language = localeProvider.uiLocale.language
        return url.replace("{lang}", language)
    }

    override fun watchIsLoginBroken(): Flow<Boolean> = appDataStoreService.watchIsLoginBroken()

    override suspend fun getLoginBroken(): Boolean = appDataStoreService.getLoginBroken()

    override fun configService(): ConfigService = configService

    override suspend fun getAffiliate(): String = configService.getAffiliate()

    /**
     * The refresh is subscribed on the IO scheduler, and this method returns before it finishes.
     * doFinally calls onComplete after success, error or disposal, and errors are only logged.
     */
    override fun refreshWebStoreCookies(onComplete: () -> Unit) {
        lazyCookieService
            .get()
            .forceWebShopCookieRefresh()
            .doFinally { onComplete() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.e(TAG, "--> refreshWebStoreCookies failed", it) })
    }

    /**
     * Closes any open dialog before posting the back navigation that carries the in-app links
     * leading to the wallet's TAN validation.
     */
    override fun navigateToTanValidation() {
        bus.post(DismissDialogEvent())
        val navigateList = lazyInAppNavigatorService.get().goToWalletAndOpenTanValidation()
        bus.post(NavigateBackEvent(0).setInAppLinkList(navigateList))
    }

    /**
     * Builds a version key from name and code, e.g. "2.3.1(230)", and compares it with the stored
     * key. On any difference it triggers the remote-config handling and then stores the new key.
     * Because storing comes after the trigger, a failing trigger leaves the old key in place and
     * the check repeats on the next call.
     */
    override fun checkForAppUpdateAndTriggerRemoteConfig() {
        scope
            .launch {
                val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                val versionName = packageInfo.versionName
                val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
                val versionString = "$versionName($versionCode)"
                val lastVersion = appDataStoreService.getLastAppVersion()
                if (lastVersion != versionString) {
                    CoreSDK.configService().triggerRemoteConfigChangesOnUpdate()
                    appDataStoreService.updateLastAppVersion(versionString)
                }
            }
    }

    /**
     * The flag is written asynchronously, so a getLoginBroken call made right after this may still
     * read the previous value.
     */
    override fun setLoginBroken(isBroken: Boolean) {
        scope.launch {
            appDataStoreService.setLoginBroken(isBroken)
        }
    }

    override fun triggerTanValidation() {
        tanTriggerService.triggerTanValidation()
    }

    /**
     * Both translation fetches run asynchronously with no asset file handler, and the caller gets
     * no completion signal.
     */
    override fun fetchLocalTranslationFiles(
        language: String,
        country: String,
    ) {
        scope.launch {
            translatorService.fetchLocalTranslationFiles(
                language = language,
                country = country,
                assetFileHandler = null,
            )
        }
    }

    override fun fetchAndStoreTranslatorFiles(
        fromUrl: String,
        language: String,
    ) {
        scope.launch {
            translatorService.fetchAndStoreTranslatorFiles(
                fromUrl = fromUrl,
                targetLanguage = language,
                assetFileHandler = null,
            )
        }
    }

    override fun getTranslatedString(identifier: String): String = translatorService.translate(identifier)

    override fun getTranslatedStringWithArgs(
        identifier: String,
        args: List<Any>,
    ): String = translatorService.translate(identifier, args)

    override fun updateLanguage(appLanguage: String) {
        CoreSDK.languageService().setServerLanguage(appLanguage)
    }

    override fun storeUpsProfileId(profileId: String) {
        scope.launch {
            userService.storeUpsProfile(profileId)
        }
    }

    override fun initializeEvsatec() {
        evsatecService.init()
    }

    override fun storeEvsatecInitContextData(
        moaIdentityId: Long?,
        deviceDateCreate: String?,
    ) {
        // The values are kept so they are available after this call. They are pushed to
        // `evsatecService` right away.
        lastKnownMoaIdentityId.set(moaIdentityId)
        lastKnownDeviceDateCreate.set(deviceDateCreate)
        evsatecService.updateMoaIdentityId(moaIdentityId)
        evsatecService.updateAppInstallDate(deviceDateCreate)
        // Same fetch-and-check as in appForegrounding: the customer number is set only for a valid
        // login with a non-blank token and customer id.
        scope.launch {
            val oAuthInfo = walletOAuthService.fetchAuthorizationInfo()
            if (hasValidLogin() && hasAuthorizationInfo(oAuthInfo)) {
                evsatecService.updateCustomerNumber(normalizeCustomerId(oAuthInfo.customerId))
            }
        }
    }

    override fun storeTrackingConsents(allowedConsentOptions: List<TrackingConsentOption>) {
        scope.launch {
            storeTrackingConsentsCoroutine(allowedConsentOptions)
        }
    }

    /** The consents the user permitted, kept by the SDK for every tracker. */
    private suspend fun storeTrackingConsentsCoroutine(allowedConsentOptions: List<TrackingConsentOption>) {
        CoreSDK.permissionService().savePermittedTrackingConsents(allowedConsentOptions)
    }

    /**
     * Wraps the suspend call in a CompletableFuture for callers outside coroutines. An exception
     * completes the future exceptionally instead of going to exceptionHandler.
     */
    override fun hasOnboardingBeenShown(): CompletableFuture<Boolean> =
        scope.future {
            onboardingService.hasOnboardingBeenShown()
        }

    override fun setOnboardingHasBeenShown(shown: Boolean) {
        scope.launch {
            onboardingService.setHasOnboardingBeenShown(shown)
        }
    }

    override fun orderFeeCalculator(): OrderFeeCalculator = orderFeeCalculatorInstance

    override fun sendUserProfileData() {
        scope.launch {
            // Fully qualified so the call reaches the package-level sendUserProfileData function;
            // the unqualified name would resolve to this member and recurse.
            de.dravirix.app.wallet.injection.sendUserProfileData()
        }
    }

    override fun addBreadcrumb(message: String) {
        grafanaLoggerDelegate.addBreadcrumb(message)
    }

    /**
     * Reads the current login state synchronously; a login that is marked broken counts as not
     * valid.
     */
    private fun hasValidLogin(): Boolean {
        val state = walletOAuthService.loginState.value
        return state.isLoggedIn && !state.isLoginBroken
    }

    // Blank customer ids are treated as absent.
    private fun normalizeCustomerId(customerId: String?): String? =
        if (customerId != null && customerId.isNotBlank()) customerId else null

    /**
     * Both the access token and the customer id must be non-blank, so null or "  " in either one
     * fails.
     */
    private fun hasAuthorizationInfo(oAuthInfo: OAuthInfo): Boolean =
        !oAuthInfo.accessToken.isNullOrBlank() && !oAuthInfo.customerId.isNullOrBlank()

    private companion object {
        private const val TAG = "DaggerKoinBridgeImpl"
        // Passed to the media player as the component id for wallet playback.
        private const val WALLET_AUDIO_COMPONENT_ID = "1337"
    }
}

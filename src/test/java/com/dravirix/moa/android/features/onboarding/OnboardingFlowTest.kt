/*
 * Exercises the onboarding view models through onboardingModule, with real SDK services running
 * against TestHttpServer. A host module fakes login, passes through the profile SDK's service and
 * counts vibrations. setUp clears the "onboarding shown" flag before Koin starts. Each test drives
 * a view model through its public actions, then polls its uiState with waitUntil, which idles the
 * Robolectric main looper between checks. One-time events are matched by their Invoked state. The
 * last test builds LocationScreenViewModel by hand so it can inject a throwing city service, and
 * it traps uncaught exceptions while it runs.
 */
package com.dravirix.moa.android.features.onboarding

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.features.onboarding.favoriteartists.FavoriteArtistsViewModel
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId
import com.dravirix.moa.android.features.onboarding.location.LocationScreenViewModel
import com.dravirix.moa.android.features.onboarding.login.LoginViewModel
import com.dravirix.moa.android.features.onboarding.login.models.LoginError
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.onboarding.di.onboardingModule
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflowStep
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflowViewModel
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.shared.SharedSdkTestEnvironment
import com.dravirix.moa.shared.features.onboarding.api.city.OnboardingCityService
import com.dravirix.moa.shared.features.onboarding.sdk.OnboardingSDK
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    /** The app's login screen, profile service and haptics, as the app's Koin modules hand them in. */
    private val loginIntent = Intent("test.LOGIN")
    /**
     * Read on every handleLoginResult call, so a test can switch the outcome between two results.
     */
    private var loginSucceeds = true
    /**
     * Incremented by the fake haptic service, so the artists test can count feedback.
     */
    private var vibrations = 0
    private lateinit var server: TestHttpServer

    @Before
    fun setUp() {
        server = SharedSdkTestEnvironment.start()
        // Clearing the flag first lets the workflow test's final assertion show that finishing the
        // workflow set it.
        runBlocking { OnboardingSDK.onboardingService().setHasOnboardingBeenShown(false) }
        val hostModule = module {
            // factory gives a new fake on each resolve, but every fake reads the same test fields.
            factory<LoginHelper> {
                object : LoginHelper {
                    /**
                     * Never reports an authenticated user, so the login step is not skipped for
                     * that reason.
                     */
                    override suspend fun isUserAuthenticated() = false
                    override suspend fun provideLoginIntent() = loginIntent
                    override suspend fun handleLoginResult(data: Intent) =
                        if (loginSucceeds) Result.success(Unit) else Result.failure(IllegalStateException("denied"))
                }
            }
            single<UserProfileService> { ProfileSDK.userProfileService() }
            single<DeviceHapticFeedbackService> {
                object : DeviceHapticFeedbackService {
                    override fun vibrate() {
                        vibrations++
                    }
                }
            }
        }
        startKoin {
            // Definitions that need a Context get the Robolectric application.
            androidContext(RuntimeEnvironment.getApplication())
            modules(onboardingModule, hostModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `workflow asks before skipping the login, then runs to its end once`() {
        val viewModel = KoinPlatform.getKoin().get<OnboardingWorkflowViewModel>()

        viewModel.start()
        // start sets the step asynchronously, so the test waits for any step before checking which
        // one it is.
        waitUntil { viewModel.uiState.value.workflowStep != null }
        assertEquals(OnboardingWorkflowStep.LOGIN, viewModel.uiState.value.workflowStep)
        // The first step offers no way back.
        assertFalse(viewModel.uiState.value.canGoBack)

        // Skipping login is not immediate: it raises a confirm dialog and the step stays at LOGIN.
        viewModel.onSkip()
        waitUntil { viewModel.uiState.value.showLoginSkipDialog }
        assertEquals(OnboardingWorkflowStep.LOGIN, viewModel.uiState.value.workflowStep)

        viewModel.onConfirmSkipLogin()
        waitUntil { viewModel.uiState.value.workflowStep == OnboardingWorkflowStep.NOTIFICATIONS }
        assertFalse(viewModel.uiState.value.showLoginSkipDialog)
        // After the confirmation the workflow is on NOTIFICATIONS with segment 1 and progress 1f,
        // so the next onContinue finishes it.
        assertEquals(1, viewModel.uiState.value.currentSegment)
        assertEquals(1f, viewModel.uiState.value.progress)

        viewModel.onContinue()
        waitUntil { viewModel.uiState.value.onFinishWorkflow is OneTimeEvent.Invoked }
        (viewModel.uiState.value.onFinishWorkflow as OneTimeEvent.Invoked).onConsumed()
        assertEquals(OneTimeEvent.Consumed, viewModel.uiState.value.onFinishWorkflow)
        assertTrue(runBlocking { OnboardingSDK.onboardingService().hasOnboardingBeenShown() })
    }

    @Test
    fun `login step opens the app's login and reports its outcome`() {
        val viewModel = KoinPlatform.getKoin().get<LoginViewModel>()

        // The click emits the login intent as a one-time event and keeps loading on until a result
        // comes back.
        viewModel.onLoginClick()
        waitUntil { viewModel.uiState.value.openLoginEvent is OneTimeEvent.Invoked }
        assertEquals(loginIntent, (viewModel.uiState.value.openLoginEvent as OneTimeEvent.Invoked).data)
        assertTrue(viewModel.uiState.value.isLoginLoading)

        loginSucceeds = false
        // Even though the result code is OK, handleLoginResult now fails. The view model reports
        // that failure as UNKNOWN_ERROR and turns loading off.
        viewModel.onLoginActivityResult(Activity.RESULT_OK, Intent())
        waitUntil { viewModel.uiState.value.loginFailedEvent is OneTimeEvent.Invoked }
        assertEquals(LoginError.UNKNOWN_ERROR, (viewModel.uiState.value.loginFailedEvent as OneTimeEvent.Invoked).data)
        assertFalse(viewModel.uiState.value.isLoginLoading)

        loginSucceeds = true
        // Same result code as before, but now the login succeeds.
        viewModel.onLoginActivityResult(Activity.RESULT_OK, Intent())
        waitUntil { viewModel.uiState.value.loginSuccessEvent is OneTimeEvent.Invoked }
    }

    @Test
    fun `artists step shows the recommended artists and enables continue once one is picked`() {
        // Three items: the event item is dropped, and both artists are kept. As the expected names
        // Band and Solo show, one is read from its artist object and the other from uuid and
        // title.
        server.route("/experience/onboarding/artists") {
            TestHttpServer.Answer.json(
                """{"id":"page-1","items":[
                  {"type":"artist","artist":{"artistId":"a-1","artistName":"Band"},"artwork":{"square":"https://img.test/a1.jpg"}},
                  {"type":"event","title":"not an artist"},
                  {"type":"artist","uuid":"a-2","title":"Solo"}]}""",
            )
        }
        val viewModel = KoinPlatform.getKoin().get<FavoriteArtistsViewModel>()

        // Waits on both size and isLoading, because the list can fill before loading is cleared.
        waitUntil { viewModel.uiState.value.artists.size == 2 && !viewModel.uiState.value.isLoading }
        assertEquals(listOf("Band", "Solo"), viewModel.uiState.value.artists.map { it.name })
        assertFalse(viewModel.uiState.value.isContinueEnabled)

        // Picking one artist enables continue, adds the artist to selectedArtists and vibrates
        // once.
        viewModel.toggleArtistSelection(ArtistId("a-2"))
        waitUntil { viewModel.uiState.value.isContinueEnabled }
        assertEquals(listOf(ArtistId("a-2")), viewModel.uiState.value.selectedArtists.map { it.id })
        assertEquals(1, vibrations)

        viewModel.onContinueClicked()
        waitUntil { viewModel.uiState.value.shouldContinue }
    }

    @Test
    fun `a city service that throws marks the cities unavailable without crashing the app`() {
        val crashes = mutableListOf<Throwable>()
        // The previous handler is saved here and restored in finally, so the trap does not affect
        // other tests.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // `by` delegates every other member to the SDK's city service, and only loadTopCities
            // is overridden to throw.
            val cityService = object : OnboardingCityService by OnboardingSDK.onboardingCityService() {
                override suspend fun loadTopCities(language: String) = throw IllegalStateException("no cities")
            }
            // Built by hand so the throwing service can be passed in. The first argument is
            // resolved from Koin by its parameter type.
            val viewModel = LocationScreenViewModel(
                KoinPlatform.getKoin().get(),
                cityService,
                CoreSDK.languageService(),
                AddonSDK.trackingService(),
                SavedStateHandle(),
            )

            viewModel.onChooseCityClicked()
            // The load has ended once the view model runs no coroutine any more.
            waitUntil {
                viewModel.uiState.value.chooseCitiesUiState.isCitiesUnavailable &&
                    viewModel.viewModelScope.coroutineContext[Job]!!.children.none()
            }
            // Any exception that reaches a thread's default handler is collected in crashes, so an
            // empty list means nothing escaped.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // A 5 s deadline polled every 20 ms gives about 250 rounds.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Re-checks the condition after the loop, so a timeout fails as an assertion instead of
        // returning quietly.
        assertTrue(condition())
    }
}

package de.dravirix.app

import android.Manifest
import android.app.Activity
import android.content.Context
import com.dravirix.moa.android.features.onboarding.OnboardingActivity
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingContentActivity
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import de.dravirix.app.StandInApp.allWindows
import de.dravirix.app.StandInApp.await
import de.dravirix.app.StandInApp.awaitTexts
import de.dravirix.app.StandInApp.click
import de.dravirix.app.StandInApp.started
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.activities.StandInBackend
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.norrorel.cm_sdk_android_v3.CMPManager
import net.norrorel.cm_sdk_android_v3.WebViewManager
import robostart.StartRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The consent layer and the onboarding flow as the app's start opens them (StartActivity's TrackingConsent and
 * OnBoarding states), against the backend stand-in (stubs/server). The device is one whose context an earlier
 * start created (its id and StartActivity's "createContextDone"), so the start runs past its device check.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class OnboardingAndConsentTest {

    companion object {
        private val base get() = StandInBackend.base

        @JvmStatic @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic @AfterClass
        fun stopServer() = StandInBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun resumeBehindTheDeviceCheck() {
        // Frames run as the clock advances: unpaused, the loading spinner's endless animation keeps each idle going.
        ShadowChoreographer.setPaused(true)
        // The app's services read the context of the Dagger graph, which the process keeps from its first application.
        val context = Injector.getApplicationComponent().appContext()
        StartRunner.writeCreatedDevice(context, "device-1")
    }

    /** Each test gets a new application: its Koin stops, and the next one builds its own Dagger graph. */
    @After
    fun stopTheApplication() {
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    @Test
    fun startShowsTheServersConsentLayerKeepsTheChoiceAndGoesOnToTheOnboarding() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val consentIntent = started(start.get())
        assertEquals(TrackingContentActivity::class.java.name, consentIntent.component?.className)
        start.pause().stop()
        val consent = Robolectric.buildActivity(TrackingContentActivity::class.java, consentIntent).setup().get()
        StandInApp.idle(allWindows)

        // Robolectric's WebView loads no page: the test reads the page the layer asked for and answers as it does.
        val manager = KoinPlatform.getKoin().get<TrackingConsentController>().consentManagerInstance
        val webView = (CMPManager::class.java.getDeclaredField("webViewManager").apply { isAccessible = true }
            .get(manager) as WebViewManager).webView
        val layerUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(layerUrl, layerUrl.startsWith("$base/consent?cdid="))
        val page = URL(layerUrl).readText()
        assertTrue(page.contains("Alle akzeptieren") && page.contains("Statistik"))
        shadowOf(webView).webViewClient.onPageFinished(webView, layerUrl)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val bridge = shadowOf(webView).getJavascriptInterface("cmpToSDK")
        bridge.javaClass.getDeclaredMethod("sendStatus", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "c-all", """{"cmpString":"c-all","purposeConsents":{"c1":true,"c2":true,"c3":false}}""")

        await(allWindows, { "the consent screen finished" }) { consent.isFinishing }
        await(allWindows, { "the consent stored" }) { runBlocking { CoreSDK.permissionService().getPermittedTrackingConsents() }.isNotEmpty() }
        assertEquals(
            listOf(TrackingConsentOption.ESSENTIAL, TrackingConsentOption.FUNCTIONAL),
            runBlocking { CoreSDK.permissionService().getPermittedTrackingConsents() },
        )
        shadowOf(start.get()).receiveResult(consentIntent, Activity.RESULT_CANCELED, null)
        start.restart().resume()
        assertEquals(OnboardingActivity::class.java.name, started(start.get()).component?.className)
        // The tracker follows the choice: with functional consent the app's events reach it.
        assertTrue(Injector.getApplicationComponent().trackingService().isTrackingEnabled)
    }

    @Test
    fun startOpensTheOnboardingWhoseLoginStepCanBeSkippedToThePushStep() {
        // The consent layer's stored choice, as an earlier start left it.
        app.getSharedPreferences("cm_sdk_android_v3", Context.MODE_PRIVATE).edit().putString("consent_string", "c-all").commit()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val onboardingIntent = started(start.get())
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
        start.pause().stop()
        Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()

        awaitTexts(allWindows, "Log in")
        click(allWindows, "Skip")
        awaitTexts(allWindows, "Skip login?")
        click(allWindows, "Continue without login")
        awaitTexts(allWindows, "Turn on notifications")
    }
}

package de.dravirix.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dravirix.moa.android.features.onboarding.OnboardingActivity
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingContentActivity
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.database.DatabaseService
import de.dravirix.app.activities.StandInBackend
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.norrorel.cm_sdk_android_v3.CMPManager
import net.norrorel.cm_sdk_android_v3.WebViewManager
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
import org.robolectric.RobolectricTestRunner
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
@RunWith(RobolectricTestRunner::class)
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
        context.getSharedPreferences(DatabaseService.UUID_KEY, Context.MODE_PRIVATE).edit().putString(DatabaseService.UUID_KEY, "device-1").commit()
        context.getSharedPreferences(context.packageName + ".SharedPreferencesService", Context.MODE_PRIVATE).edit()
            .putBoolean("createContextDone", true).commit()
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
        val consentIntent = nextStarted(start.get())
        assertEquals(TrackingContentActivity::class.java.name, consentIntent.component?.className)
        start.pause().stop()
        val consent = Robolectric.buildActivity(TrackingContentActivity::class.java, consentIntent).setup().get()
        frame()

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

        waitUntil { consent.isFinishing }
        waitUntil { runBlocking { CoreSDK.permissionService().getPermittedTrackingConsents() }.isNotEmpty() }
        assertEquals(
            listOf(TrackingConsentOption.ESSENTIAL, TrackingConsentOption.FUNCTIONAL),
            runBlocking { CoreSDK.permissionService().getPermittedTrackingConsents() },
        )
        shadowOf(start.get()).receiveResult(consentIntent, Activity.RESULT_CANCELED, null)
        start.restart().resume()
        assertEquals(OnboardingActivity::class.java.name, nextStarted(start.get()).component?.className)
    }

    @Test
    fun startOpensTheOnboardingWhoseLoginStepCanBeSkippedToThePushStep() {
        // The consent layer's stored choice, as an earlier start left it.
        app.getSharedPreferences("cm_sdk_android_v3", Context.MODE_PRIVATE).edit().putString("consent_string", "c-all").commit()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val onboardingIntent = nextStarted(start.get())
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
        start.pause().stop()
        Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()

        waitUntil { "ux_onboarding_login_button" in texts() }
        click("ux_onboarding_skip_title")
        waitUntil { "ux_onboarding_login_skip_dialog_title" in texts() }
        click("ux_onboarding_login_skip_dialog_skip_button")
        waitUntil { "ux_onboarding_push_button_activate" in texts() }
    }

    private fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(from).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out on: ${texts()}", System.currentTimeMillis() < deadline)
            frame()
        }
    }

    /** Runs the main looper, then lays out the windows' Compose content (Robolectric draws no frames). */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach { root ->
            views(root).filterIsInstance<RootForTest>().forEach { (it as View).requestLayout() }
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            root.layout(root.left, root.top, root.right, root.bottom)
        }
        Thread.sleep(30)
    }

    /** The root views of all windows (activities and dialogs). */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(): List<SemanticsNode> = roots().flatMap { views(it) }.filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(): List<String> = nodes().flatMap { it.texts() }

    private fun click(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            .config[SemanticsActions.OnClick].action?.invoke()
        frame()
    }
}

package de.dravirix.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingContentActivity
import com.dravirix.moa.service.sunset.SunsetServiceFactory
import de.dravirix.app.activities.AppFrameActivity
import de.dravirix.app.activities.BasketWebViewActivity
import de.dravirix.app.activities.ErrorscreenPageActivity
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.bus.InAppLinkEvent
import de.dravirix.app.core.observability.StartupSpanHolder
import de.dravirix.app.dagger.Injector
import de.dravirix.app.features.timeslots.TimeslotsActivity
import kotlinx.coroutines.runBlocking
import de.dravirix.app.services.QueueItContinuesWaitingRoomService
import org.junit.After
import org.junit.AfterClass
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.java.KoinJavaComponent
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robostart.StartRunner
import robostart.UiInspector
import java.io.File

/**
 * The start of the app: DravirixApplication.onCreate builds the Dagger graph, starts Koin and
 * configures the SDKs on the one backend setting; StartActivity then runs its start against the backend
 * stand-in (stubs/server/Server.java), launched as the launcher does.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
// the links' tests come last: the images they load stay cached in the process, and the resumed start counts its requests
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ApplicationStartTest {

    companion object {
        private val baseUrl get() = StandInBackend.base
        /** The server's line per request: "METHOD URI -> code". */
        private val requests get() = StandInBackend.requests

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The stand-in's data with flags of this test's own: the wallet's sunset (phase two) is on.
            val data = kotlin.io.path.createTempDirectory("data").toFile().also { File("stubs/server/data").copyRecursively(it) }
            File(data, "flags.json").writeText("""{"f": {"sunset_phase_two_active": {"t": 0, "v": {"b": true}}}}""")
            StandInBackend.start(data)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = StandInBackend.stop()

        private fun launch(): Intent {
            val app = RuntimeEnvironment.getApplication()
            return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
    }

    /** Each test gets a new application, which starts Koin again and builds its own Dagger graph. */
    @After
    fun stopKoinOfTheApplication() {
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    @Test
    fun applicationConfiguresEverySdkOnTheBackendSetting() {
        assertNotNull(Injector.getApplicationComponent())
        assertNotNull(KoinPlatform.getKoinOrNull())
        val config = CoreSDK.sdkLifecycleService().getSDKConfiguration()
        assertEquals(baseUrl, config.crmApiConfig?.baseUrl)
        assertEquals(baseUrl, config.messageHubApiConfig?.baseUrl)
        assertEquals(baseUrl, config.offerCreationApiConfig?.baseUrl)
    }

    /** As on a device, the manifest's providers run with the process: androidx.startup's EmbraceInitializer starts Embrace and the start's span. */
    @Test
    fun embraceHoldsTheStartSpan() {
        assertTrue(StartupSpanHolder.rootSpan!!.isRecording())
    }

    /** The flags load from the stand-in on the app's PelriVan key setting, and the wallet's sunset follows its flag. */
    @Test
    fun theWalletsSunsetFollowsTheFlagOfTheStandIn() {
        val sunset = SunsetServiceFactory.sunsetService()
        runBlocking { sunset.awaitHydrated(10_000) }
        assertTrue(sunset.isPhaseTwoActive())
    }

    @Test
    fun startActivityRegistersTheOperationsInItsFirstState() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val environment = Injector.getApplicationComponent().defaultEnvironment()
        assertNotNull(environment.getOperation("ensureLoggedIn"))
        assertNotNull(environment.getOperation("askPermission"))
    }

    @Test
    fun firstStartWithoutPlayServicesEndsOnTheAppsDeviceNotSupportedPage() {
        val screen = StartRunner.follow(launch(), 60_000).last()

        assertEquals(ErrorscreenPageActivity::class.java, screen.javaClass)
        assertTrue(UiInspector.visibleTexts(screen.window.decorView).contains("This device is not supported"))
    }

    /** The stand-in answers each request of the resumed start, the welcome overlay's button routes its link home, and a click there opens one page. */
    @Test
    fun resumedStartGoesThroughTheInitContextToTheHomeFrameWithTheServersHomeSection() {
        StartRunner.writeResumeState(RuntimeEnvironment.getApplication())
        requests.clear()

        val screens = StartRunner.follow(launch(), 60_000)

        val home = screens.single { it is HomeAppFrameActivity }
        assertTrue(screens.first().isFinishing)
        assertTrue(UiInspector.visibleTexts(home.window.decorView).contains("Tickets und Events"))
        // the start's QueueIt step took the stand-in's waiting-room settings
        val queueIt = StartActivity::class.java.getDeclaredField("lazyQueueItContinuesWaitingRoomService").apply { isAccessible = true }
        assertEquals("$baseUrl/queue", (queueIt.get(screens.first()) as dagger.Lazy<*>).get().let { it as QueueItContinuesWaitingRoomService }.waitingRoomDomain)
        val overlay = screens.last()
        assertTrue(UiInspector.clickComposeText(overlay.window.decorView, "OK"))
        val routed = { requests.any { it.startsWith("POST /biz-war/routing") } }
        repeat(100) { if (!overlay.isFinishing || !routed()) { UiInspector.idle(50); Thread.sleep(20) } }
        assertTrue(overlay.isFinishing && routed() && requests.any { it.startsWith("GET /img/final.jpg ") })
        assertEquals(emptyList<String>(), requests.filterNot { it.matches(Regex(".* -> (2\\d\\d|304)")) })
        // back on the home frame, one click opens one page: one section request, one started screen
        StartRunner.close(overlay)
        while (shadowOf(home).nextStartedActivity != null) { }
        requests.clear()
        UiInspector.views(home.window.decorView).first { it.contentDescription == "Final" }.performClick()
        val pages = mutableListOf<String?>()
        repeat(40) { UiInspector.idle(50); Thread.sleep(25); generateSequence { shadowOf(home).nextStartedActivity }.forEach { pages += it.component?.className } }
        assertEquals(listOf(AppFrameActivity::class.java.name), pages)
        assertEquals(1, requests.count { it.startsWith("GET /biz-war/section/event/1001") })
    }

    /** Follows a link another app sends (a VIEW intent, to the activity the manifest names for it) through the resumed start. */
    private fun followLink(link: String): List<Activity> {
        StartRunner.writeResumeState(RuntimeEnvironment.getApplication())
        requests.clear()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        return StartRunner.follow(view.setClassName(target.packageName, target.name), 60_000)
    }

    @Test
    fun theLinkFromOutsideOpensItsPageAndStoresItsCampaign() {
        val page = followLink("https://app.dravirix.example/event/1001?utm_source=mail&utm_campaign=spring").last()

        assertEquals(AppFrameActivity::class.java, page.javaClass)
        assertTrue(UiInspector.visibleTexts(page.window.decorView).contains("Tickets ab 45,00 €"))
        assertEquals(mapOf("utm_source" to "mail", "utm_campaign" to "spring"), KoinJavaComponent.get<DeeplinkUtmHolder>(DeeplinkUtmHolder::class.java).params)
    }

    /** The explore tab takes the city of a link when it opens for it, and of a further link while it is on screen. */
    @Test
    fun theExploreLinksLoadTheirCitysFeed() {
        followLink("dravirixapp://explore/city?cityId=c1")
        assertTrue(requests.toString(), requests.any { it.contains("/city/en?") && it.contains("cityId=c1") })

        Injector.getApplicationComponent().rxBus().post(InAppLinkEvent("dravirixapp://explore/city?cityId=c2"))
        repeat(100) { if (requests.none { it.contains("cityId=c2") }) { UiInspector.idle(50); Thread.sleep(20) } }
        assertTrue(requests.toString(), requests.any { it.contains("/city/en?") && it.contains("cityId=c2") })
    }

    @Test
    fun thePrivacyLinkOpensTheConsentSettingsOfAUserWhoHasChosen() {
        val consent = followLink("dravirix://app.dravirix.example/privacy").last()

        assertEquals(TrackingContentActivity::class.java, consent.javaClass)
        assertTrue(consent.intent.getBooleanExtra("KEY_JUMP_TO_SETTINGS", false))
    }

    /**
     * A link the routing answers with a timeslot series opens the series' booking, which stays open under the daily
     * overlay; tickets the basket takes lead on to the checkout: its sign-in, then the basket.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theTimeslotLinkOpensItsSeries() {
        val screens = followLink("dravirix://app.dravirix.example/timeslot")

        val booking = screens.single { it is TimeslotsActivity && it.intent.extras.toString().contains("ts-zoo") }
        assertTrue(screens.toString(), !booking.isFinishing && screens.none { it is StartActivity && it !== screens.first() })
        if (screens.last() !== booking) StartRunner.close(screens.last())
        // The booking's loading spinner animates without end: its frames run as the clock advances.
        ShadowChoreographer.setPaused(true)
        val root = booking.window.decorView
        StandInApp.awaitTexts(root, "Nachmittag")
        StandInApp.click(root, "Nachmittag")
        StandInApp.awaitTexts(root, "EUR18.00")
        StandInApp.addTickets(root, "Erwachsene", "1 tickets for EUR20.00", "2 tickets for EUR38.00")
        StandInApp.click(root, "2 tickets for EUR38.00")
        val login = StandInApp.started(booking)
        assertTrue(login.data.toString().startsWith("$baseUrl/auth/authorize"))
        // The stand-in's sign-in page signs the test user in and redirects to the app with the code.
        val controller = StartRunner.controllers[booking]!!
        controller.pause()
        shadowOf(booking).receiveResult(login, Activity.RESULT_OK, Intent().setData(StandInBackend.signIn(login.data.toString())))
        controller.resume()
        val basket = StandInApp.started(booking)
        assertTrue(basket.toString(), basket.component?.className == BasketWebViewActivity::class.java.name)
    }
}

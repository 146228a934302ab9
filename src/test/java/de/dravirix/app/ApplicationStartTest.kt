package de.dravirix.app

import android.content.Intent
import android.os.Looper
import com.dravirix.moa.core.CoreSDK
import de.dravirix.app.activities.ErrorscreenPageActivity
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import de.dravirix.app.services.QueueItContinuesWaitingRoomService
import org.junit.After
import org.junit.AfterClass
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robostart.StartRunner
import robostart.UiInspector
import java.io.File

/**
 * The start of the app: DravirixApplication.onCreate builds the Dagger graph, starts Koin and
 * configures the SDKs on the one backend setting; StartActivity then runs its start against the backend
 * stand-in (stubs/server/Server.java), launched as the launcher does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravirixApplication::class)
class ApplicationStartTest {

    companion object {
        private lateinit var server: Process
        private lateinit var baseUrl: String
        /** The server's line per request: "METHOD URI -> code". */
        private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/server/Server.java", "0").start()
            val out = server.inputStream.bufferedReader()
            baseUrl = generateSequence { out.readLine() }.first { it.startsWith("LISTENING ") }.removePrefix("LISTENING ")
            Thread { out.forEachLine { requests += it } }.apply { isDaemon = true }.start()
            System.setProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL, baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL)
            server.destroy()
        }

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

    /** The stand-in answers each request of the resumed start, and the welcome overlay's button routes its link home. */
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
    }
}

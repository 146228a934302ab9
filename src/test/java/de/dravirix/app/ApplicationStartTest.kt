package de.dravirix.app

import android.os.Looper
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.network.TestHttpServer
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import org.junit.After
import org.junit.AfterClass
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start of the app: DravirixApplication.onCreate builds the Dagger graph, starts Koin and
 * configures the SDKs on the one backend setting; StartActivity then runs its first state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravirixApplication::class)
class ApplicationStartTest {

    companion object {
        private lateinit var server: TestHttpServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = TestHttpServer()
            System.setProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL)
            server.close()
        }
    }

    /** Each test gets a new application, which starts Koin again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun applicationConfiguresEverySdkOnTheBackendSetting() {
        assertNotNull(Injector.getApplicationComponent())
        assertNotNull(KoinPlatform.getKoinOrNull())
        val config = CoreSDK.sdkLifecycleService().getSDKConfiguration()
        assertEquals(server.baseUrl, config.crmApiConfig?.baseUrl)
        assertEquals(server.baseUrl, config.messageHubApiConfig?.baseUrl)
        assertEquals(server.baseUrl, config.offerCreationApiConfig?.baseUrl)
    }

    @Test
    fun startActivityRegistersTheOperationsInItsFirstState() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val environment = Injector.getApplicationComponent().defaultEnvironment()
        assertNotNull(environment.getOperation("ensureLoggedIn"))
        assertNotNull(environment.getOperation("askPermission"))
    }
}

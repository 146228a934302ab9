/*
 * Runs the wallet's ticket sync against a separate server process started from
 * stubs/server/Server.java, with no routes set in the test. setUp starts the process and reads the
 * base URL it prints. It then configures the SDK itself, without WalletTestEnvironment, giving it
 * only a remote config base URL, a delegate provider for C-1 and the language "de". The test
 * fetches the remote config from that server before loading, and the load uses the service URLs it
 * supplies. tearDown destroys the process.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.core.CoreSDKAndroidSetup
import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx
import java.io.File

/** The wallet's ticket sync against the backend stand-in (stubs/server), configured only by its remote config. */
@RunWith(RobolectricTestRunner::class)
class WalletStandInServerTest {

    private lateinit var server: Process
    private lateinit var base: String

    @Before
    fun setUp() {
        // Launches the source file with the java binary of the running JVM; the path is relative
        // to the working directory, and stderr is merged into stdout.
        server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/server/Server.java", "0")
            .redirectErrorStream(true).start()
        // Blocks until the process prints its first line and takes the text after "LISTENING " as
        // the base URL.
        base = server.inputStream.bufferedReader().readLine().removePrefix("LISTENING ")
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        // A plain client with no scheme rewriting, unlike the shared environment's.
        CoreSDKAndroidSetup.setPreconfiguredOkHttpClient(OkHttpClient())
        val sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository()
        sdkConfigRepository.setSDKConfiguration(
            SDKConfiguration(showNetworkLogs = false, remoteConfigApiConfig = SDKApiConfiguration(baseUrl = base)),
        )
        sdkConfigRepository.setDelegateProvider(TestDelegateProvider(customerId = "C-1"))
        sdkConfigRepository.setServerLanguage("de")
        runBlocking {
            WalletSDKDataFactory.localDBSource().removeLocalEvents()
            CoreSDKDataFactory.coreDBSource().storeCustomerInfo("C-1", null, null, null)
        }
    }

    @After
    fun tearDown() {
        server.destroy()
    }

    @Test
    fun `the customer's passes and order tickets from the server become the event's tickets`() = runBlocking {
        // Must succeed first, because the service URLs the load uses come from this remote config.
        assertTrue(CoreSDKDataFactory.remoteConfigRepository().fetchAndStoreRemoteConfig().isSuccess)

        val load = WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val groups = WalletSDKFactory.ticketService().watchTicketGroups("1001").first()

        assertEquals(ServiceResult.Success(Unit), load)
        assertEquals(listOf(TicketGroupingType.active), groups.map { it.groupingType })
        // The single active group holds the order ticket "3" and the pass tickets "T1" and "T2",
        // in that order.
        assertEquals(listOf("3", "T1", "T2"), groups.single().tickets.map { it.tdlTicketId })
        assertEquals("Final", WalletSDKFactory.liveEventService().getLiveEvent("1001")?.name)
        assertEquals(emptyList<Any>(), WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1002").first())
    }
}

/*
 * Checks that the wallet loads on the core SDK's foreground event, and that a login replaces the
 * stored wallet with the new customer's. setUp starts the shared environment with its default
 * configuration, clears stored events and device data, stores customer C-1 and answers orders with
 * an empty list. Each test routes the passes itself. Results are read by polling with waitFor,
 * because both events start their loads in the background.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's reaction to the app lifecycle events the core SDK sends. */
@RunWith(RobolectricTestRunner::class)
class WalletLifecycleTest {

    private lateinit var server: TestHttpServer

    @Before
    fun setUp() = runBlocking {
        server = TestHttpServer()
        WalletTestEnvironment.start(server)
        WalletSDKDataFactory.localDBSource().removeLocalEvents()
        WalletSDKDataFactory.localDBSource().resetDeviceDataOnLogout()
        CoreSDKDataFactory.coreDBSource().storeCustomerInfo("C-1", null, null, null)
        server.route("/ots/v1/orders") { Answer.json("[]") }
    }

    @After
    fun tearDown() {
        CoreSDK.sdkLifecycleService().onBackgrounding()
        WalletTestEnvironment.stop()
        server.close()
    }

    @Test
    fun `coming to the foreground loads the wallet`() = runBlocking {
        server.route("/ps/v1/passes") { Answer.json("[${pass("P-21", "T-21", "2001")}]") }
        WalletSDKFactory.ticketService()

        CoreSDK.sdkLifecycleService().onForegrounding()

        // Polls until the event from the pass exists; its name "Final" comes from the pass's event
        // block.
        val event = waitFor { WalletSDKFactory.liveEventService().getLiveEvent("2001") }
        assertEquals("Final", event.name)
    }

    @Test
    fun `a login drops the previous customer's wallet and loads the new one`() = runBlocking {
        server.route("/ps/v1/passes") { Answer.json("[${pass("P-22", "T-22", "2002")}]") }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        // Re-routed after the first load, so the sync triggered by the login gets only P-23 for
        // event 2003.
        server.route("/ps/v1/passes") { Answer.json("[${pass("P-23", "T-23", "2003")}]") }

        CoreSDK.userService().handleLogin()

        // Waits for the new customer's event first, so the check that 2002 is gone runs after the
        // reload.
        waitFor { WalletSDKFactory.liveEventService().getLiveEvent("2003") }
        assertNull(WalletSDKFactory.liveEventService().getLiveEvent("2002"))
    }

    /**
     * Calls read once, then again every 50 ms while it gives null; withTimeout throws if no value
     * comes within 10 seconds, which fails the test.
     */
    private suspend fun <T : Any> waitFor(read: suspend () -> T?): T = withTimeout(10_000) {
        var value = read()
        while (value == null) {
            delay(50)
            value = read()
        }
        value
    }

    /**
     * Same pass shape as WalletTestPasses.pass, but with state fixed to "assigned",
     * repersonalizationAllowed false and no extra fields.
     */
    private fun pass(passId: String, ticketId: String, event: String) =
        """{"passId":"$passId","event":{"name":"Final","startDate":"2027-06-01T20:00:00","timeZone":"Europe/Berlin"},
        "state":"assigned","tdlEventId":"$event","tdlOrderId":"O1","tanRequired":false,"tdlTicketId":"$ticketId",
        "claimAllowed":false,"unmappedData":false,"resaleAllowed":false,"returnAllowed":false,"tdlPositionId":"1",
        "withdrawAllowed":false,"cancellationAllowed":false,"repersonalizationAllowed":false,
        "holderId":"C-1","purchaserId":"C-1"}"""
}

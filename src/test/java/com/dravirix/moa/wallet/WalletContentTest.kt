/*
 * Exercises the wallet's event lists, event content, cancellation, order info, message hub and
 * dynamic barcodes through WalletSDKFactory against a local TestHttpServer. Before each test,
 * setUp starts the shared test environment with a configuration that adds a message hub base under
 * the server's "/mhs" path. It also clears stored events and device data, stores customer C-1, and
 * answers orders and passes with empty lists, which tests re-route when they need content. A test
 * loads data with loadAllLiveEventData or a foreground event, then reads results from the SDK's
 * flows, waiting with timeouts where work finishes in the background. tearDown sends the
 * backgrounding event, restores a plain HTTP client and closes the server.
 */
package com.dravirix.moa.wallet

import android.os.Looper
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.wallet.WalletTestPasses.pass
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import com.dravirix.moa.walletui.domain.usecases.messagehub.ReloadMessageHubMessagesUseCase
import com.dravirix.moa.walletui.domain.usecases.messagehub.WatchMessagesUseCase
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenViewModel
import java.util.Locale
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Events, orders, messages and barcodes of the wallet through WalletSDKFactory. */
@RunWith(RobolectricTestRunner::class)
class WalletContentTest {

    /**
     * Created anew in each setUp and closed in tearDown, so routes and recorded requests do not
     * carry over between tests.
     */
    private lateinit var server: TestHttpServer

    @Before
    fun setUp() = runBlocking {
        server = TestHttpServer()
        // The configuration given here replaces the environment's default one, so only the message
        // hub base comes from it; the stored remote config still points the other services at this
        // server.
        WalletTestEnvironment.start(
            server,
            SDKConfiguration(showNetworkLogs = false, messageHubApiConfig = SDKApiConfiguration(baseUrl = "${server.baseUrl}/mhs")),
        )
        // Cleared because the SDK's database may still hold what an earlier test synced.
        WalletSDKDataFactory.localDBSource().removeLocalEvents()
        WalletSDKDataFactory.localDBSource().resetDeviceDataOnLogout()
        // C-1 is the same id the environment's delegate provider gets and the one the pass JSON
        // names as holder and purchaser.
        CoreSDKDataFactory.coreDBSource().storeCustomerInfo("C-1", null, null, null)
        // Default empty answers, so a sync started by any test finds both routes; a test replaces
        // them by routing the same path again.
        server.route("/ots/v1/orders") { Answer.json("[]") }
        server.route("/ps/v1/passes") { Answer.json("[]") }
    }

    @After
    fun tearDown() {
        // Counterpart of the foreground event that the message test sends; it runs after every
        // test.
        CoreSDK.sdkLifecycleService().onBackgrounding()
        WalletTestEnvironment.stop()
        server.close()
    }

    @Test
    fun `events are split into upcoming and past`() = runBlocking {
        server.route("/ps/v1/passes") {
            // The second pass's start date is replaced with one in the past, while the first keeps
            // the future date from WalletTestPasses.pass, so 4001 is upcoming and 4002 is past.
            Answer.json("[${pass("P-41", "4101", "4001")},${pass("P-42", "4201", "4002").replace("2027-06-01T20:00:00", "2020-06-01T20:00:00")}]")
        }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val events = WalletSDKFactory.liveEventService()

        assertEquals(listOf("4001"), events.watchFutureEvents().first().map { it.tdlEventId })
        assertEquals(listOf("4002"), events.watchPastEvents().first().map { it.tdlEventId })
        // The next event is the upcoming 4001, not the past 4002.
        assertEquals("4001", events.watchNextEventInfo().first()?.liveEvent?.tdlEventId)
    }

    @Test
    fun `the event content service completes a synced event`() = runBlocking {
        server.route("/ps/v1/passes") { Answer.json("[${pass("P-44", "4401", "4004")}]") }
        // The event content for 4004 is served under a path ending in "de", the server language
        // the environment sets.
        server.route("/ecs/v1/event_short/app/4004/de") {
            Answer.json(
                """{"eventId":"W-4004","name":"Final (live)","isEvent":true,"showEventDate":true,"showEventTime":true,
                "showVenue":true,"eventStatus":"available","venue":{"venueId":"V1","venueName":"Arena","venueCity":"Berlin"}}""",
            )
        }

        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        // An emission may come before the event content is merged, so the test waits up to 10
        // seconds for one with a venue; name and web event id then come from the content answer,
        // not from the pass's "Final".
        val event = withTimeout(10_000) { WalletSDKFactory.liveEventService().watchLiveEvent("4004").first { it?.venue != null }!! }
        assertEquals("Final (live)", event.name)
        assertEquals("W-4004", event.webEventId)
        assertEquals("Arena", event.venue?.name)
    }

    @Test
    fun `cancellation is offered for cancellable passes when a form is configured`() = runBlocking {
        server.route("/ps/v1/passes") { Answer.json("[${pass("P-45", "4501", "4005").replace("\"cancellationAllowed\":false", "\"cancellationAllowed\":true")}]") }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val cancellation = WalletSDKFactory.cancellationService()
        // Read before the form URL is stored, while the remote config row still has
        // cancellationFormUrl null.
        val withoutForm = cancellation.watchIsCancellationAllowedForEvent("4005").first()

        val queries = CoreSDKDataFactory.appDatabase().remoteConfigSQLQueries
        // Copies the stored remote config row the environment wrote, changing only the
        // cancellation form URL; executeAsOne fails unless there is exactly one row.
        queries.insertOrReplaceRemoteConfig(queries.selectRemoteConfig().executeAsOne().copy(cancellationFormUrl = "https://shop.test/cancel?language={lang}"))

        assertEquals(false, withoutForm)
        assertEquals(true, cancellation.watchIsCancellationAllowedForEvent("4005").first())
        // The "{lang}" placeholder is filled with the server language "de", and the event id is
        // appended as a further query parameter.
        assertEquals(OptionalServiceResult.Success("https://shop.test/cancel?language=de&eventId=4005"), cancellation.getCancellationFormUrl("4005"))
    }

    @Test
    fun `an order's info gives its date, number and ticket count`() = runBlocking {
        // An order with one ticket for event 4003; passes keep the empty default answer.
        server.route("/ots/v1/orders") {
            Answer.json(
                """[{"orderNumber":9002,"orderDate":"2026-11-01T10:00:00Z","ticketsNumber":2,"orderSum":{"formatted":"90,00 €"},
                "paymentState":{"state":"paid"},"tickets":[{"tdlTicketId":4301,"tdlEventId":4003,"eventId":77,"eventType":1,
                "ticketState":"standard","ticketType":"e_ticket","resalableOnFanSale":false,"orderNo":"9002",
                "resaleState":"not_in_resale_process"}]}]""",
            )
        }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val orderService = WalletSDKFactory.orderService()

        val order = orderService.watchOrdersForEvent("4003").first().single()
        val info = orderService.getOrderInfo(order)!!.infoList.map { it.info }

        assertEquals("9002", order.orderId)
        // The entries are the date part of orderDate, the order number and ticketsNumber as text,
        // so ticketsNumber 2 becomes "2".
        assertEquals(listOf("2026-11-01", "9002", "2"), info)
    }

    @Test
    fun `messages are loaded when the app comes to the foreground`() = runBlocking {
        server.route("/mhs/v1/messages") {
            Answer.json("""[{"id":"M1","headline":"Doors open at 6","important":true,"webEventIds":["W1"]}]""")
        }
        val messageHub = WalletSDKFactory.messageHubService()

        // Nothing is loaded directly; the foreground event starts the message load and then a
        // sync.
        CoreSDK.sdkLifecycleService().onForegrounding()

        val messages = withTimeout(10_000) { messageHub.watchAllCustomerMessages().first { it.isNotEmpty() } }
        assertEquals("Doors open at 6", messages.single().headline)
        assertTrue(messages.single().isImportant)
        // Previews are picked by web event id, so M1, linked to W1, shows for "W1".
        assertEquals(listOf("M1"), messageHub.watchMessagePreviews("W1").first().map { it.id })
        assertEquals("/mhs/v1/messages?language=de", server.requests.first { it.uri.startsWith("/mhs") }.uri)
        // The foreground sync that follows the messages ends before the next test.
        withTimeout(10_000) { while (server.requests.none { it.uri == "/ps/v1/passes" }) delay(20) }
    }

    @Test
    fun `the message dialog opened for a web event shows that event's messages`() = runBlocking {
        server.route("/mhs/v1/messages") {
            Answer.json("""[{"id":"M1","headline":"Doors open at 6","webEventIds":["W1"]},{"id":"M2","headline":"Parking","webEventIds":["W2"]}]""")
        }
        val messageHub = WalletSDKFactory.messageHubService()
        // Loads both messages, M1 for W1 and M2 for W2, before the view model is built.
        messageHub.reloadMessages(null)
        // A fixed German locale with a one-value flow, so the view model does not depend on the
        // device locale.
        val locale = object : LocaleProvider {
            override val uiLocale: Locale = Locale.GERMAN
            override fun watchUiLocale() = flowOf(uiLocale)
        }
        val viewModel = MessageHubInfoDialogScreenViewModel(
            MessageHubInfoDialogScreenNavArgs(messageId = "M1", webEventId = "W1"),
            ReloadMessageHubMessagesUseCase(messageHub, WalletSDKFactory.liveEventService()),
            WatchMessagesUseCase(messageHub),
            locale,
        )

        var shown: List<String>? = null
        // The collector runs on the main dispatcher, which posts to the main looper; here that
        // looper runs queued work only when the loop below idles it.
        val collector = CoroutineScope(Dispatchers.Main).launch { shown = viewModel.uiState.first { it.messages.isNotEmpty() }.messages.map { it.id } }
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms until shown is set or 10 seconds pass; on timeout
        // shown stays null and the assertion fails.
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()

        // M2 belongs to W2, so only M1 is shown in the dialog opened for W1.
        assertEquals(listOf("M1"), shown)
    }

    @Test
    fun `a dynamic barcode shows the signature of the current rotation`() = runBlocking {
        val env = "ET1.k1.b1.0.4.30"
        val factory = WalletSDKFactory.dynamicBarcodeFactory()
        // Index the test expects: epoch seconds divided by 30, modulo 4; at 125 seconds that is
        // 125 / 30 = 4 and 4 % 4 = 0, giving signature s0.
        val before = (Clock.System.now().epochSeconds / 30) % 4

        val scope = CoroutineScope(Dispatchers.Default)
        val dynamic = factory.create("STATIC", DynamicBarcodeData(env, listOf("s0", "s1", "s2", "s3")), scope)
        // Data with an empty signature list, expected to leave the barcode at the static value.
        val broken = factory.create("STATIC", DynamicBarcodeData("ET1.k1.b1.0.0.30", emptyList()), scope)
        dynamic.start()
        // Read straight after start without waiting, so the test relies on start having set the
        // value.
        val shown = dynamic.barcodeFlow.value
        dynamic.stop()

        // Computed again after stop; if a 30-second boundary fell between the two reads, either
        // index is accepted.
        val after = (Clock.System.now().epochSeconds / 30) % 4
        // The expected text joins the env string, the index and the signature at that index with
        // dots, for example "$env.0.s0".
        assertTrue(shown in setOf("$env.$before.s$before", "$env.$after.s$after"))
        assertEquals("STATIC", broken.barcodeFlow.value)
        scope.cancel()
    }
}

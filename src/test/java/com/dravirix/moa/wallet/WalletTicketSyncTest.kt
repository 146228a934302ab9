/*
 * Tests the wallet's ticket sync and the views built on it against a TestHttpServer for orders,
 * passes and the resale offer API. setUp starts the shared environment, keeps its delegate
 * provider, clears stored events and device data, stores customer C-1 and answers orders with an
 * empty list. Each test routes orders and passes and calls loadAllLiveEventData once or more. It
 * then reads tickets, groups, orders or links from WalletSDKFactory, often also checking the
 * requests the server recorded. ORDERS supplies one order with ticket "3" for event 1001, the
 * default event of the file's pass builder.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.fansale.models.IneligibilityReason
import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ticket sync and the ticket list through WalletSDKFactory against a local pass service. */
@RunWith(RobolectricTestRunner::class)
class WalletTicketSyncTest {

    private lateinit var server: TestHttpServer
    /**
     * Kept from start so a test can switch remote config flags, such as the resale experiment,
     * after a load.
     */
    private lateinit var delegates: TestDelegateProvider

    @Before
    fun setUp() = runBlocking {
        server = TestHttpServer()
        delegates = WalletTestEnvironment.start(server)
        WalletSDKDataFactory.localDBSource().removeLocalEvents()
        WalletSDKDataFactory.localDBSource().resetDeviceDataOnLogout()
        CoreSDKDataFactory.coreDBSource().storeCustomerInfo("C-1", null, null, null)
        server.route("/ots/v1/orders") { Answer.json("[]") }
    }

    @After
    fun tearDown() {
        WalletTestEnvironment.stop()
        server.close()
    }

    @Test
    fun `synced orders and passes become the event's ticket groups`() = runBlocking {
        server.route("/ots/v1/orders") { Answer.json(ORDERS, mapOf("Last-Modified" to "Tue, 15 Dec 2026 09:00:00 GMT")) }
        server.route("/ps/v1/passes") {
            // P1 is held by C-1; P2 was bought by C-1 but is held by C-9, and it lands in the
            // transfered group.
            Answer.json("[${pass("P1", "T1", holder = "C-1", purchaser = "C-1")},${pass("P2", "T2", holder = "C-9", purchaser = "C-1")}]")
        }

        val load = WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val groups = WalletSDKFactory.ticketService().watchTicketGroups("1001").first()

        assertEquals(ServiceResult.Success(Unit), load)
        assertEquals(listOf(TicketGroupingType.active, TicketGroupingType.transfered), groups.map { it.groupingType })
        // The active group lists the order ticket "3" first, then pass ticket T1.
        assertEquals(listOf("3", "T1"), groups.first().tickets.map { it.tdlTicketId })
        val eTicket = groups.first().tickets.first()
        assertEquals("9001", eTicket.orderTicket?.orderId)
        assertEquals("45,00 €", WalletSDKFactory.orderService().findOrderById("9001")?.orderPrice)
        val own = groups.first().tickets.last()
        assertEquals("P1", own.pass?.id)
        assertEquals(PassState.ASSIGNED, own.pass?.state)
        assertEquals("12", own.printData?.seat)
        assertTrue(TicketCTA.Basic.FAN_SALE in own.pass!!.allowedActions)
        assertEquals("Final", WalletSDKFactory.liveEventService().getLiveEvent("1001")?.name)
        // The passes request carries the authorization header for customer C-1; recorded header
        // names are read in lower case.
        assertEquals("bearer token-C-1", server.requests.first { it.uri == "/ps/v1/passes" }.headers["authorization"])
    }

    @Test
    fun `a pass the service no longer delivers is removed`() = runBlocking {
        // The route's lambda reads this variable on every request, so reassigning it changes the
        // next answer without routing again.
        var passes = "[${pass("P1-1002", "T1-1002", event = "1002", holder = "C-1", purchaser = "C-1")},${pass("P2-1002", "T2-1002", event = "1002", holder = "C-1", purchaser = "C-1")}]"
        server.route("/ps/v1/passes") { Answer.json(passes) }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        passes = "[${pass("P1-1002", "T1-1002", event = "1002", holder = "C-1", purchaser = "C-1")}]"
        // The second answer drops P2-1002, and the sync removes its ticket.
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        val tickets = WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1002").first()
        assertEquals(listOf("T1-1002"), tickets.map { it.tdlTicketId })
    }

    @Test
    fun `a failing pass service fails the load and keeps the stored tickets`() = runBlocking {
        server.route("/ps/v1/passes") { Answer.json("[${pass("P1-1003", "T1-1003", event = "1003", holder = "C-1", purchaser = "C-1")}]") }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        // Answers 401 from now on, so the second load fails.
        server.route("/ps/v1/passes") { Answer(401) }

        val load = WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        assertTrue(load is ServiceResult.Error)
        // The failed load keeps the ticket stored by the first one.
        assertEquals(1, WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1003").first().size)
    }

    @Test
    fun `the fan sale link lists the selected passes`() = runBlocking {
        server.route("/ps/v1/passes") {
            Answer.json("[${pass("P1-1004", "T1-1004", event = "1004", holder = "C-1", purchaser = "C-1")},${pass("P2-1004", "T2-1004", event = "1004", holder = "C-1", purchaser = "C-1")}]")
        }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val tickets = WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1004").first()

        val link = WalletSDKFactory.fanSaleService().getFanSaleURLForSelectedTickets(tickets)

        // The sell URL keeps its own query and gets one passId parameter per selected ticket, in
        // list order, then the access token and the language "de".
        assertEquals(OptionalServiceResult.Success("https://fansale.test/sell?x=1&passId=P1-1004&passId=P2-1004&accessToken=token-C-1&language=de"), link)
    }

    @Test
    fun `orders are loaded as a delta since the last answer`() = runBlocking {
        server.route("/ots/v1/orders") { Answer.json(ORDERS, mapOf("Last-Modified" to "Tue, 15 Dec 2026 09:00:00 GMT")) }
        server.route("/ps/v1/passes") { Answer.json("[]") }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        // Answers 304 with no body, so the second load must keep the orders from the first.
        server.route("/ots/v1/orders") { Answer(304) }

        val load = WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        assertEquals(ServiceResult.Success(Unit), load)
        val orderRequests = server.requests.filter { it.uri == "/ots/v1/orders" }
        // The first request has no If-Modified-Since header; the second sends the Last-Modified
        // value of the first answer.
        assertEquals(null, orderRequests.first().headers["if-modified-since"])
        assertEquals("Tue, 15 Dec 2026 09:00:00 GMT", orderRequests.last().headers["if-modified-since"])
        assertEquals(listOf("3"), WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1001").first().map { it.tdlTicketId })
    }

    @Test
    fun `an order ticket the order no longer delivers is removed`() = runBlocking {
        // Cuts the lone ticket object out of ORDERS: the text after "tickets":[ without the
        // closing ]}].
        val ticket = ORDERS.substringAfter("\"tickets\":[").removeSuffix("]}]")
        // Appends a copy of that ticket with id 4, so the first load stores tickets 3 and 4 for
        // order 9001.
        var orders = ORDERS.replace(ticket, "$ticket,${ticket.replace("\"tdlTicketId\":3", "\"tdlTicketId\":4")}")
        // The lambda reads orders on each call and answers 200 with a body both times, so the
        // second load gets the order with only ticket 3.
        server.route("/ots/v1/orders") { Answer.json(orders, mapOf("Last-Modified" to "Tue, 15 Dec 2026 09:00:00 GMT")) }
        server.route("/ps/v1/passes") { Answer.json("[]") }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        orders = ORDERS
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()

        assertEquals(listOf("3"), WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1001").first().map { it.tdlTicketId })
    }

    @Test
    fun `resale runs on the offer API only with the resale experiment on`() = runBlocking {
        server.route("/ps/v1/passes") {
            Answer.json("[${pass("P1-1005", "T1-1005", event = "1005", holder = "C-1", purchaser = "C-1")},${pass("P2-1005", "T2-1005", event = "1005", holder = "C-1", purchaser = "C-1")}]")
        }
        server.route("/resale/v1/customers/offers/create/pass/eligibility-check") {
            Answer.json("""{"tickets":[{"passId":"P1-1005","eligible":true},{"passId":"P2-1005","eligible":false,"errorCode":5004}]}""")
        }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        val fanSaleService = WalletSDKFactory.fanSaleService()
        // Read before the experiment flag is set, when resale shows as not allowed.
        val legacyAllowed = fanSaleService.watchResaleAllowedForEvent("1005").first()

        // Set after the load; the tickets read next carry the resale action.
        delegates.remoteConfig = mapOf("resale_flow_exp" to "true")
        val tickets = WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1005").first()
        // Only the last ticket is selected, yet the check covers both passes, as the request body
        // checked below shows.
        val eligibility = fanSaleService.checkEligibilityForTickets(tickets, selectedTicket = tickets.last())

        assertEquals(false, legacyAllowed)
        assertEquals(true, fanSaleService.watchResaleAllowedForEvent("1005").first())
        assertTrue(tickets.all { TicketCTA.Basic.RESALE in it.pass!!.allowedActions })
        // The casts fail the test unless the check starts the flow; only T1-1005 is eligible.
        val flow = (eligibility as ServiceResult.Success).resultObject as EligibilityCheckResult.StartFlow
        assertEquals(listOf("T1-1005"), flow.eligibleTickets.map { it.ticketId })
        // The error code in the answer for P2-1005 comes back as ALREADY_IN_OFFER.
        assertEquals(
            TicketEligibilityResult.Ineligible("T2-1005", IneligibilityReason.ALREADY_IN_OFFER),
            flow.allResults.last(),
        )
        assertEquals("""{"passIds":["P1-1005","P2-1005"]}""", server.requests.last().body)
    }

    /**
     * Unlike WalletTestPasses.pass, claim and resale are allowed, the bar code is built from the
     * pass id and print data gives row 4, seat 12; event defaults to 1001 to match ORDERS.
     */
    private fun pass(passId: String, ticketId: String, event: String = "1001", holder: String, purchaser: String) =
        """{"passId":"$passId","event":{"name":"Final","startDate":"2027-06-01T20:00:00","timeZone":"Europe/Berlin"},
        "state":"assigned","tdlEventId":"$event","tdlOrderId":"O1","tanRequired":false,"tdlTicketId":"$ticketId",
        "claimAllowed":true,"unmappedData":false,"resaleAllowed":true,"returnAllowed":false,"tdlPositionId":"1",
        "withdrawAllowed":false,"cancellationAllowed":false,"repersonalizationAllowed":false,"barCode":"BC-$passId",
        "holderId":"$holder","purchaserId":"$purchaser","printData":{"row":"4","seat":"12"}}"""

    private companion object {
        /**
         * One paid order 9001 with one e-ticket, id 3, for event 1001; the removal test cuts text
         * out of this exact string, so its ticket block must stay last and end with ]}].
         */
        const val ORDERS = """[{"orderNumber":9001,"orderDate":"2026-11-01T10:00:00+01:00","ticketsNumber":1,
            "orderSum":{"formatted":"45,00 €"},"paymentState":{"state":"paid"},"tickets":[{"tdlTicketId":3,"tdlEventId":1001,
            "eventId":77,"eventType":1,"ticketState":"standard","ticketType":"e_ticket","resalableOnFanSale":false,
            "orderNo":"9001","resaleState":"not_in_resale_process","eventName":"Final","eventDate":"2027-06-01T20:00:00+02:00",
            "row":"1","seat":"1"}]}]"""
    }
}

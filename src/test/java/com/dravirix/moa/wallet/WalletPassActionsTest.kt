/*
 * Tests actions on passes synced from a local TestHttpServer: re-personalisation with fee and
 * cart, re-personalisation at the pass service, claim links and TAN validation of blocked passes.
 * setUp starts the shared environment, clears stored events and device data, stores customer C-1
 * and answers orders with an empty list. Most tests first sync one pass with syncedTicket, then
 * route the action's endpoint. They check both the service result and the request the server
 * recorded. WalletTestPasses.pass supplies the JSON, and its extra argument adds fields such as
 * the mobile number or re-personalisation flags.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.wallet.WalletTestPasses.pass
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.pass.tanmodels.TANConfirmResult
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobPayload
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationFee
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationResponse
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Actions on synced passes: re-personalisation, passing on, TAN validation. */
@RunWith(RobolectricTestRunner::class)
class WalletPassActionsTest {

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
        WalletTestEnvironment.stop()
        server.close()
    }

    /**
     * Syncs one pass and returns its ticket for the event; single throws unless exactly one ticket
     * comes back, which holds because orders answer with an empty list.
     */
    private suspend fun syncedTicket(passJson: String, event: String): Ticket {
        server.route("/ps/v1/passes") { Answer.json("[$passJson]") }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        return WalletSDKFactory.ticketService().watchTicketsForLiveEvent(event).first().single()
    }

    @Test
    fun `a re-personalisation is priced and put into the web cart`() = runBlocking {
        // This pass has no useExternalRepersonalization field, and the flow goes to the cart
        // service with a web checkout.
        val ticket = syncedTicket(pass("P-31", "3101", "3001"), "3001")
        server.route("/fee/v1/repersonalization/fee") { Answer.json("""{"fee":2500}""") }
        server.route("/cart/v1/cart/repersonalization") { Answer.json("""{"pathToCheckout":"/checkout/42","validTo":"2026-12-15T12:00:00Z"}""") }

        val fee = WalletSDKFactory.ticketService().requestRepersonalizationFee("3001", ticket)
        val started = WalletSDKFactory.ticketService().startRepersonalizationFlow(ticket, PersonalizationData(firstName = "Ann", lastName = "Lee"))

        // The fee 2500 from the answer is wrapped unchanged in RepersonalizationFee.
        assertEquals(OptionalServiceResult.Success(RepersonalizationFee(2500)), fee)
        assertEquals(ServiceResult.Success(RepersonalizationResponse.WebCheckout("/checkout/42", "2026-12-15T12:00:00Z")), started)
        assertEquals("/fee/v1/repersonalization/fee?tdlEventId=3001", server.requests.first { it.uri.startsWith("/fee") }.uri)
        val cart = server.requests.first { it.uri.startsWith("/cart") }
        // The cart body carries the ticket id as a number and the pass id as text, next to the
        // personalisation data.
        assertTrue(cart.body.contains(""""tdlTicketId":3101,"passId":"P-31""""))
        assertTrue(cart.body.contains(""""firstName":"Ann""""))
    }

    @Test
    fun `a pass without external re-personalisation is re-personalised at the pass service`() = runBlocking {
        // With useExternalRepersonalization false, the flow posts to the pass service's
        // repersonalize path instead of the cart.
        val ticket = syncedTicket(pass("P-32", "3201", "3002", extra = ""","useExternalRepersonalization":false"""), "3002")
        server.route("/ps/v1/passes/P-32/repersonalize") { Answer.json(pass("P-32", "3201", "3002")) }

        val started = WalletSDKFactory.ticketService().startRepersonalizationFlow(ticket, PersonalizationData(firstName = "Ann"))

        // The pass service answers with a pass, and the flow reports PassRepersonalizationDone
        // with no checkout path.
        assertEquals(ServiceResult.Success(RepersonalizationResponse.PassRepersonalizationDone), started)
        assertTrue(server.requests.last().body.contains(""""firstName":"Ann""""))
    }

    @Test
    fun `a free re-personalisation asks for no fee`() = runBlocking {
        // freePersonalization true makes the fee request return Success(null) without calling the
        // fee service.
        val ticket = syncedTicket(pass("P-33", "3301", "3003", extra = ""","freePersonalization":true"""), "3003")

        val fee = WalletSDKFactory.ticketService().requestRepersonalizationFee("3003", ticket)

        assertEquals(OptionalServiceResult.Success(null), fee)
        assertTrue(server.requests.none { it.uri.startsWith("/fee") })
    }

    @Test
    fun `a claim link is requested for passing a pass on`() = runBlocking {
        syncedTicket(pass("P-34", "3401", "3004"), "3004")
        server.route("/ps/v1/passes/P-34/claim-link") { Answer.json("""{"claimLink":"https://claim.test/abc"}""") }

        val link = WalletSDKFactory.passService().requestNewClaimLinkForPass("P-34")

        assertEquals(ServiceResult.Success("https://claim.test/abc"), link)
        assertEquals("POST", server.requests.last().method)
    }

    @Test
    fun `a blocked pass is released by a confirmed TAN`() = runBlocking {
        // A blocked pass with a mobile number yields one open validation for that number.
        syncedTicket(pass("P-35", "3501", "3005", state = "blocked", extra = ""","mobileNumber":"+49 170 1""""), "3005")
        server.route("/ps/v1/tan-jobs") { Answer.json("""{"jobId":7,"status":"sent"}""") }
        server.route("/ps/v1/tan-jobs/7/confirm") { Answer.json("""{"jobId":7,"status":"confirmed"}""") }
        val tanService = WalletSDKFactory.tanService()

        // The cast fails the test unless getOpenValidations returns a Success; single needs
        // exactly one validation.
        val open = (tanService.getOpenValidations() as ServiceResult.Success).resultObject.single()
        // The payload is built from the open validation's fields; jobId 7 from the answer becomes
        // the job's id.
        val job = (tanService.createTANJob(TANJobPayload(open.organizationId, open.orderCode, open.customerId, open.phoneNo)) as ServiceResult.Success).resultObject
        val confirmed = tanService.confirmTAN(job, TANJob.TAN("123456"))

        assertEquals("+49 170 1", open.phoneNo)
        assertEquals(listOf("P-35"), open.passIds)
        assertEquals(7L, job.jobId)
        assertEquals(ServiceResult.Success(Unit), confirmed)
        // filterNotNull skips null values, so the test waits for the first actual confirm result.
        assertEquals(TANConfirmResult.Accepted, tanService.observeTANConfirmResult(job).filterNotNull().first())
        // After the confirmation, the check for open validations comes back as an Error.
        assertTrue(tanService.checkForOpenValidations(0) is ServiceResult.Error)
        assertTrue(server.requests.last { it.uri == "/ps/v1/tan-jobs/7/confirm" }.body.contains("123456"))
    }

    @Test
    fun `a TAN job takes only the passes of its validation's phone number`() = runBlocking {
        server.route("/ps/v1/passes") {
            // Two blocked passes of one event with different mobile numbers give two open
            // validations.
            Answer.json("[${pass("P-36", "3601", "3006", state = "blocked", extra = ""","mobileNumber":"+49 170 1"""")},${pass("P-37", "3701", "3006", state = "blocked", extra = ""","mobileNumber":"+49 170 2"""")}]")
        }
        WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        server.route("/ps/v1/tan-jobs") { Answer.json("""{"jobId":8,"status":"sent"}""") }
        val tanService = WalletSDKFactory.tanService()

        val open = (tanService.getOpenValidations() as ServiceResult.Success).resultObject.single { it.phoneNo == "+49 170 1" }
        tanService.createTANJob(TANJobPayload(open.organizationId, open.orderCode, open.customerId, open.phoneNo))

        // The job request lists only P-36, the pass with the chosen validation's number, and not
        // P-37.
        assertTrue(server.requests.last { it.uri == "/ps/v1/tan-jobs" }.body.contains(""""passIds":["P-36"]"""))
    }
}

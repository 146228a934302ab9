/*
 * Exercises the fan-sale resale offer service from WalletSDKFactory against a fresh local server
 * per test, started through WalletTestEnvironment and closed again in tearDown. The tests cover
 * offer creation through its prepare, validate and complete calls, editing with the ETag returned
 * by prepare, withdrawal, the paged offer list, the mapping of API error codes to SDK errors and
 * the case where no offer-creation host is configured. Each test registers its routes first, then
 * calls the service and checks both the parsed results and the requests the server recorded.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferSort
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferStatus
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferEditResult
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Resale offers through WalletSDKFactory.fanSaleService() against a local offer-creation API. */
@RunWith(RobolectricTestRunner::class)
class ResaleOfferTest {

    private lateinit var server: TestHttpServer
    /**
     * A getter, so the factory is asked again on each use, after WalletTestEnvironment.start.
     */
    private val fanSaleService get() = WalletSDKFactory.fanSaleService()
    /**
     * The customizable values sent by the validate and complete calls; priceSum reappears in the
     * complete body.
     */
    private val values = ResaleCustomizableValues(
        priceSum = 90.0,
        startDate = Instant.parse("2026-12-16T10:00:00Z"),
        endDate = Instant.parse("2026-12-20T10:00:00Z"),
    )

    @Before
    fun setUp() {
        server = TestHttpServer()
        WalletTestEnvironment.start(server)
    }

    @After
    fun tearDown() {
        WalletTestEnvironment.stop()
        server.close()
    }

    @Test
    fun `a pass offer is prepared, validated and completed`() = runBlocking {
        server.route("$CREATE/prepare") { Answer.json("""{"globalStatus":{"errorCode":0},"requiredActions":{},"initialOfferValues":$INITIAL}""") }
        server.route("$CREATE/validate") {
            Answer.json("""{"globalStatus":{"errorCode":0},"requiredActions":{},"offerSummary":${summary(null)},
                "paymentReference":{"type":"bankAccount","accountNumber":"DE**12"}}""")
        }
        server.route("$CREATE/complete") { Answer.json("""{"globalStatus":{"errorCode":0},"offerSummary":${summary("O-1")}}""") }

        // The list holds P1 twice; the prepare body asserted below lists it once, so duplicates do
        // not reach the server.
        val prepared = fanSaleService.prepareOfferCreation(listOf("P1", "P1", "P2"), "https://back.test")
        val validated = fanSaleService.validateOfferCreation(listOf("P1", "P2"), "https://back.test", values)
        val completed = fanSaleService.completeOfferCreation(listOf("P1", "P2"), values)

        // The initial values come back with GBP turned into the symbol £ and the end date parsed
        // as an Instant.
        val initial = ((prepared as ServiceResult.Success).resultObject as OfferCreationResult.PrepareResult.ShowOfferDetails).initialValues
        assertEquals("£", initial.offerPriceParameters.currency)
        assertEquals(Instant.parse("2026-12-20T10:00:00Z"), initial.endDate)
        val summary = ((validated as ServiceResult.Success).resultObject as OfferCreationResult.ValidateResult.ShowSummary).summary
        // The payment reference type bankAccount maps to BANK_ACCOUNT.
        assertEquals(ResalePaymentReferenceType.BANK_ACCOUNT, summary.paymentReference?.type)
        // Only summary("O-1") carries an id, so the completed offer reports O-1.
        assertEquals("O-1", ((completed as ServiceResult.Success).resultObject as OfferCreationResult.CompleteResult.Success).summary.id)

        val prepare = server.requests.first { it.uri.endsWith("/prepare") }
        assertEquals("POST", prepare.method)
        assertEquals("bearer token-C-1", prepare.headers["authorization"])
        assertEquals("""{"passIds":["P1","P2"],"language":"de","backUrl":"https://back.test"}""", prepare.body)
        val complete = server.requests.first { it.uri.endsWith("/complete") }
        assertTrue(complete.body.contains(""""customizableOfferValues":{"priceSum":90.0,"startDate":"2026-12-16T10:00:00Z""""))
    }

    @Test
    fun `an offer is edited with the ETag of its prepare step`() = runBlocking {
        // The ETag value keeps its quotes, and the edit calls below must send it back unchanged.
        server.route("$OFFERS/O-1/edit/prepare") {
            Answer.json(
                """{"currentOfferValues":{"priceTicketSum":80.0,"startDate":"2026-12-16T10:00:00Z","endDate":"2026-12-20T10:00:00Z"},"initialOfferValues":$INITIAL}""",
                mapOf("ETag" to "\"v3\""),
            )
        }
        server.route("$OFFERS/O-1/edit/validate") { Answer.json("""{"globalStatus":{"errorCode":0},"offerSummary":${summary("O-1")}}""") }
        server.route("$OFFERS/O-1/edit/complete") { Answer.json("""{"globalStatus":{"errorCode":0},"offerSummary":${summary("O-1")}}""") }

        val prepared = (fanSaleService.prepareEditOffer("O-1") as ServiceResult.Success<OfferEditResult.PrepareResult>).resultObject
        // The ETag from prepare goes to both later calls, where the server sees it as the if-match
        // header.
        val validated = fanSaleService.validateEditOffer("O-1", prepared.eTag, values)
        val completed = fanSaleService.completeEditOffer("O-1", prepared.eTag, values)

        assertEquals("\"v3\"", prepared.eTag)
        assertEquals(80.0, prepared.currentOfferValues.priceTicketSum, 0.0)
        assertTrue(validated is ServiceResult.Success)
        assertTrue(completed is ServiceResult.Success)
        val validate = server.requests.first { it.uri.endsWith("/edit/validate") }
        assertEquals("\"v3\"", validate.headers["if-match"])
        val complete = server.requests.first { it.uri.endsWith("/edit/complete") }
        // Completing an edit uses PATCH; the method of the validate call is not checked.
        assertEquals("PATCH", complete.method)
        assertEquals("\"v3\"", complete.headers["if-match"])
    }

    @Test
    fun `an offer is withdrawn`() = runBlocking {
        server.route("$OFFERS/O-1/cancel") { Answer.json("""{"id":"O-1","cancellationDate":"2026-12-17T08:00:00Z"}""") }

        val result = fanSaleService.cancelOffer("O-1")

        assertEquals(
            ServiceResult.Success(OfferCreationResult.CancelResult("O-1", Instant.parse("2026-12-17T08:00:00Z"))),
            result,
        )
        // Withdrawing is a POST to the cancel path of the offer.
        assertEquals("POST", server.requests.first { it.uri.endsWith("/cancel") }.method)
    }

    @Test
    fun `the customer's offers are listed by page, filter and sort`() = runBlocking {
        // The route is given the path alone, while the request below carries page, filter and sort
        // in its query.
        server.route(OFFERS) {
            Answer.json(
                """{"offers":[{"id":"O-1","status":"active","ticketQuantity":2,"priceTicketSum":90.0,"currency":"GBP"},{"id":"O-2"}],
                "page":{"size":20,"totalElements":2,"totalPages":1,"number":1}}""",
            )
        }

        val result = fanSaleService.getCustomerOffers(1, CustomerOfferFilter.CURRENT, CustomerOfferSort.CREATED_AT_DESC)

        val offers = (result as ServiceResult.Success).resultObject.offers
        // O-1's active status maps to ACTIVE; O-2 has no status and comes back as EXPIRED.
        assertEquals(listOf(CustomerOfferStatus.ACTIVE, CustomerOfferStatus.EXPIRED), offers.map { it.status })
        assertEquals("£", offers.first().currency)
        // Page 1, CURRENT and CREATED_AT_DESC become page=1, filter=current and
        // sort=createdAtDesc.
        assertEquals("$OFFERS?page=1&filter=current&sort=createdAtDesc", server.requests.last().uri)
    }

    @Test
    fun `error codes of the offer API become SDK errors`() = runBlocking {
        // A global status errorCode of -5004 in an otherwise normal response becomes NotExecutable
        // with the already-offered message and the positive code 5004.
        server.route("$CREATE/complete") { Answer.json("""{"globalStatus":{"errorCode":-5004},"offerSummary":${summary(null)}}""") }
        // An HTTP 400 whose body carries errorCode 42 becomes NotExecutable with errorCode -42.
        server.route("$CREATE/validate") { Answer(400, """{"errorCode":42,"message":"bad"}""", mapOf("Content-Type" to "application/json")) }

        val alreadyOffered = fanSaleService.completeOfferCreation(listOf("P1"), values)
        // A null back URL is accepted here; the error comes from the 400 answer.
        val illegal = fanSaleService.validateOfferCreation(listOf("P1"), null, values)

        assertEquals(
            ServiceResult.Error(GeneralError.NotExecutable(WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_OFFERED, 5004)),
            alreadyOffered,
        )
        assertEquals(ServiceResult.Error(GeneralError.NotExecutable(errorCode = -42)), illegal)
    }

    @Test
    fun `without an offer-creation host nothing is sent`() = runBlocking {
        // Restarts the environment with a configuration that sets no offer-creation host.
        WalletTestEnvironment.start(server, SDKConfiguration(showNetworkLogs = false))

        val result = fanSaleService.cancelOffer("O-1")

        assertEquals(ServiceResult.Error(GeneralError.MissingConfiguration), result)
        assertTrue(server.requests.isEmpty())
    }

    /**
     * Builds an offer summary JSON and appends the id field only for a non-null id, so
     * summary("O-1") ends with ,"id":"O-1"} while summary(null) has no id.
     */
    private fun summary(id: String?) =
        """{"startDate":"2026-12-16T10:00:00Z","endDate":"2026-12-20T10:00:00Z","currency":"EUR","priceTicketSum":90.0,
        "sellerServiceFeePercent":5.0,"tickets":[{"price":45.0,"sellerPayoutAmount":42.0,"sellerServiceFeeGrossAmount":3.0,
        "generalAdmission":false,"passId":"P1","seatingDescription":{"row":"4","seat":"12"}}]${id?.let { ""","id":"$it"""" } ?: ""}}"""

    private companion object {
        const val OFFERS = "/resale/v1/customers/offers"
        /**
         * Offer creation for passes lives under the customer offers path, at /create/pass/prepare,
         * /validate and /complete.
         */
        const val CREATE = "$OFFERS/create/pass"
        /**
         * GBP here is what the prepare test expects to see as £.
         */
        const val INITIAL = """{"offerPriceParameters":{"default":45.0,"min":10.0,"max":60.0,"markupPercent":20.0,
            "markdownPercent":80.0,"currency":"GBP"},"startDate":"2026-12-16T10:00:00Z","endDate":"2026-12-20T10:00:00Z",
            "eventTimeZone":"Europe/Berlin","ticketQuantity":2}"""
    }
}

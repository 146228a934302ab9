package com.dravirix.moa.shared

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.TimeslotCartRequestItem
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEvent
import com.dravirix.moa.shared.features.timeslots.api.models.event.TimeslotEventWithPromotionResult
import com.dravirix.moa.shared.features.timeslots.sdk.TimeslotsSDK
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeslotsSdkTest {
    private lateinit var server: TestHttpServer
    private val service get() = TimeslotsSDK.timeslotsService()

    @Before
    fun setUp() {
        server = SharedSdkTestEnvironment.start()
        server.route("/ts/event-series/series-1") { TestHttpServer.Answer.json(SERIES_JSON) }
        server.route("/ts/events/event-1") { request ->
            when {
                "promotionCode=WRONG" in request.uri -> TestHttpServer.Answer(403)
                "promotionId=promo-1" in request.uri -> TestHttpServer.Answer.json(EVENT_JSON.replace("null", "\"promo-1\""))
                else -> TestHttpServer.Answer.json(EVENT_JSON)
            }
        }
    }

    @Test
    fun `event series and event load from the timeslot host of the remote config`() = runBlocking {
        val series = (service.getEventSeries("series-1") as ServiceResult.Success).resultObject
        val event = (service.getEvent("event-1") as ServiceResult.Success).resultObject

        assertEquals("Zoo", series.name)
        assertEquals(listOf("event-1" to true, "event-2" to false), series.events.map { it.id to it.isAvailable })
        assertEquals(Instant.parse("2026-12-20T09:00:00Z"), series.events.first().date)
        val timeslot = event.timeslots!!.single()
        assertEquals(Instant.parse("2026-12-20T10:00:00Z"), timeslot.from)
        assertEquals(listOf("adult", "child"), timeslot.priceCategories.single().reductions.map { it.id })
        assertEquals(1, event.orderFee!!.paymentFee.single().thresholds.single().fixAmount)
        assertTrue(server.requests.last().uri, "clientId=app" in server.requests.last().uri && "affiliate=app" in server.requests.last().uri)
    }

    @Test
    fun `a promotion the event does not carry is unavailable, a rejected code is invalid`() = runBlocking {
        val withPromotion = service.getEventWithPromotion("event-1", "promo-1", null)
        val otherPromotion = service.getEventWithPromotion("event-1", "promo-2", null)
        val wrongCode = service.getEventWithPromotion("event-1", "promo-1", "WRONG")

        assertTrue(withPromotion.toString(), withPromotion is TimeslotEventWithPromotionResult.Success)
        assertTrue(otherPromotion.toString(), otherPromotion is TimeslotEventWithPromotionResult.PromotionUnavailable)
        assertEquals(TimeslotEventWithPromotionResult.InvalidPromotionCode, wrongCode)
    }

    @Test
    fun `tickets added and taken away make the cart request of the price category`() = runBlocking {
        val event = loadEvent()
        val manager = service.getManager(event.timeslots!!.single(), emptyList(), event)

        assertNull(manager.getTimeslotCartRequest("pc-1"))
        repeat(2) { manager.addTicket(reductionId = "adult", priceCategoryId = "pc-1") }
        manager.addTicket(reductionId = "child", priceCategoryId = "pc-1")
        manager.subtractTicket(reductionId = "adult", priceCategoryId = "pc-1")

        val request = manager.getTimeslotCartRequest(selectedPriceCategoryId = "pc-1")!!
        assertEquals("event-1", request.eventId)
        assertEquals("slot-1", request.timeslotId)
        assertEquals(
            setOf(TimeslotCartRequestItem("adult", 1), TimeslotCartRequestItem("child", 1)),
            request.items.toSet(),
        )
        assertEquals(listOf(1, 1), manager.cartItems.value.single().reductions.map { it.amount })
    }

    @Test
    fun `limits and combo deals hold the tickets`() = runBlocking {
        val event = loadEvent()
        val manager = service.getManager(event.timeslots!!.single(), event.comboDeals!!, event)
        val signals = mutableListOf<String>()
        val collectors = listOf(
            launch(Dispatchers.Unconfined) { manager.subtractionDenied.collect { signals += "denied ${it.id}" } },
            launch(Dispatchers.Unconfined) { manager.maxAllowedTicketsHit.collect { signals += "max ${it.id}" } },
            launch(Dispatchers.Unconfined) { manager.ticketLimitReached.collect { signals += "limit" } },
        )

        // Two adults bring one child along; that child stays while both adults do.
        repeat(2) { manager.addTicket("adult", "pc-1") }
        assertEquals(listOf(2, 1), manager.cartItems.value.single().reductions.map { it.amount })
        assertEquals("adult", manager.cartItems.value.single().reductions[1].comboDealHint!!.hintItems.single().sourceName)
        manager.subtractTicket("child", "pc-1")
        // The child reduction allows two tickets, the order four.
        repeat(2) { manager.addTicket("child", "pc-1") }
        manager.addTicket("adult", "pc-1")
        // Taking an adult away takes the child its deal brought.
        manager.subtractTicket("adult", "pc-1")
        yield()

        assertEquals(listOf("denied child", "max child", "limit"), signals)
        assertEquals(listOf(1, 1), manager.cartItems.value.single().reductions.map { it.amount })
        collectors.forEach { it.cancel() }
    }

    private suspend fun loadEvent(): TimeslotEvent = (service.getEvent("event-1") as ServiceResult.Success).resultObject

    private companion object {
        const val SERIES_JSON = """
            {"id":"series-1","name":"Zoo","timezone":"Europe/Berlin","containsNonTimeslotEvents":false,
             "events":[{"id":"event-1","date":"2026-12-20T09:00:00Z","priceFrom":12.5,"currency":"EUR","available":true},
                       {"id":"event-2","date":"2026-12-21T09:00:00Z","available":false}]}
        """
        const val EVENT_JSON = """
            {"id":"event-1","name":"Zoo","timezone":"Europe/Berlin","currencySymbol":"€","promotionId":null,
             "maxTicketsPerOrder":4,
             "orderFee":{"paymentFee":[{"thresholds":[{"fixAmount":1,"percentAmount":0,"maxTicketPrice":99.5}]}]},
             "comboDeals":[{"id":"deal-1","sourceReductionId":"adult","sourceAmount":2,"targetReductionId":"child","targetAmount":1}],
             "timeslots":[{"id":"slot-1","from":"2026-12-20T10:00:00Z","to":"2026-12-20T11:00:00Z","available":true,
               "priceCategories":[{"id":"pc-1","name":"Standard","available":true,"reductions":[
                 {"id":"adult","name":"adult","price":20.0,"currency":"€","available":true},
                 {"id":"child","name":"child","price":10.0,"currency":"€","available":true,"maxAmount":2}]}]}]}
        """
    }
}

/*
 * Checks OnlineCatalogDataService, taken from its own Koin module, against event content answers
 * from the local server. SdkTestEnvironment.start sets the event content base URL to
 * "<server>/ecs", with "app" as its extra parameter and "de" as the server language, so every
 * request path carries those parts. Each test routes the exact paths it expects, calls the service
 * and unwraps the ServiceResult.
 */
package com.dravirix.moa.service

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.network.SdkTestEnvironment
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.network.eventcontentservice.ECSErrors
import com.dravirix.moa.service.catalogcontent.OnlineCatalogDataService
import com.dravirix.moa.service.catalogcontent.catalogContentModule
import com.dravirix.moa.service.catalogcontent.models.catalog.EventOptInItem
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogContentTest {

    private lateinit var server: TestHttpServer
    private lateinit var service: OnlineCatalogDataService

    @Before
    fun setUp() {
        server = SdkTestEnvironment.start()
        // koinApplication builds a standalone Koin instance that is not registered globally, so
        // each setUp gets fresh service objects without starting global Koin.
        service = koinApplication { modules(catalogContentModule) }.koin.get()
    }

    @Test
    fun `a catalog event is loaded from the event content service and mapped`() = runBlocking {
        server.route("/ecs/v1/event_short/app/T1/de") {
            Answer.json(
                """{"eventId":"W1","name":"Final","eventDate":"2026-02-22T20:00:00","timezoneOffset":"Europe/Rome",
                "isEvent":true,"showEventDate":true,"showEventTime":true,"showVenue":false,"eventStatus":"sold_out",
                "mainType":"ticket","artist":{"artistId":"A1","artistName":"Band","artistImg":"a.png"},
                "venue":{"venueId":"V1","venueName":"Arena"},"badges":{"gender":"Mixed","isMedalSession":true}}""",
            )
        }

        // The cast makes the test fail if the load returned an Error.
        val event = (service.loadCatalogEvent("T1") as ServiceResult.Success).resultObject

        assertEquals("W1", event.webEventId)
        assertEquals("T1", event.tdlEventId)
        // eventDate has no offset and is read in its Europe/Rome zone, which is UTC+1 in February.
        // So 20:00 local becomes 19:00Z.
        assertEquals(Instant.parse("2026-02-22T19:00:00Z"), event.startDate)
        // No end date: the event is taken to last four hours.
        assertEquals(Instant.parse("2026-02-22T23:00:00Z"), event.endDate)
        assertEquals("sold_out", event.eventStatusValue)
        assertEquals("ticket", event.mainTypeValue)
        // The default image is taken from the artist image.
        assertEquals("a.png", event.defaultImageUrl)
        assertEquals("Mixed", event.genderBadgeValue)
        assertTrue(event.isMedalSession)
        // Null even though the answer holds a venue, because showVenue is false.
        assertNull(event.venue)
        assertEquals("A1", event.artist?.id)
    }

    @Test
    fun `optional and mandatory opt-ins are passed on with their flag and an empty answer means none`() = runBlocking {
        server.route("/ecs/v1/event/app/W1/de/optin_list") {
            Answer.json("""[{"text":"News","mandatory":false},{"text":"Terms","mandatory":true}]""")
        }
        // A 204 sends no body, and for the opt-in list that must map to an empty list, not an
        // error.
        server.route("/ecs/v1/event/app/W2/de/optin_list") { Answer(204) }

        assertEquals(
            listOf(EventOptInItem("News", false), EventOptInItem("Terms", true)),
            (service.loadOptInList("W1") as ServiceResult.Success).resultObject,
        )
        assertEquals(emptyList<EventOptInItem>(), (service.loadOptInList("W2") as ServiceResult.Success).resultObject)
    }

    @Test
    fun `an empty answer for details is reported as not found`() = runBlocking {
        server.route("/ecs/v1/artist/app/A9/de") { Answer(204) }

        val result = service.loadArtistDetails("A9")

        // Unlike the opt-in list, an empty details answer is an error of type ECSErrors.NotFound.
        assertTrue((result as ServiceResult.Error).sdkException is ECSErrors.NotFound)
    }
}

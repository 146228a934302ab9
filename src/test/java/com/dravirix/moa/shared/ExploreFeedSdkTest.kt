/*
 * Checks the explore feed SDK's feed, lane item, sandbox and like services against a local server
 * set up by SharedSdkTestEnvironment. The like test also changes that environment's delegates.
 * Feed and item answers are raw JSON constants from the companion object. The tests compare the
 * mapped models and the request URIs.
 */
package com.dravirix.moa.shared

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedArtistItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.explorefeed.sdk.ExploreFeedSDK
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreFeedSdkTest {
    private lateinit var server: TestHttpServer

    @Before
    fun setUp() {
        server = SharedSdkTestEnvironment.start()
        // Each test starts in live mode; only the sandbox test switches sandbox mode on.
        ExploreFeedSDK.configure(isSandbox = false)
    }

    @Test
    fun `feed page comes from the explore feed host with unsupported lanes left out`() = runBlocking {
        // Only this exact path is routed, and the answer carries no JSON content type.
        server.route("/ef/api/v1/explore/moa/realm/app/app_feed/de") { TestHttpServer.Answer(200, FEED_JSON) }

        val result = ExploreFeedSDK.exploreFeedService().getExploreFeed(offset = 0)

        val feed = (result as ServiceResult.Success).resultObject
        assertEquals("feed-1", feed.id)
        assertEquals(3, feed.nextOffset)
        // The feed holds two lanes, but the one with layout type UNKNOWN is left out, so one group
        // with one lane remains.
        val group = feed.swimGroups.single()
        assertEquals(ExploreFeedSwimGroupLayoutType.LIGHT, group.layout.layoutType)
        val lane = group.swimlanes.single()
        assertEquals(ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER, lane.contents.layout.layoutType)
        assertEquals("lanes/1", lane.contents.source)
        // Filtered to paths under /ef/, so other requests on the shared server don't count. The
        // URI doubles as the assertion message.
        val request = server.requests.last { it.uri.startsWith("/ef/") }
        assertTrue(request.uri, request.uri.contains("limit=3") && request.uri.contains("offset=0"))
    }

    @Test
    fun `lane items come from the experience host`() = runBlocking {
        server.route("/experience/lanes/1") { TestHttpServer.Answer(200, ITEMS_JSON) }

        val result = ExploreFeedSDK.experienceService().getItemFeed("lane-1", "lanes/1", offset = 0, limit = 10)

        val page = (result as ServiceResult.Success).resultObject
        // The third item is an event without a uuid and is dropped, so two of the three remain.
        assertEquals(2, page.items.size)
        val series = page.items[0] as ExploreFeedEventSeriesItem
        assertEquals("es-1", series.id)
        assertEquals("Band", series.artist?.artistName)
        assertEquals("a-2", (page.items[1] as ExploreFeedArtistItem).id)
        // The answer has no nextOffset, so the page reports null.
        assertEquals(null, page.nextOffset)
    }

    @Test
    fun `a sandbox feed comes from the dummy data without any host`() = runBlocking {
        ExploreFeedSDK.configure(isSandbox = true)
        // Counted first so the test can show that the sandbox calls sent no request at all.
        val requestsBefore = server.requests.size

        val feed = (ExploreFeedSDK.exploreFeedService().getExploreFeed(offset = 0) as ServiceResult.Success).resultObject
        val lane = feed.swimGroups.first().swimlanes.first()
        val items = (ExploreFeedSDK.experienceService().getItemFeed(lane.id, lane.contents.source!!, 0, 5) as ServiceResult.Success)
            .resultObject.items

        assertTrue(feed.swimGroups.size > 1)
        // Five items, because the limit asked for is 5.
        assertEquals(5, items.size)
        assertEquals(requestsBefore, server.requests.size)
    }

    @Test
    fun `liked artists and bookmarked events are watched by their ids`() = runBlocking {
        // The shared delegates report a customer only from here on, and handleLogin makes the SDK
        // pick it up before any likes are set.
        SharedSdkTestEnvironment.delegates.customerId = "C-1"
        CoreSDK.userService().handleLogin()
        val likes = ExploreFeedSDK.exploreFeedLikeService()

        val liked = likes.setLiked("artist-7", ExploreFeedLikeType.ARTIST, liked = true)
        assertTrue(liked.toString(), liked is ServiceResult.Success)
        val bookmarked = likes.setLiked("event-3", ExploreFeedLikeType.PRODUCT, liked = true)
        assertTrue(bookmarked.toString(), bookmarked is ServiceResult.Success)
        // Liked ids include both the liked artist and the bookmarked product. The flow is awaited
        // until it holds exactly that set, because the update need not be visible at once.
        withTimeout(5_000) { likes.watchLikedItemIds().first { it == setOf("artist-7", "event-3") } }
        // Bookmarks are only the PRODUCT likes.
        assertEquals(setOf("event-3"), likes.watchBookmarkedItemIds().first())

        likes.setLiked("artist-7", ExploreFeedLikeType.ARTIST, liked = false)
        withTimeout(5_000) { likes.watchLikedItemIds().first { it == setOf("event-3") } }
        // Keeps runBlocking's result Unit so JUnit accepts the test method.
        Unit
    }

    private companion object {
        /**
         * One group with two lanes, the second with layout type UNKNOWN so the mapping has one to
         * drop.
         */
        const val FEED_JSON = """
            {"id":"feed-1","nextOffset":3,"swimGroups":[{"id":"g1","position":0,"layout":{"layoutType":"LIGHT"},
              "details":{"headline":"Top"},"swimlanes":[
                {"id":"l1","position":0,"contents":{"type":"feed","layout":{"layoutType":"POSTERWALL_SWIPER"},"source":"lanes/1"},
                 "metadata":{"trackingId":"t1","datasource":"editorial"}},
                {"id":"l2","position":1,"contents":{"type":"feed","layout":{"layoutType":"UNKNOWN"},"source":"lanes/2"},
                 "metadata":{"trackingId":"t2","datasource":"editorial"}}]}]}
        """

        /**
         * Three items: an event series, an artist, and an event without a uuid that the mapping
         * drops.
         */
        const val ITEMS_JSON = """
            {"id":"page-1","items":[
              {"type":"event_series","uuid":"es-1","title":"Tour","artist":{"artistId":"a-1","artistName":"Band"},
               "artwork":{"square":"https://img.test/sq.jpg"}},
              {"type":"artist","artist":{"artistId":"a-2","artistName":"Solo"}},
              {"type":"event","title":"no id"}]}
        """
    }
}

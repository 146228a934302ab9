/*
 * Drives the explore feed's view models end to end. Koin builds them from exploreFeedModule plus a
 * host module of fakes, and the shared SDK sends its requests to a local TestHttpServer whose
 * routes answer with the companion's JSON. setUp starts the server, configures the SDK and
 * registers the routes before startKoin, and tearDown stops Koin after each test. Each test
 * resolves a view model and collects its paged flow through a bare PagingDataPresenter on the main
 * dispatcher, polling the Robolectric main looper until the first page arrives. The fakes record
 * navigation events and vibrations in fields that the assertions read.
 */
package com.dravirix.moa.android.features.explorefeed

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.basket.BasketService
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import com.dravirix.moa.android.features.explorefeed.common.injection.exploreFeedModule
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedArtistItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed.ContextualExploreFeedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.ExploreFeedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageViewModel
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.shared.SharedSdkTestEnvironment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.sdk.ExploreFeedSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The explore feed's jobs through its Koin module and the real shared SDK, against a local server
 * that plays the explore feed and experience hosts.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedJobsTest {
    private lateinit var server: TestHttpServer
    /**
     * Filled in call order by the fake Coordinator. Tests read it only after the main looper has
     * run the navigation.
     */
    private val navigations = mutableListOf<NavigationEvent>()
    /**
     * Incremented by the fake haptic service on each vibrate call.
     */
    private var vibrations = 0

    /** The host app's side of the module: navigation, login, haptics and basket. */
    private val host = module {
        single<Coordinator> { object : Coordinator { override suspend fun navigate(navigationEvent: NavigationEvent) = navigations.add(navigationEvent) } }
        single<LoginHelper> {
            object : LoginHelper {
                /**
                 * Reports the user as logged in and offers no login intent.
                 */
                override suspend fun isUserAuthenticated() = true
                override suspend fun provideLoginIntent(): Intent? = null
                override suspend fun handleLoginResult(data: Intent) = Result.success(Unit)
            }
        }
        single<DeviceHapticFeedbackService> { object : DeviceHapticFeedbackService { override fun vibrate() { vibrations++ } } }
        single<BasketService> { object : BasketService { override fun getBasketCount() = 0 } }
    }

    @Before
    fun setUp() {
        server = SharedSdkTestEnvironment.start()
        ExploreFeedSDK.configure(isSandbox = false)
        // Serves the default feed path. The contextual test registers its own city path on top of
        // this one.
        server.route("/ef/api/v1/explore/moa/realm/app/app_feed/de") { TestHttpServer.Answer.json(FEED_JSON) }
        // The feed's lane has source "lanes/1", and its items are read from this route, so every
        // lane resolves to ITEMS_JSON.
        server.route("/experience/lanes/1") { TestHttpServer.Answer.json(ITEMS_JSON) }
        startKoin { modules(exploreFeedModule, host) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the feed loads its groups with the items of each lane`() {
        val viewModel = KoinPlatform.getKoin().get<ExploreFeedViewModel>()

        // single() asserts that exactly one group loaded, matching the one swimGroup in FEED_JSON.
        val group = loadFirstPage(viewModel.pagingDataFlow).single()

        assertEquals("feed-1", group.feedId)
        // The ids follow the order of ITEMS_JSON: the event series es-1 first, then the artist
        // a-2.
        assertEquals(listOf("es-1", "a-2"), group.swimlanes.single().feedItems.map { it.id })
    }

    @Test
    fun `liking an artist card stores the like and gives haptic feedback`() {
        // The like is made as customer C-1, after the SDK's login handling has run for that
        // customer.
        SharedSdkTestEnvironment.delegates.customerId = "C-1"
        runBlocking { CoreSDK.userService().handleLogin() }
        val viewModel = KoinPlatform.getKoin().get<ExploreFeedViewModel>()
        val artist = loadFirstPage(viewModel.pagingDataFlow).single().swimlanes.single().feedItems
            .filterIsInstance<ExploreFeedArtistItemUiModel>().single()

        viewModel.toggleLike(artist)

        // The like reaches the SDK's like store, not only the card's optimistic state.
        val likes = ExploreFeedSDK.exploreFeedLikeService()
        // Each poll waits at most 50 ms for the liked ids to contain a-2 and gives null on
        // timeout. awaitOnMain then idles the main looper again instead of blocking it for the
        // whole wait.
        awaitOnMain { runBlocking { withTimeoutOrNull(50) { likes.watchLikedItemIds().first { "a-2" in it } } } }
        assertTrue(viewModel.isItemLiked(artist))
        // One toggle produces exactly one vibration.
        assertEquals(1, vibrations)
    }

    @Test
    fun `the listing page pages the lane from its route and opens a tapped item`() {
        // Stands in for the listing page's navigation arguments. Its sourceUrl "lanes/1" matches
        // the items route registered in setUp.
        val route = SavedStateHandle(
            mapOf("id" to "l1", "sourceUrl" to "lanes/1", "title" to "Top", "subtitle" to "", "feedId" to "feed-1", "hasInternetConnection" to true),
        )
        val viewModel = KoinPlatform.getKoin().get<ListingPageViewModel> { parametersOf(route) }

        val items = loadFirstPage(viewModel.pagingDataFlow)
        // The last item is the artist a-2, so the expected event is GoToArtistScreen("a-2").
        viewModel.handleSwimLaneItemClick(items.last())

        assertEquals(listOf("es-1", "a-2"), items.map { it.id })
        // singleOrNull is null both while the list is empty and if more than one event arrived, so
        // the wait ends only on exactly one navigation.
        awaitOnMain { navigations.singleOrNull() }
        assertEquals(NavigationEvent.GoToArtistScreen("a-2"), navigations.single())
    }

    @Test
    fun `the contextual feed asks the explore feed host for its context`() {
        // Registered before the view model is resolved, so its first page request finds a route.
        server.route("/ef/api/v1/explore/moa/realm/app/city/de") { TestHttpServer.Answer.json(FEED_JSON) }
        val context = ExploreFeedContext(contextPath = "city", cityId = "c-9")
        val viewModel = KoinPlatform.getKoin().get<ContextualExploreFeedViewModel> { parametersOf(context) }

        val group = loadFirstPage(viewModel.pagingDataFlow).single()

        assertEquals(listOf("es-1", "a-2"), group.swimlanes.single().feedItems.map { it.id })
        // Picks the most recent request on the explore feed host. Passing the uri as the assertion
        // message shows it if the check fails.
        val request = server.requests.last { it.uri.startsWith("/ef/") }
        assertTrue(request.uri, request.uri.startsWith("/ef/api/v1/explore/moa/realm/app/city/de") && "cityId=c-9" in request.uri)
    }

    /** Presents the paged flow as a list would and returns the first loaded page. */
    private fun <T : Any> loadFirstPage(flow: Flow<PagingData<T>>): List<T> {
        // The presenter is only read through snapshot(), so UI events from the paging library are
        // ignored.
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // collectLatest drops a previous PagingData as soon as a newer one is emitted, so the
        // presenter follows the latest generation. Dispatchers.Main runs on the Robolectric main
        // looper, so collection advances only while awaitOnMain idles it.
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collectLatest { presenter.collectFrom(it) } }
        try {
            // An empty snapshot is turned into null, so waiting continues until at least one item
            // has loaded.
            return awaitOnMain { presenter.snapshot().items.takeIf { it.isNotEmpty() } }
        } finally {
            // Cancelling in finally stops the collector even when the wait fails, so it does not
            // outlive the test.
            job.cancel()
        }
    }

    /** Runs the main looper until [value] gives a result; the SDK answers on its own threads. */
    private fun <T> awaitOnMain(value: () -> T?): T {
        // Gives a 10 s deadline. Each round idles the main looper, checks the value, then sleeps
        // 20 ms so the SDK's threads can progress, which makes about 500 rounds at most.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // error throws IllegalStateException, which fails the test.
        error("nothing arrived within 10 s")
    }

    private companion object {
        /**
         * A feed "feed-1" with one group g1, holding one lane l1 whose source "lanes/1" points at
         * the items route.
         */
        const val FEED_JSON = """
            {"id":"feed-1","swimGroups":[{"id":"g1","position":0,"layout":{"layoutType":"LIGHT"},
              "details":{"headline":"Top"},"swimlanes":[
                {"id":"l1","position":0,"contents":{"type":"feed","layout":{"layoutType":"PORTRAIT_1_ROW_SWIPER_M"},"source":"lanes/1"},
                 "metadata":{"trackingId":"t1","datasource":"editorial"}}]}]}
        """

        /**
         * Two items. The test ids come from uuid for the event series (es-1) and from artistId for
         * the artist (a-2).
         */
        const val ITEMS_JSON = """
            {"id":"page-1","items":[
              {"type":"event_series","uuid":"es-1","title":"Tour","artist":{"artistId":"a-1","artistName":"Band"}},
              {"type":"artist","artist":{"artistId":"a-2","artistName":"Solo"}}]}
        """
    }
}

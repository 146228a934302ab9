/*
 * Checks the seat map's selection logic against a fixed map served over local HTTP. setUp builds a
 * bare Host activity whose base URL points at a TestHttpServer serving mapJson, then creates a
 * SeatMapView against it, sizes it to 100 by 100 and hands it the three price categories. The
 * view's listener stores the loaded map, the latest selection and the latest error in fields. Each
 * test first calls load with a rule and ticket count, then taps at map coordinates and checks
 * those fields. tearDown closes the server and clears Koin and the Dagger component, so the next
 * test's application builds its own.
 */
package de.dravirix.app.seatmap

import de.dravirix.app.dagger.Injector
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dravirix.moa.network.TestHttpServer
import de.dravirix.app.DravirixApplication
import de.dravirix.app.seatmap.model.GroupTicketRule
import de.dravirix.app.seatmap.model.PriceCategory
import de.dravirix.app.seatmap.model.SeatInfo
import de.dravirix.app.seatmap.model.SeatMap
import de.dravirix.app.seatmap.model.SeatMapRule
import de.dravirix.app.seatmap.model.SeatMapSelectionError
import de.dravirix.app.seatmap.model.Selectable
import de.dravirix.app.seatmap.service.SeatInfoService
import de.dravirix.app.seatmap.view.SeatMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The seat map's selection: the map is read from the screen's base URL, and a tap selects as many
 * seats side by side as the ticket count asks for, under the gap, price category and group ticket
 * rules.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class SeatMapSelectionTest {

    /** The screen the map is shown in, as SeatMapView sees it (SeatMapActivity in the app). */
    class Host : Activity(), SeatMapContextHandler {
        /**
         * Starts empty and is set in setUp once the activity exists; getBaseUrl hands it to the
         * view as the map's base URL.
         */
        var mapUrl: String = ""
        override fun getBaseUrl() = mapUrl
        /**
         * The host offers no refresh URL or expiry time and drops any refreshed token data it is
         * given.
         */
        override fun getRefreshUrl(): String? = null
        override fun getExpiryTime(): Long? = null
        override fun setRefreshedTokenData(baseURL: String?, expiryTime: Long?) {}
        override fun getHandsonDTO(): MutableMap<String, Any> = mutableMapOf()
    }

    private lateinit var server: TestHttpServer
    private lateinit var view: SeatMapView
    /**
     * Written only by the listener; JUnit makes a new instance per test, so this is null until
     * that test's map loads.
     */
    private var loaded: SeatMap? = null
    /**
     * Replaced together with error on each seatSelectionChanged call, so both always describe the
     * same selection.
     */
    private var selection: List<Selectable> = emptyList()
    private var error: SeatMapSelectionError? = null

    private val standard = PriceCategory().apply { id = "pc1"; name = "Standard" }
    private val premium = PriceCategory().apply { id = "pc2"; name = "Premium" }
    /**
     * groupBy 2 with 2 to 8 tickets: a count of 3 lies inside that range but is not a multiple of
     * 2, the case aCountOutsideTheGroupTicketRuleIsOnlyAHint uses.
     */
    private val group = PriceCategory().apply {
        id = "pc3"; name = "Group"
        groupTicketRule = GroupTicketRule().apply { groupBy = 2; minTickets = 2; maxTickets = 8 }
    }

    // One row of five seats 10 apart (the last one sold) and one of three group seats, plus a
    // standing area with two places left.
    private val mapJson = """
        {"id": "A1", "key": "k1", "width": 100, "height": 100, "seatSize": 10,
         "blocks": [{"id": "b1", "name": "B1", "rows": [
            {"id": "r1", "name": "1", "groups": [{"id": "g1", "seats": [
              {"id": "s1", "x": 10, "y": 10, "pc": "pc1", "free": true},
              {"id": "s2", "x": 20, "y": 10, "pc": "pc1", "free": true},
              {"id": "s3", "x": 30, "y": 10, "pc": "pc1", "free": true},
              {"id": "s4", "x": 40, "y": 10, "pc": "pc2", "free": true},
              {"id": "s5", "x": 50, "y": 10, "pc": "pc1", "free": false}]}]},
            {"id": "r2", "name": "2", "groups": [{"id": "g2", "seats": [
              {"id": "t1", "x": 10, "y": 40, "pc": "pc3", "free": true},
              {"id": "t2", "x": 20, "y": 40, "pc": "pc3", "free": true},
              {"id": "t3", "x": 30, "y": 40, "pc": "pc3", "free": true}]}]}],
           "gaAreas": [{"id": "ga1", "name": "Standing", "x": 0, "y": 70, "w": 100, "h": 30, "pc": "pc1", "free": 2}]}]}
    """.trimIndent()

    @Before
    fun setUp() {
        server = TestHttpServer()
        // Every /seatmap request gets the same JSON whatever its query;
        // seatInfosRefusedOnceAreLoadedAgainWithoutAnError replaces this route.
        server.route("/seatmap") { TestHttpServer.Answer.json(mapJson) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.mapUrl = server.baseUrl + "/seatmap?token=t"
        view = SeatMapView(host)
        view.setListener(object : SeatMapView.SeatMapViewListener {
            override fun seatMapWillLoad(areaId: String?) {}
            override fun seatMapLoaded(seatMap: SeatMap?) { loaded = seatMap }
            override fun seatSelectionChanged(seatMap: SeatMap?, selectables: List<Selectable>, e: SeatMapSelectionError?) {
                selection = selectables; error = e
            }
            override fun onDrag(x: Int, y: Int) {}
            override fun stageDirectionChanged(distance: Float, angle: Float) {}
        })
        // The tests tap at the JSON's own seat coordinates, such as s2 at (20, 10), so they rely
        // on the view having the map's 100 by 100 size.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)
        view.setPriceCategories(listOf(standard, premium, group))
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    /**
     * Rule and count are set before loadSeatMap so the loaded map is judged by them. The load can
     * finish off the main thread, so this polls up to 200 times, idling the main looper and
     * sleeping 10 ms each time, and returns once the listener has set loaded.
     */
    private fun load(rule: SeatMapRule, count: Int) {
        view.setSeatMapRule(rule)
        view.setTicketSelectionCount(count)
        view.loadSeatMap("A1")
        repeat(200) {
            if (loaded != null) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull("the map was not loaded", loaded)
    }

    /**
     * A down and an up at one point, 50 ms apart. The 500 ms idle then runs whatever the view
     * posted to the main looper before the caller reads the selection.
     */
    private fun tap(x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun ids() = selection.map { it.id }

    @Test
    fun aTapSelectsTheTicketCountOfSeatsSideBySide() {
        load(SeatMapRule.NONE, 2)
        assertEquals("A1", loaded!!.id)
        // With count 2, a tap on s2 takes s2 and s3; a second tap on the same seat clears the
        // whole selection.
        tap(20f, 10f)
        assertEquals(listOf("s2", "s3"), ids())
        assertEquals(SeatMapSelectionError.NONE, error)
        tap(20f, 10f)
        assertEquals(emptyList<String>(), ids())
    }

    @Test
    fun theJacketSeatRuleLeavesNoSingleSeatFree() {
        load(SeatMapRule.JACKET_SEAT, 2)
        // s2+s3 would leave s1 alone: the run moves to s1+s2
        tap(20f, 10f)
        assertEquals(listOf("s1", "s2"), ids())
    }

    @Test
    fun theArmageddonRuleClosesUpToARowEnd() {
        load(SeatMapRule.ARMAGEDDON, 1)
        // A single seat at s2, between the free s1 and s3, is refused: the error is set and
        // nothing stays selected.
        tap(20f, 10f)
        assertEquals(SeatMapSelectionError.ARMAGEDDON_RULE_VIOLATED, error)
        assertEquals(emptyList<String>(), ids())
    }

    @Test
    fun aRunAcrossPriceCategoriesIsRejected() {
        load(SeatMapRule.NONE, 3)
        // s4 is premium and s5 sold: only s2..s4 or s3..s5 could hold s4 with three seats
        tap(40f, 10f)
        assertEquals(SeatMapSelectionError.DIFFERENT_PRICE_CATEGORY, error)
    }

    @Test
    fun aCountOutsideTheGroupTicketRuleIsOnlyAHint() {
        load(SeatMapRule.NONE, 3)
        // The three group seats are still selected; the rule only adds ROW_RULE_HINT.
        tap(10f, 40f)
        assertEquals(listOf("t1", "t2", "t3"), ids())
        assertEquals(SeatMapSelectionError.ROW_RULE_HINT, error)
    }

    @Test
    fun seatInfosRefusedOnceAreLoadedAgainWithoutAnError() {
        load(SeatMapRule.NONE, 1)
        var refused = false
        // Set after load so the map request is answered normally. Of the seatinfos requests, the
        // first gets 403 and every later one gets the info for s1.
        server.route("/seatmap") { r ->
            if ("fun=seatinfos" !in r.uri) TestHttpServer.Answer.json(mapJson)
            else if (!refused) TestHttpServer.Answer(403).also { refused = true }
            else TestHttpServer.Answer.json("""{"b_name": "B1", "seatInfos": {"s1": {"row": "1"}}}""")
        }
        // Retry counts from onSeatInfoError land here as ints, and rows from onSeatInfoLoaded as
        // lists. The expected single list with no int means the 403 was retried without reporting
        // an error.
        val results = ArrayList<Any>()
        SeatInfoService().getSeatInfo(view.context as SeatMapContextHandler, loaded!!, "b1", listOf("s1"), true, object : SeatInfoService.SeatInfoListener {
            override fun onSeatInfoError(retries: Int) { results.add(retries) }
            override fun onSeatInfoLoaded(seatInfos: List<SeatInfo>) { results.add(seatInfos.map { it.row }) }
        })
        repeat(200) { if (results.none { it is List<*> }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(listOf(listOf("1")), results)
    }

    @Test
    fun aStandingAreaNeedsPlacesForEveryTicket() {
        load(SeatMapRule.NONE, 3)
        // The standing area has 2 places for 3 tickets. Lowering the count to 2 and calling
        // updateSelection re-checks it without another tap, selecting ga1 as one selectable with
        // no error.
        tap(50f, 85f)
        assertEquals(SeatMapSelectionError.NOT_ENOUGH_STANCES, error)
        view.setTicketSelectionCount(2)
        view.updateSelection()
        assertEquals(listOf("ga1"), ids())
        assertEquals(SeatMapSelectionError.NONE, error)
    }
}

package de.dravirix.app.features.timeslots

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dravirix.moa.addon.AddonSDK
import de.dravirix.app.DravirixApplication
import de.dravirix.app.StandInApp
import de.dravirix.app.activities.DialogActivity
import de.dravirix.app.bus.OpenTimeSlotEvent
import de.dravirix.app.bus.RxBus
import de.dravirix.app.dagger.Injector
import com.google.gson.Gson
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Timeslot booking as the app opens it: an OpenTimeSlotEvent on the bus makes the screen on top
 * start TimeslotsActivity with the series and event ids; the screen runs against the stand-in's
 * timeslot API and basket. The screen is tall enough to hold the whole booking list.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class, qualifiers = "w400dp-h2000dp")
class TimeslotsActivityTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = StandInApp.startServer()
        @JvmStatic @AfterClass fun stopServer() = StandInApp.stopServer()
    }

    /** Frames run as the clock advances, so that endless animations (the loading spinners) end with each idle. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private val screens = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(screen: ActivityController<T>): T = screen.setup().also { screens += it }.get()

    /**
     * The screens close as on a device and their last frames run: Compose's main dispatcher is static and would
     * wait in the next test for a frame of the spinner left in this test's Choreographer queue.
     */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /** The intent the app's screen on top starts for a timeslot link, with the texts the start loads. */
    private fun timeslotsIntent(seriesId: String, eventId: String?): Intent {
        StandInApp.loadRemoteConfig()
        val language = Injector.getApplicationComponent().l10NService().language
        runBlocking { AddonSDK.translationService().fetchAndStoreTranslatorFiles("${StandInApp.base}/text/index", language, null) }
        val screen = open(Robolectric.buildActivity(DialogActivity::class.java))
        KoinPlatform.getKoin().get<RxBus>().post(OpenTimeSlotEvent(seriesId, eventId))
        StandInApp.await(screen.window.decorView, { "TimeslotsActivity started" }) { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    private fun slot(eventId: String, slotId: String): Map<*, *> {
        val event = URL("${StandInApp.base}/events/$eventId?clientId=app&language=de&channel=app").readText()
        return (Gson().fromJson(event, Map::class.java)["timeslots"] as List<*>).map { it as Map<*, *> }.single { it["id"] == slotId }
    }

    /** Types [code] into the promotion's code field and activates it. */
    private fun activateCode(root: View, code: String) {
        StandInApp.nodes(root).single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(code))
        StandInApp.idle(root)
        StandInApp.click(root, "Apply")
    }

    @Test
    fun pickDateTimeslotAndTicketsThenAddToTheBasket() {
        val activity = open(Robolectric.buildActivity(TimeslotsActivity::class.java, timeslotsIntent("ts-zoo", null)))
        val root = activity.window.decorView
        // The first date (1 May) comes preselected with its timeslots; the calendar's day 2 picks 2 May.
        StandInApp.awaitTexts(root, "Zoo Tageskarten", "Nachmittag", "Erwachsene")
        StandInApp.click(root, "2")
        StandInApp.awaitTexts(root, "Abend")
        StandInApp.click(root, "Abend")
        // The stand-in's texts for 2 May: evening tickets at 24 EUR and a 3 EUR processing fee.
        StandInApp.awaitTexts(root, "EUR24.00")
        StandInApp.addTickets(root, "Erwachsene", "1 tickets for EUR27.00", "2 tickets for EUR51.00")
        StandInApp.awaitTexts(root, "plus fees: EUR3.00")
        StandInApp.click(root, "2 tickets for EUR51.00")
        // Both tickets are in the stand-in's basket: the evening slot of 2 May (capacity 2) is sold out.
        StandInApp.await(root, { "the evening slot sold out: ${slot("ev-zoo-2", "slot-2")}" }) { slot("ev-zoo-2", "slot-2")["available"] == false }
    }

    @Test
    fun companyPromotionTakesItsCodeThenReductionsGoIntoTheBasketByName() {
        val activity = open(Robolectric.buildActivity(TimeslotsActivity::class.java, timeslotsIntent("ts-zoo", null)))
        val root = activity.window.decorView
        // 1 May, its morning slot: the default adult row once, the children's row under it.
        StandInApp.awaitTexts(root, "Firmenangebot", "Vormittag", "Kinder", "EUR10.00")
        check(StandInApp.texts(root).count { it == "Erwachsene" } == 1) { StandInApp.texts(root) }
        // The company promotion asks for its code; the stand-in refuses a wrong one (403).
        StandInApp.click(root, "Firmenangebot")
        StandInApp.awaitTexts(root, "Promotion code")
        activateCode(root, "WRONG")
        StandInApp.awaitTexts(root, "This code is not valid.", "EUR20.00")
        activateCode(root, "CORP2027")
        // The company prices: adults 15, children 7.50.
        StandInApp.awaitTexts(root, "EUR15.00", "EUR7.50")
        StandInApp.addTickets(root, "Erwachsene", "1 tickets for EUR17.00")
        // 22.50 and the 2 EUR processing fee.
        StandInApp.addTickets(root, "Kinder", "2 tickets for EUR24.50")
        StandInApp.click(root, "2 tickets for EUR24.50")
        // The stand-in took both with the code (it checks the code again): the morning slot (capacity 2) is sold out.
        StandInApp.await(root, { "the morning slot sold out: ${slot("ev-zoo-1", "slot-1")}" }) { slot("ev-zoo-1", "slot-1")["available"] == false }
    }

    /** The basket refuses more tickets than the timeslot has left (409), and the screen says the checkout is not valid. */
    @Test
    fun theBasketsRefusalShowsItsMessage() {
        val activity = open(Robolectric.buildActivity(TimeslotsActivity::class.java, timeslotsIntent("ts-zoo", null)))
        val root = activity.window.decorView
        // 1 May, its morning slot (capacity 2), chosen after the afternoon: two adults bring a child along (the 2 + 1 combination).
        StandInApp.awaitTexts(root, "Nachmittag")
        StandInApp.click(root, "Nachmittag")
        StandInApp.click(root, "Vormittag")
        StandInApp.awaitTexts(root, "EUR20.00")
        StandInApp.addTickets(root, "Erwachsene", "1 tickets for EUR22.00", "3 tickets for EUR52.00")
        StandInApp.click(root, "3 tickets for EUR52.00")
        StandInApp.awaitTexts(StandInApp.allWindows, "Something went wrong", "The checkout is not valid.")
    }
}

/*
 * Drives HomeAppFrameActivity and the screens it opens against the backend server, which starts
 * once for the whole class. Most tests call startHome, which builds the start-page intent through
 * IntentBuilder, launches the frame and waits for its home text. The tests then post bus events,
 * click views by content description or select tabs, and poll with idleUntil until the expected
 * text appears. Views are read by walking the view tree with views and texts, and Compose content
 * is read through composeTexts. The widget tests call StandInBackend.startApp without a frame and
 * drive the widget provider and its list service directly.
 */
package de.dravirix.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.dravirix.app.activities.AppFrameActivity
import de.dravirix.app.activities.DialogActivity
import de.dravirix.app.activities.DialogNoToolbarActivity
import de.dravirix.app.activities.DialogPopupActivity
import de.dravirix.app.activities.ErrorscreenPageActivity
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.activities.overlay.OverlayCampaignActivity
import de.dravirix.app.bus.InternalActionEvent
import de.dravirix.app.bus.MenuToggleEvent
import de.dravirix.app.bus.ShowDialogEvent
import de.dravirix.app.dagger.Injector
import de.dravirix.app.model.Section
import de.dravirix.app.services.ContextService
import de.dravirix.app.views.HTMLDialog
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.widget.NewsWidgetProvider
import de.dravirix.app.widget.NewsWidgetRemoteViewsService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The home frame as the start reaches it: the init context, macros and home section from the
 * backend stand-in, then IntentBuilder's start-page intent; its tabs, menu and the pages it opens.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class HomeFrameTest {

    /**
     * ComponentsTest also calls these helpers, so a change to views affects both classes.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic @AfterClass
        fun stopServer() = StandInBackend.stop()

        /**
         * Runs the main looper, then tests the condition, up to 300 times with a 20 ms sleep
         * between rounds, which adds up to about 6 s of sleeping at most. It returns false instead
         * of failing, and callers wrap it in assertTrue, often with the current texts as the
         * message.
         */
        fun idleUntil(check: () -> Boolean): Boolean {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (check()) return true
                Thread.sleep(20)
            }
            return false
        }

        /**
         * Pre-order walk: the view itself, then each child's subtree in child order; hidden views
         * are included.
         */
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

        /**
         * Only shown TextViews with non-empty text count, so Compose text is not found here;
         * composeTexts reads that.
         */
        fun texts(activity: Activity) = views(activity.window.decorView)
            .filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }
    }

    /** Each test's application builds its own component: a kept one shares its bus with the earlier tests' open pages. */
    @After fun stop() {
        // Resetting both after each test makes the next test's application start Koin and set its
        // own component.
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    /** The home page as the start opens it: IntentBuilder's start-page intent. */
    private fun startHome(): HomeAppFrameActivity {
        val intent = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(RuntimeEnvironment.getApplication(), StandInBackend.startApp(), true)
        // setup() takes the frame through create, start and resume; the assertion below fails if
        // the home text never shows within idleUntil's rounds.
        val activity = Robolectric.buildActivity(HomeAppFrameActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { "Tickets und Events" in texts(activity) })
        return activity
    }

    /**
     * Picks the first view, in walk order, whose content description equals the label; if there is
     * none, it throws.
     */
    private fun click(activity: Activity, label: String) =
        views(activity.window.decorView).first { it.contentDescription == label }.performClick()

    @Test
    fun theHomeFrameShowsTheBottomTabsWithTheHomeSection() {
        val home = startHome()
        val texts = texts(home)
        // The home section's event title, with place and date, must show beside the Start tab
        // label.
        assertTrue(texts.toString(), texts.containsAll(listOf("Start", "Final – Stadion Nord, 01.06.2027")))
        // with four tabs the bar labels only the selected one
        val tabs = views(home.window.decorView).filterIsInstance<BottomNavigationView>().single().menu
        // The menu holds all four titles in order, whether or not the bar displays them.
        assertEquals(listOf("Start", "Events", "Tickets", "Entdecken"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        // the frame's bottom sheet starts hidden, not over the tabs
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(home.findViewById<View>(R.id.bottom_sheet)!!).state)
    }

    @Test
    fun aTabShowsItsRootSection() {
        val home = startHome()
        // Selects the menu item whose id is 1, then waits for a text of that tab's root section.
        views(home.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = 1
        assertTrue(texts(home).toString(), idleUntil { "Tickets ab 39,00 €" in texts(home) })
    }

    @Test
    fun theMenuEventOpensTheSideMenuSection() {
        val home = startHome()
        Injector.getApplicationComponent().rxBus().post(MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Open))
        // the drawer slides open as frames are drawn
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888))
        // The condition needs the menu section's text and an open drawer at the same time. The
        // draw call sits inside the condition, so each polling round draws one more frame.
        assertTrue(texts(home).toString(), idleUntil { home.window.decorView.draw(frame); "Meine Tickets" in texts(home) && home.isDrawerOpen })
        // back closes the open menu and stays on the page
        home.onBackPressedDispatcher.onBackPressed()
        // The same per-round drawing drives the close, and the page itself must not finish.
        assertTrue(idleUntil { home.window.decorView.draw(frame); !home.isDrawerOpen })
        assertFalse(home.isFinishing)
    }

    @Test
    fun theSideMenuIsBuiltAgainWhenTheShownMenuHasNoCacheInfo() {
        val home = startHome()
        // the menu shown so far came without cache info; the new one has it (as every loaded section)
        val menu = StandInBackend.section(Injector.getApplicationComponent().contextService().getUrl(ContextService.MENU))
        // The first argument is a Section built from the template alone, so it lacks the cache
        // info that the loaded section carries.
        home.buildSideMenu(Section(menu.template), menu)
        // Searches the side_menu subtree without the isShown filter of texts, so the item is found
        // from the view tree alone.
        assertTrue(idleUntil { views(home.findViewById<View>(R.id.side_menu)!!).any { it is TextView && it.text.toString() == "Meine Tickets" } })
    }

    @Test
    fun reloadMacrosReloadsThemAndTheFrameKeepsItsTabs() {
        val home = startHome()
        val macros = Injector.getApplicationComponent().macroRegistry()
        // what the debug menu's ReloadMacros posts: the macros are cleared, reloaded, and the context and home section follow
        Injector.getApplicationComponent().rxBus().post(InternalActionEvent("ReloadMacros", null))
        shadowOf(Looper.getMainLooper()).idle()
        // singleOrNull lets the condition read false while there is no single bottom bar, instead
        // of throwing.
        val bar = { views(home.window.decorView).filterIsInstance<BottomNavigationView>().singleOrNull() }
        // Waits until the registry holds macros again, the home texts show and the bar has four
        // items.
        assertTrue(idleUntil { macros.macroSize > 0 && texts(home).containsAll(listOf("Start", "Tickets und Events")) && bar()?.menu?.size() == 4 })
        bar()!!.selectedItemId = 1
        assertTrue(texts(home).toString(), idleUntil { "Tickets ab 39,00 €" in texts(home) })
    }

    @Test
    fun reloadMacrosFromAPagesDebugMenuLeavesTheHomeFrameWithItsHomeAndTabs() {
        // The controller is kept here, unlike in startHome, so the test can pause, stop, restart
        // and resume the frame itself.
        val frame = Robolectric.buildActivity(HomeAppFrameActivity::class.java, Injector.getApplicationComponent().intentBuilder()
            .buildActivityIntent(RuntimeEnvironment.getApplication(), StandInBackend.startApp(), true)).setup()
        val home = frame.get()
        assertTrue(idleUntil { "Tickets und Events" in texts(home) })
        click(home, "Werkzeuge")
        val page = StandInBackend.nextController(home, AppFrameActivity::class.java)
        // The frame is paused and stopped, as it would be behind the newly opened page.
        frame.pause().stop()
        // The debug menu is reached through the page's toolbar, so the test waits until a toolbar
        // exists.
        assertTrue(idleUntil { views(page.get().window.decorView).any { it is Toolbar } })
        // the debug menu of the page's toolbar: ReloadMacros
        views(page.get().window.decorView).filterIsInstance<Toolbar>().first().performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        // after the reload the page on top loads the home inside itself
        assertTrue(texts(page.get()).toString(), idleUntil { "Tickets und Events" in texts(page.get()) })
        // back on the home frame (the page closes as it does on a device: the frame resumes before the page ends)
        page.pause()
        frame.restart().resume()
        page.stop().destroy()
        val bar = { views(home.window.decorView).filterIsInstance<BottomNavigationView>().singleOrNull() }
        // The frame must show the home texts and four tabs again after it comes back.
        assertTrue(texts(home).toString(), idleUntil { texts(home).containsAll(listOf("Start", "Tickets und Events")) && bar()?.menu?.size() == 4 })
        // Selecting tab id 1 checks that the tabs still load their sections after the reload.
        bar()!!.selectedItemId = 1
        assertTrue(texts(home).toString(), idleUntil { "Tickets ab 39,00 €" in texts(home) })
    }

    @Test
    fun aClickOpensTheEventPageInAFrame() {
        val home = startHome()
        click(home, "Final")
        val page = StandInBackend.next(home, AppFrameActivity::class.java)
        // Matching against the joined string finds the phrase inside a longer text. Because
        // joinToString separates with a comma and a space, it also finds the phrase across two
        // neighbouring texts.
        assertTrue(texts(page).toString(), idleUntil { "Stadion Nord, 01.06.2027" in texts(page).joinToString() })
    }

    @Test
    fun aDialogSectionOpensInTheDialogScreen() {
        val home = startHome()
        // The Info item's section opens as a dialog, so the started screen must be DialogActivity.
        click(home, "Info")
        val dialog = StandInBackend.next(home, DialogActivity::class.java)
        assertTrue(texts(dialog).toString(), idleUntil { "Hinweise zum Ticketkauf" in texts(dialog) })
    }

    @Test
    fun anHtmlDialogWithACompleteDocumentLoadsItAsItIs() {
        startHome()
        val page = "<html><body>Hinweis</body></html>"
        // The text is a whole HTML document, with html and body tags.
        Injector.getApplicationComponent().rxBus().post(ShowDialogEvent("htmlDialog", mapOf("title" to "Info", "text" to page)))
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is HTMLDialog })
        // The WebView's last loadDataWithBaseURL must carry the text unchanged, not wrapped in
        // further markup.
        assertEquals(page, shadowOf((ShadowDialog.getLatestDialog() as HTMLDialog).webView).lastLoadDataWithBaseURL?.data)
    }

    @Test
    fun popupAndFullScreenDialogSectionsOpenInTheirScreens() {
        // Only startApp runs here, no home frame is launched, and its result is not used.
        StandInBackend.startApp()
        val app = Injector.getApplicationComponent()
        // Each presentation name is paired with the screen class its section must open in; the
        // intent's component is checked before the screen is launched with that intent.
        for ((presentation, type) in listOf("popup" to DialogPopupActivity::class.java, "dialogNoToolbar" to DialogNoToolbarActivity::class.java)) {
            val section = StandInBackend.section("/biz-war/section/info/$presentation?lang=de")
            val intent = app.intentBuilder().buildActivityIntent(RuntimeEnvironment.getApplication(), section)
            assertEquals(type.name, intent.component?.className)
            val screen = Robolectric.buildActivity(type, intent).setup().get()
            assertTrue(texts(screen).toString(), idleUntil { "Hinweise zum Ticketkauf" in texts(screen) })
        }
    }

    @Test
    fun aPageTheServerDoesNotHaveOpensTheErrorPage() {
        val home = startHome()
        // The server has no section for Archiv, so the frame opens the error screen instead of a
        // page.
        click(home, "Archiv")
        val error = StandInBackend.next(home, ErrorscreenPageActivity::class.java)
        assertTrue(texts(error).toString(), idleUntil { "The server cannot be reached" in texts(error) })
        // Pressing back on the error page finishes it.
        error.onBackPressedDispatcher.onBackPressed()
        assertTrue(error.isFinishing)
    }

    @Test
    fun theDailyOverlayShowsAndBackClosesItWithoutACancelButton() {
        val home = startHome()
        // Starts the overlay with the argument default; the overlay's text is Compose content, so
        // composeTexts reads it.
        home.startPushOrDailyOverlay("default")
        val overlay = StandInBackend.next(home, OverlayCampaignActivity::class.java)
        assertTrue(idleUntil { "Willkommen" in composeTexts(overlay) })
        overlay.onBackPressedDispatcher.onBackPressed()
        assertTrue(overlay.isFinishing)
    }

    /**
     * Collects the Text values of every semantics node under each Compose root in the window.
     * Because the nodes are unmerged, each text stays on its own node.
     */
    private fun composeTexts(activity: Activity) = views(activity.window.decorView).filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList() }

    @Test
    fun theNewsWidgetListsTheNewsOfTheInitContext() {
        StandInBackend.startApp()
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        // Creates one widget for the provider with the widget_news layout and returns the view
        // built from it.
        val widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(NewsWidgetProvider::class.java, R.layout.widget_news))
        assertTrue(views(widget).any { it.id == R.id.list_view_news })
        // what the widget's NewsWidgetService does in the background, then the list's factory
        var loaded = false
        // The subscription only marks completion, and the polling below waits for it.
        Injector.getApplicationComponent().newsDataService().loadNews().subscribe { loaded = true }
        assertTrue(idleUntil { loaded })
        // The list factory comes from the service, created with an empty intent; onDataSetChanged
        // fills it before any rows are read.
        val rows = Robolectric.buildService(NewsWidgetRemoteViewsService::class.java).create().get().onGetViewFactory(Intent())
        rows.onDataSetChanged()
        // The first row's RemoteViews are inflated into a FrameLayout so its text can be read.
        val row = rows.getViewAt(0).apply(app, android.widget.FrameLayout(app))
        // The server's init context carries two news items.
        assertEquals(2, rows.count)
        assertEquals("Zusatzkonzert im Park Süd", row.findViewById<TextView>(R.id.text_news)!!.text.toString())
    }

    @Test
    fun theRefreshButtonOfAWidgetRefreshesThatWidget() {
        StandInBackend.startApp()
        val manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        // Two widgets exist, so the check below shows that the refresh targets the id of the
        // clicked widget.
        val (first, _) = manager.createWidgets(NewsWidgetProvider::class.java, R.layout.widget_news, 2)
        manager.getViewFor(first).findViewById<View>(R.id.widget_button_refresh)!!.performClick()
        // The refresh is sent as a broadcast; the last one with REFRESH_ACTION is the one from the
        // click.
        val refresh = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == NewsWidgetProvider.REFRESH_ACTION }
        // The value -1 is only the fallback for when the extra is missing.
        assertEquals(first, refresh.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }
}

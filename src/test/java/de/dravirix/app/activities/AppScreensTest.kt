package de.dravirix.app.activities

import android.app.Activity
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieSyncManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dravirix.moa.android.core.connect.navigation.BasketType
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import android.webkit.WebView
import de.dravirix.app.DravirixApplication
import de.dravirix.app.IntentBuilder
import de.dravirix.app.activities.customtab.CustomTabActivity
import de.dravirix.app.activities.add.JavaScriptHelper
import de.dravirix.app.activities.overlay.OverlayActivity
import de.dravirix.app.bus.InAppLinkEvent
import de.dravirix.app.bus.ShowBasketEvent
import de.dravirix.app.bus.ShowWebPageEvent
import de.dravirix.app.core.ui.PatternLibraryActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.debugmenu.featuretoggle.FeatureToggleInspectionActivity
import de.dravirix.app.seatmap.view.SeatMapView
import de.dravirix.app.services.BasketBroadcastReceiver
import de.dravirix.app.experiment.MixpanelExperimentService
import de.dravirix.app.services.gcm.PushStartAppService
import de.dravirix.app.wallet.injection.DaggerKoinBridge
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.java.KoinJavaComponent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import robostart.UiInspector

/**
 * The screens the app's pages open: the basket and web pages (with the basket's PDF download and reservation reminder),
 * the seat map, the image gallery, the debug menu with the pattern library and the feature toggles, the notification
 * trampoline and the custom tab of an in-app browser link (also asked for by an SDK screen), each started the way the
 * app's code starts it, on the backend stand-in.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class AppScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StandInBackend.start()
        @JvmStatic @AfterClass fun stopBackend() = StandInBackend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Frames run as the clock advances, so that endless animations end with each idle. */
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        // On a device the first WebView allows CookieSyncManager.getInstance(); Robolectric's WebView does not.
        CookieSyncManager.createInstance(app)
    }

    @After
    fun stopKoinOfTheApplication() {
        stopKoin()
        // a new application builds its own Dagger graph: pages of earlier tests stay subscribed to the kept one's bus
        Injector.setApplicationComponent(null)
    }

    private fun texts(activity: Activity) = UiInspector.visibleTexts(activity.window.decorView)

    private fun home(): HomeAppFrameActivity = homeController().get()

    private fun homeController(): ActivityController<HomeAppFrameActivity> {
        val intent = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(app, StandInBackend.startApp(), true)
        val home = Robolectric.buildActivity(HomeAppFrameActivity::class.java, intent).setup()
        assertTrue(StandInBackend.await { "Tickets und Events" in texts(home.get()) })
        return home
    }

    /** The basket page the home frame opens for a ShowBasketEvent, created as the system would. */
    private fun basket(home: Activity): ActivityController<BasketWebViewActivity> {
        Injector.getApplicationComponent().rxBus().post(ShowBasketEvent(null))
        var intent: Intent? = null
        assertTrue(StandInBackend.await { generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == BasketWebViewActivity::class.java.name }?.also { intent = it } != null })
        return Robolectric.buildActivity(BasketWebViewActivity::class.java, intent).setup()
    }

    /** The screen IntentBuilder opens for a section of the stand-in. */
    private fun <T : Activity> page(path: String, type: Class<T>): T {
        StandInBackend.startApp()
        val section = StandInBackend.section(path)
        val intent = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(app, section)
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Long-pressing the page's toolbar shows the debug menu (ToolbarComponent); an item is chosen. */
    private fun debugMenuItem(home: Activity, item: Int) {
        val menu = Injector.getApplicationComponent().nativeViewBuildService().showDebugMenu(home, home.findViewById(android.R.id.content))!!
        menu.listView.performItemClick(null, item, item.toLong())
    }

    private fun webView(activity: Activity) = UiInspector.views(activity.window.decorView).filterIsInstance<WebView>().single()

    @Test
    fun theBasketOpensTheInitContextsBasketInTheBasketWebView() {
        val home = home()
        Injector.getApplicationComponent().rxBus().post(ShowBasketEvent(null))
        val basket = StandInBackend.next(home, BasketWebViewActivity::class.java)
        assertTrue(basket.intent.getStringExtra(BasketWebViewActivity.INTENT_SHOW_URL)!!.startsWith(StandInBackend.base + "/biz-war/section/basket?lang="))
        // the stand-in's basket is empty: the page is not loaded and the empty basket shows
        assertTrue(texts(basket).toString(), StandInBackend.await { "Your basket is empty" in texts(basket) })
    }

    @Test
    fun aTicketPdfLinkOfTheBasketPageIsEnqueuedWithTheWebShopsCookies() {
        val basket = basket(home()).get()
        val pdf = StandInBackend.base + "/order?lipa=pdf&ordernummer=4711"
        shadowOf(webView(basket)).webViewClient.shouldOverrideUrlLoading(webView(basket), pdf)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertTrue(StandInBackend.await { downloads.requestCount == 1 })
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(pdf, request.uri.toString())
        assertTrue(request.requestHeaders.toString(), request.requestHeaders.any { it.first == "Cookie" && "JSESSIONID=ws-" in it.second })
    }

    @Test
    fun theBasketsReservationReminderIsScheduledAndItsTapOpensTheBasket() {
        val home = homeController()
        // a ticket in the stand-in's basket (as the timeslot booking puts it there), then the web shop's cookies as its page sets them
        val cart = java.net.URL(StandInBackend.base + "/cart?clientId=app&language=de&channel=app").openConnection() as java.net.HttpURLConnection
        cart.requestMethod = "POST"
        cart.doOutput = true
        cart.outputStream.use { it.write("""{"eventId":"ev-zoo-1","timeslotId":"slot-1","priceCategoryId":"pc-standard","items":[{"reductionId":"red-adult","amount":1}]}""".toByteArray()) }
        assertEquals(201, cart.responseCode)
        Injector.getApplicationComponent().cookieService().forceWebShopCookieRefresh().blockingFirst()
        val basket = basket(home.get())
        // the user leaves the app from the basket
        basket.pause().stop()
        home.pause().stop()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        assertTrue("no reminder scheduled", alarm != null)
        val fired = shadowOf(alarm!!.operation).savedIntent
        BasketBroadcastReceiver().onReceive(app, fired)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        Robolectric.buildActivity(NotificationTrampolineActivity::class.java, tap).setup()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), BasketWebViewActivity::class.java.name in started)
    }

    @Test
    fun backInARepersonalisationBasketAsksBeforeLeaving() {
        val home = home()
        Injector.getApplicationComponent().rxBus().post(ShowBasketEvent(null, "Umschreibung", BasketType.REPERSONALISATION_BASKET))
        val basket = StandInBackend.next(home, BasketWebViewActivity::class.java)
        assertEquals("Umschreibung", basket.supportActionBar?.title)
        basket.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(UiInspector.visibleTexts(dialog.window!!.decorView).contains("Leave the basket?"))
        assertFalse(basket.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(StandInBackend.await { basket.isFinishing })
    }

    @Test
    fun aTicketReturnOnTheBasketPageCallsItsUpdateUrl() {
        val home = home()
        Injector.getApplicationComponent().rxBus().post(ShowBasketEvent(null, null, BasketType.BASKET, "/biz-war/section/home?lang=de&after=return"))
        val basket = StandInBackend.next(home, BasketWebViewActivity::class.java)
        (shadowOf(webView(basket)).getJavascriptInterface("Android") as JavaScriptHelper).TriggerAppEvent("""{"action": "ticketReturnRequestCreated"}""")
        assertTrue(StandInBackend.await { StandInBackend.requests.any { "after=return" in it } })
    }

    @Test
    fun aWebPageOpensInTheWebView() {
        val home = home()
        val url = StandInBackend.base + "/consent"
        Injector.getApplicationComponent().rxBus().post(ShowWebPageEvent(url, "Datenschutz"))
        val page = StandInBackend.next(home, WebViewActivity::class.java)
        assertTrue(StandInBackend.await { shadowOf(webView(page)).lastLoadedUrl == url })
        assertTrue("Datenschutz" in texts(page))
        // a page's window.close() link calls window.Android.back(): with no history left the page closes
        (shadowOf(webView(page)).getJavascriptInterface("Android") as JavaScriptHelper).back()
        assertTrue(StandInBackend.await { page.isFinishing })
    }

    @Test
    fun theEventPagesSeatMapShowsItsCategoriesSeatsAndSeatInfos() {
        // a returning user: the map's help overlay was seen, so its first load opens the price categories
        app.getSharedPreferences("seatmap", 0).edit().putBoolean("seatmap_help_overlay", true).commit()
        val home = home()
        UiInspector.views(home.window.decorView).first { it.contentDescription == "Final" }.performClick()
        val event = StandInBackend.next(home, AppFrameActivity::class.java)
        assertTrue(StandInBackend.await { UiInspector.views(event.window.decorView).any { it.contentDescription == "Saalplan" } })
        UiInspector.views(event.window.decorView).first { it.contentDescription == "Saalplan" }.performClick()
        val map = StandInBackend.next(event, SeatMapActivity::class.java)
        assertTrue(StandInBackend.await {
            ShadowDialog.getLatestDialog()?.let { "Kategorie 1" in UiInspector.visibleTexts(it.window!!.decorView) } == true
        })
        // the second category is chosen (its ids keep the ticket count in the state)
        val categories = ShadowDialog.getLatestDialog().findViewById<ListView>(de.dravirix.app.R.id.seatmap_priceCategory_list)!!
        categories.performItemClick(categories.getChildAt(1), 1, 1)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(StandInBackend.await { map.currentSeatMap?.blocks?.size == 1 })
        // a tap on seat 1 of row 3 (map point 60,160 of the 300x200 map, fitted into the view)
        val view = UiInspector.views(map.window.decorView).filterIsInstance<SeatMapView>().single()
        val s = view.scale
        val x = 60 * s + (view.width - 300 * s) / 2
        val y = 160 * s + (view.height - 200 * s) / 2
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(texts(map).toString(), StandInBackend.await { "Total: 39.50 €" in texts(map) })
        // two tickets of the toolbar: the total follows
        UiInspector.views(map.window.decorView).filterIsInstance<TextView>().first { it.text == "2" }.performClick()
        assertTrue(texts(map).toString(), StandInBackend.await { "Total: 79.00 €" in texts(map) })
        assertTrue(StandInBackend.await { map.findViewById<View>(de.dravirix.app.R.id.seatmap_seatinfo_button)!!.visibility == View.VISIBLE })
        map.findViewById<View>(de.dravirix.app.R.id.seatmap_info_bar)!!.performClick()
        assertTrue(texts(map).toString(), StandInBackend.await { texts(map).any { "Eingang A" in it } })
    }

    @Test
    fun aFirstSeatMapShowsTheHelpOverlayThenThePriceCategories() {
        val map = page("/biz-war/section/seatmap?lang=de", SeatMapActivity::class.java)
        // (The process's start may open the CRM overlay over the first page before it.)
        var started: ShadowActivity.IntentForResult? = null
        assertTrue("no help overlay", StandInBackend.await {
            generateSequence { shadowOf(map).nextStartedActivityForResult }.firstOrNull { it.requestCode == 7110 }?.also { started = it } != null
        })
        val help = Robolectric.buildActivity(OverlayActivity::class.java, started!!.intent).setup().get()
        assertTrue(texts(help).toString(), "Select a block" in texts(help))
        // its four pages, the last one's button closes it
        repeat(4) { UiInspector.views(help.window.decorView).filterIsInstance<Button>().first().performClick() }
        assertTrue(help.isFinishing)
        shadowOf(map).receiveResult(started!!.intent, Activity.RESULT_CANCELED, null)
        assertTrue(StandInBackend.await {
            ShadowDialog.getLatestDialog()?.let { "Kategorie 1" in UiInspector.visibleTexts(it.window!!.decorView) } == true
        })
    }

    @Test
    fun anSdkScreensLinksOpenTheWebViewAndTheCustomTab() {
        val home = home()
        // the links the stand-in's routing answers with INTERNAL_WEBVIEW and INTERNAL_APP_BROWSER, asked for as an SDK screen asks (CoordinatorImpl)
        val coordinator = KoinJavaComponent.get<Coordinator>(Coordinator::class.java)
        for ((link, screen) in listOf("help" to WebViewActivity::class.java, "shop" to CustomTabActivity::class.java)) {
            var routed: Boolean? = null
            Thread { routed = runBlocking { coordinator.navigate(NavigationEvent.InternalLink(StandInBackend.base + "/" + link)) } }.start()
            assertTrue(link, StandInBackend.await { routed != null } && routed!!)
            StandInBackend.next(home, screen)
        }
    }

    @Test
    fun theImageGalleryShowsTheSectionsImages() {
        val gallery = page("/biz-war/section/gallery?lang=de", FullscreenImageGalleryActivity::class.java)
        assertEquals("Bühne bei Nacht", gallery.supportActionBar?.title)
        assertEquals(2, gallery.findViewById<androidx.viewpager.widget.ViewPager>(de.dravirix.app.R.id.pager)?.adapter?.count)
    }

    @Test
    fun theDebugMenuOpensThePatternLibraryWithEveryPage() {
        val home = home()
        debugMenuItem(home, 9)
        val library = StandInBackend.next(home, PatternLibraryActivity::class.java)
        StandInBackend.await { "Components" in texts(library) }
        // each page by its pill, with a text only that page shows (Divider and Switch: the page's own heading)
        val pages = linkedMapOf("Buttons" to "Square Buttons", "Info Cards" to "Card Type INFO", "Gradients" to "Encore gradient background",
            "Progress" to "Loading circle", "Selection Card" to "Toggleable", "Input Field" to "With button", "Typography" to "Display default",
            "Divider" to "Divider", "Checkbox" to "Toggle me", "Radio Button" to "Option A", "Switch" to "Switch", "Chip" to "Hamburg",
            "Snackbar" to "Snackbars", "Picker" to "Date Picker")
        for ((label, shown) in pages) {
            assertTrue(label + texts(library), StandInBackend.await(5) {
                UiInspector.clickComposeText(library.window.decorView, label) && texts(library).count { it == shown } >= if (shown == label) 2 else 1
            })
        }
    }

    @Test
    fun theDebugMenuOpensTheFeatureToggleInspectionWithTheRemoteConfigsTogglesAndTheMixpanelFlags() {
        val home = home()
        // the start's remote-config step (StartActivity: ABTestingService.loadRemoteConfig)
        val bridge = KoinJavaComponent.get<DaggerKoinBridge>(DaggerKoinBridge::class.java) as DaggerKoinBridgeImpl
        runBlocking { bridge.lazyAbTestingService.get().loadRemoteConfig() }
        // the app's Mixpanel flags, loaded from the stand-in
        var loaded = false
        KoinJavaComponent.get<MixpanelExperimentService>(MixpanelExperimentService::class.java).loadFlags { loaded = it }
        assertTrue(StandInBackend.await { loaded })
        debugMenuItem(home, 10)
        val toggles = StandInBackend.next(home, FeatureToggleInspectionActivity::class.java)
        assertTrue(texts(toggles).toString(), StandInBackend.await { texts(toggles).containsAll(listOf("fts_ticket_resale", "home_teaser_style")) })
        // A toggle for the app's platform only: the SDK knows the app's platform, so it is on.
        assertEquals("Enabled", texts(toggles).let { it[it.indexOf("dynamic_barcode_enabled") + 1] })
    }

    @Test
    fun aPushTapGoesThroughTheTrampolineToThePushService() {
        StandInBackend.startApp()
        val intent = Intent(app, NotificationTrampolineActivity::class.java).putExtra(IntentBuilder.EXTRA_FROM_PUSH, true)
        val trampoline = Robolectric.buildActivity(NotificationTrampolineActivity::class.java, intent).setup().get()
        assertEquals(PushStartAppService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        assertTrue(trampoline.isFinishing)
    }

    @Test
    fun anInAppBrowserLinkOpensTheCustomTabWhichAsksForARefreshWhenLeft() {
        val home = home()
        // a link the stand-in routes to an in-app browser page (INTERNAL_APP_BROWSER with an update url)
        Injector.getApplicationComponent().rxBus().post(InAppLinkEvent(StandInBackend.base + "/shop"))
        var started: ShadowActivity.IntentForResult? = null
        assertTrue("no custom tab started", StandInBackend.await {
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.requestCode == 8120 }?.also { started = it } != null
        })
        val tab = started!!.intent
        assertEquals(CustomTabActivity::class.java.name, tab.component?.className)
        val controller = Robolectric.buildActivity(CustomTabActivity::class.java, tab).setup()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString == StandInBackend.base + "/consent" })
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        val result = shadowOf(controller.get()).resultIntent!!
        assertTrue(result.getStringExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL")!!.startsWith("/biz-war/section/home?lang="))
    }
}

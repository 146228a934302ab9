package de.dravirix.app

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import de.dravirix.app.HomeFrameTest.Companion.idleUntil
import de.dravirix.app.HomeFrameTest.Companion.texts
import de.dravirix.app.HomeFrameTest.Companion.views
import de.dravirix.app.activities.AppFrameActivity
import de.dravirix.app.activities.ErrorscreenPageActivity
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.dagger.Injector
import de.dravirix.app.views.EasyFlipView
import org.junit.After
import org.junit.AfterClass
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.net.URL

/** The stand-in's tools page (sections/tools.json), opened from the home page as a user does. */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class ServerPageJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic @AfterClass
        fun stopServer() = StandInBackend.stop()
    }

    /**
     * Clearing both means the next test's application gets its own Koin and a fresh Dagger graph.
     */
    @After fun stop() {
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    private fun openTools(): ActivityController<AppFrameActivity> {
        val intent = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(RuntimeEnvironment.getApplication(), StandInBackend.startApp(), true)
        val home = Robolectric.buildActivity(HomeAppFrameActivity::class.java, intent).setup().get()
        // Waiting for this home text means the page has loaded before the tools entry is looked up
        // by its label.
        assertTrue(idleUntil { "Tickets und Events" in texts(home) })
        click(home, "Werkzeuge")
        return StandInBackend.nextController(home, AppFrameActivity::class.java)
    }

    /**
     * Views are matched by content description, not by shown text; the first match is clicked, and
     * first throws if nothing matches.
     */
    private fun click(activity: Activity, label: String) = views(activity.window.decorView).first { it.contentDescription == label }.performClick()

    /** The texts a user sees: shown and not transparent (the card's hidden side). */
    private fun seen(activity: Activity) = texts(activity).filter { text ->
        views(activity.window.decorView).none { it is EasyFlipView && views(it).any { v -> v.alpha == 0f && v is android.widget.TextView && v.text.toString() == text } }
    }

    @Test
    fun theToolsPageShowsTheFeeTheCategoriesTheTabContentAndOneSideOfTheCard() {
        val page = openTools().get()
        // The message is everything found when idleUntil gives up, so a failure shows what the
        // page did show.
        assertTrue(texts(page).toString(), idleUntil { seen(page).containsAll(listOf("incl. fees €4.60", "Konzerte", "Rock", "Jazz", "Hinweise zum Ticketkauf", "Vorderseite")) })
        // The back side is laid out but transparent, so texts contains it while seen must not.
        assertTrue("Rückseite" !in seen(page))
        // Flipping swaps which side is transparent; afterwards only the back side may count as
        // seen.
        views(page.window.decorView).filterIsInstance<EasyFlipView>().single().flipTheView()
        assertTrue(seen(page).toString(), idleUntil { "Rückseite" in seen(page) && "Vorderseite" !in seen(page) })
    }

    @Test
    fun aLongPressOnTheToolbarOpensTheDebugMenuWhoseDeleteUuidGivesANewDeviceId() {
        val page = openTools().get()
        val database = Injector.getApplicationComponent().databaseService()
        val before = database.deviceId
        views(page.window.decorView).filterIsInstance<Toolbar>().first().performLongClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // The label at index 6 is checked first, so a reordered menu fails here instead of
        // clicking another entry.
        assertEquals("DeleteUUID and RxSharedPref", menu.listView.adapter.getItem(6))
        menu.listView.performItemClick(null, 6, 6)
        // Polled because the reset shows in the database only after the menu action has run.
        assertTrue(idleUntil { database.isNewUUID })
        assertNotEquals(before, database.deviceId)
    }

    /**
     * Opens the tools page and taps "Gemerkt?", whose script waits for the login: the page, the login page it started
     * and the redirect to the app with the code, after the stand-in's login page signed the test user in.
     */
    private fun signInFromTools(): Triple<ActivityController<AppFrameActivity>, org.robolectric.shadows.ShadowActivity.IntentForResult, android.net.Uri> {
        val controller = openTools()
        click(controller.get(), "Gemerkt?")
        var login: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The also keeps the intent for result the moment it appears, since reading it inside the
        // wait may consume it.
        assertTrue(idleUntil { shadowOf(controller.get()).nextStartedActivityForResult?.also { login = it } != null })
        return Triple(controller, login!!, StandInBackend.signIn(login!!.intent.data.toString()))
    }

    @Test
    fun aScriptWaitingForTheLoginGoesOnAfterIt() {
        val (controller, login, location) = signInFromTools()
        val page = controller.get()
        // The page must have asked for the login with this request code for its result to come
        // back to the waiting script.
        assertEquals(6200, login.requestCode)
        // Pause and resume around the result mimic returning from the browser, so the result is
        // delivered as the activity comes back.
        controller.pause()
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, Intent().setData(location))
        controller.resume()
        // the script goes on: getLikeState reads the like, then the page opens
        val info = StandInBackend.next(page, AppFrameActivity::class.java)
        assertTrue(idleUntil { "Tickets sind personalisiert." in texts(info) })
    }

    @Test
    fun theLoginsTokenRequestLeavesTheMainThreadFreeWhileTheBackendAnswersLate() {
        val (controller, login, location) = signInFromTools()
        val page = controller.get()
        controller.pause()
        // The backend now delays its answers by 3000; the check below allows the main thread under
        // one second for the result and resume.
        StandInBackend.answerLate(3000)
        val started = System.nanoTime()
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, Intent().setData(location))
        controller.resume()
        assertTrue("the main thread waited for the token", System.nanoTime() - started < 1_000_000_000)
        // once the token is there, the script goes on as before
        val info = StandInBackend.next(page, AppFrameActivity::class.java)
        assertTrue(idleUntil { "Tickets sind personalisiert." in texts(info) })
    }

    /** The start's steps, then the test user signed in through the stand-in's login page. */
    private fun signedIn() = run {
        StandInBackend.startApp()
        val oAuth = Injector.getApplicationComponent().oAuthService()
        // check throws if the redirect is not accepted, so every test using signedIn starts with a
        // valid login.
        check(oAuth.handleLoginRedirect(StandInBackend.signIn(oAuth.createLoginIntent()!!.data.toString())))
        oAuth
    }

    @Test
    fun twoRequestsAfterTheAccessTokenExpiredPostOneRefresh() {
        val oAuth = signedIn()
        oAuth.setNeedsRefreshToken()
        // Cleared so only requests from this point on are counted as refreshes.
        StandInBackend.requests.clear()
        // Two subscribers ask for the token at once; both must get the same token from a single
        // POST to the token endpoint.
        val tokens = io.reactivex.rxjava3.core.Flowable.merge(oAuth.accessToken, oAuth.accessToken).toList().blockingGet()
        fun refreshes() = StandInBackend.requests.count { it.startsWith("POST /auth/token ") }
        // A second refresh arriving within the wait would make await true and fail the test.
        assertFalse("${refreshes()} refreshes", StandInBackend.await(2) { refreshes() > 1 })
        assertEquals(1, refreshes())
        assertEquals(tokens[0], tokens[1])
    }

    @Test
    fun aRefreshThatSucceedsAfterARefusedOneShowsTheLoginAsValidAgain() {
        val oAuth = signedIn()
        val states = mutableListOf<Boolean>()
        oAuth.loginState.subscribe { states += it.hasValidOAuthLogin() }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("OAuthService", 0)
        val refresh = oAuth.refreshToken
        prefs.edit().putString("refresh_token", "revoked").commit()
        oAuth.setNeedsRefreshToken()
        assertEquals("", oAuth.accessToken.blockingFirst())
        // The saved token is put back, so the next refresh succeeds and the state turns valid
        // again: true, false, true.
        prefs.edit().putString("refresh_token", refresh).commit()
        assertNotEquals("", oAuth.accessToken.blockingFirst())
        assertEquals(listOf(true, false, true), states)
    }

    @Test
    fun aRefreshWhileTheBackendIsUnreachableKeepsTheLogin() {
        val oAuth = signedIn()
        oAuth.setNeedsRefreshToken()
        val port = URL(StandInBackend.base).port
        StandInBackend.unreachable()
        try {
            assertEquals("", oAuth.accessToken.blockingFirst())
        } finally {
            StandInBackend.start(port = port)
        }
        // An unreachable backend yields an empty token but does not mark the login as broken, so
        // the next refresh succeeds.
        assertFalse(oAuth.isLoginBroken)
        assertNotEquals("", oAuth.accessToken.blockingFirst())
    }

    @Test
    fun theFloatingButtonShowsWhenThePageAsksForItAndHidesOnItsClick() {
        val page = openTools().get()
        fun fab() = views(page.window.decorView).filterIsInstance<FloatingActionButton>().single()
        // The button starts hidden; only the page's request, triggered by "Mehr", shows it.
        assertFalse(fab().isShown)
        click(page, "Mehr")
        assertTrue(idleUntil { fab().isShown })
        fab().performClick()
        assertTrue(idleUntil { !fab().isShown })
    }

    /** Opens "Hinweise" with the backend unreachable: the page and the retry page it shows. */
    private fun openRetryPage(): Pair<ActivityController<AppFrameActivity>, ActivityController<ErrorscreenPageActivity>> {
        val tools = openTools().get()
        val port = URL(StandInBackend.base).port
        StandInBackend.unreachable()
        // Both pages are taken while the backend is down, so the page's load fails and opens the
        // retry page; the finally block restarts it even if a step throws.
        val (page, errorPage) = try {
            click(tools, "Hinweise")
            val page = StandInBackend.nextController(tools, AppFrameActivity::class.java)
            page to StandInBackend.nextController(page.get(), ErrorscreenPageActivity::class.java)
        } finally {
            StandInBackend.start(port = port)
        }
        val error = errorPage.get()
        assertTrue(texts(error).toString(), idleUntil { "The app tries again automatically." in texts(error) })
        return page to errorPage
    }

    @Test
    fun aPageWhoseLoadCannotConnectShowsTheRetryPageWhichLoadsItAgain() {
        val (page, errorPage) = openRetryPage()
        val error = errorPage.get()
        // the page's wait: its model's "time", a few seconds; then the page loads again and reaches the backend
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertTrue(error.isFinishing)
        // The retry page's result is passed to the page by hand, which then loads again from the
        // restarted backend.
        shadowOf(page.get()).receiveResult(errorPage.intent, shadowOf(error).resultCode, shadowOf(error).resultIntent)
        assertTrue(texts(page.get()).toString(), idleUntil { "Tickets sind personalisiert." in texts(page.get()) })
    }

    @Test
    fun backOnTheRetryPageLeavesItWithoutItsRetryResult() {
        val errorPage = openRetryPage().second
        errorPage.get().onBackPressed()
        // The retry page is destroyed after back and the clock is advanced, so a retry that was
        // still pending would have set its result.
        errorPage.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertNotEquals(777, shadowOf(errorPage.get()).resultCode)
    }

    @Test
    fun aPageAddressThatAnswersNoSectionEndsItsLoadWithAnError() {
        StandInBackend.startApp()
        var failure: Throwable? = null
        // the service news answer is a web page, not a section
        Injector.getApplicationComponent().sectionLoader().loadSection(StandInBackend.base + "/servicenews/1", false)
            .subscribe({}, { failure = it })
        assertTrue(StandInBackend.await { failure != null })
    }
}

package com.dravirix.moa.walletui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.dravirix.app.DravirixApplication
import de.dravirix.app.StandInApp
import de.dravirix.app.activities.BasketWebViewActivity
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.bus.InAppLinkEvent
import de.dravirix.app.dagger.Injector
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A forwarded ticket received through its claim link, as the app's home frame routes a link: the
 * stand-in routes it to the wallet tab's claim (pass P6 of stubs/server/data/passes.json, token t6).
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class, qualifiers = "w411dp-h2400dp")
class WalletClaimLinkTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic @AfterClass
        fun stopServer() = StandInBackend.stop()
    }

    @After
    fun stopKoinOfTheApplication() {
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    @Test
    fun aClaimLinkOpensTheClaimInTheWalletTabWhichRedeemsThePassThenTheOrderButtonOpensTheBasketAndTheEventsServiceNewsItsPage() {
        ShadowChoreographer.setPaused(true)
        signedIn()
        val intent = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(RuntimeEnvironment.getApplication(), StandInBackend.startApp(), true)
        val frame = Robolectric.buildActivity(HomeAppFrameActivity::class.java, intent).setup()
        val home = frame.get()
        val root = home.window.decorView
        check(StandInBackend.await { views(root).any { it is BottomNavigationView } })
        Injector.getApplicationComponent().rxBus().post(InAppLinkEvent("${StandInBackend.base}/claim?passId=P6&token=t6"))
        // The claim opens as a dialog over the tab; it names the pass's event, and accepting it redeems the
        // pass for the signed-in customer.
        var claim: View? = null
        StandInApp.await(root, { "the claim dialog: ${windows().map { StandInApp.texts(it) }}" }) {
            claim = windows().firstOrNull { "Continue" in StandInApp.texts(it) }
            claim != null
        }
        StandInApp.awaitTexts(claim!!, "Stadtfest", "Marktplatz")
        StandInApp.click(claim!!, "Continue")
        StandInApp.awaitTexts(claim!!, "Your ticket is now in your ticket list.")
        // Closed, the claim leaves the tab's overview, whose order button opens the customer's orders in the basket web view.
        StandInApp.click(claim!!, "Close")
        StandInApp.awaitTexts(root, "Orders")
        StandInApp.click(root, "Orders")
        // (The frame opened its welcome overlay before.)
        var basket: Intent? = null
        StandInApp.await(root, { "the basket page" }) {
            basket = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == BasketWebViewActivity::class.java.name }
            basket != null
        }
        assertTrue(basket!!.getStringExtra("INTENT_WEB_URL")!!.startsWith("${StandInBackend.base}/orders?"))
        // The event's page shows the service news of its content (event 79), which the app opens in its web view.
        StandInApp.click(root, "Stadtfest")
        StandInApp.awaitTexts(root, "About changes")
        StandInApp.click(root, "About changes")
        assertEquals("${StandInBackend.base}/servicenews/79", StandInApp.started(home).getStringExtra("INTENT_WEB_URL"))
        // The app goes to the background and comes back: the wallet syncs again (its messages).
        val synced = StandInBackend.requests.size
        frame.pause().stop()
        StandInApp.idle(root, 1000)
        frame.restart().resume()
        StandInApp.await(root, { "a sync: ${StandInBackend.requests.drop(synced)}" }) {
            StandInBackend.requests.drop(synced).any { it.startsWith("GET /v1/messages") }
        }
    }

    /** A customer who signed in before: the app keeps the tokens the sign-in gave it. */
    private fun signedIn() {
        val token = URL("${StandInBackend.base}/auth/token").openConnection() as HttpURLConnection
        token.doOutput = true
        token.outputStream.use { it.write("grant_type=password&username=test&password=test".toByteArray()) }
        val tokens = JSONObject(token.inputStream.bufferedReader().readText())
        Injector.getApplicationComponent().appContext().getSharedPreferences("OAuthService", Context.MODE_PRIVATE).edit()
            .putString("access_token", tokens.getString("access_token")).putString("refresh_token", tokens.getString("refresh_token"))
            .putString("id_token", tokens.getString("id_token")).putLong("expires_at", System.currentTimeMillis() + 3_600_000).commit()
    }

    /** The app's windows: dialog destinations open windows of their own. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()).let { (it as List<View>).toList() }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}

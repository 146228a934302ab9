package com.dravirix.moa.walletui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import de.dravirix.app.DravirixApplication
import de.dravirix.app.components.bottomNavigation.TabInfo
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager
import de.dravirix.app.dagger.Injector
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.loader.StartupLoader
import de.dravirix.app.services.InAppNavigatorService
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The wallet's jobs from the app's "my tickets" tab (WalletNavFragment, as the bottom navigation's
 * FragmentStackManager creates it), after the app's start, against the backend stand-in
 * (stubs/server: test user test/test, customer C-1, events 1001 and 1002).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravirixApplication::class, qualifiers = "w411dp-h2400dp")
class WalletJobsTest {

    companion object {
        private val base get() = StandInBackend.base

        @JvmStatic @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic @AfterClass
        fun stopServer() = StandInBackend.stop()
    }

    private lateinit var activity: FragmentActivity

    @After
    fun stopKoinOfTheApplication() {
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    /** One app start a class: the wallet SDK syncs once in a process, so a later test's overview would stay empty. */
    @Test
    fun overviewShowsTheSignedInCustomersEventsAndOpensAnEventsDetail() {
        openWalletTab(signedIn = true)
        // Event 1001 of the customer's passes, with its venue from the event content.
        awaitText("Final")
        awaitText("Stadion Nord")
        awaitText("ux_myeventim_tab_future")
        click("Final")
        // The overview's tabs give way to the event's page, titled with the event's name.
        await { texts().takeIf { "Final" in it && "ux_myeventim_tab_future" !in it } }
    }

    // ---- the app's start, the tab and the screen ----

    /**
     * The app's start as StartActivity runs it from its InitContext state on (its Play Integrity
     * state before that stays in force and does not pass here), then the bottom navigation opens
     * the tab.
     */
    private fun openWalletTab(signedIn: Boolean) {
        // The app's Dagger graph (and with it the OAuth login) is built once per process.
        val login = Injector.getApplicationComponent().appContext().getSharedPreferences("OAuthService", Context.MODE_PRIVATE)
        login.edit().clear().commit()
        if (signedIn) {
            // A customer who signed in before: the app keeps the tokens the sign-in gave it.
            val token = URL("$base/auth/token").openConnection() as HttpURLConnection
            token.doOutput = true
            token.outputStream.use { it.write("grant_type=password&username=test&password=test".toByteArray()) }
            val tokens = JSONObject(token.inputStream.bufferedReader().readText())
            login.edit().putString("access_token", tokens.getString("access_token"))
                .putString("refresh_token", tokens.getString("refresh_token"))
                .putString("id_token", tokens.getString("id_token"))
                .putLong("expires_at", System.currentTimeMillis() + 3_600_000).commit()
        }
        StartupLoader().initAndLoadInitContext(null).subscribe()
        await { Injector.getApplicationComponent().contextService().isInitDone.takeIf { it } }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val tab = TabInfo(null, null, InAppNavigatorService.WALLET_BOTTOM_TAB_KEY, "Tickets", null, "tickets", false, false)
            .apply { itemId = 1 }
        FragmentStackManager(activity.supportFragmentManager, container.id, listOf(tab), null).selectTab(tab.itemId)
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : Any> await(seconds: Int = 20, probe: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        var rounds = seconds * 20
        while (System.currentTimeMillis() < end && rounds-- > 0) {
            idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out; on screen: ${texts()}")
    }

    private fun nodes(merged: Boolean): List<SemanticsNode> {
        val views = ArrayList<View>()
        fun walk(v: View) {
            views += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        if (::activity.isInitialized) walk(activity.window.decorView)
        return views.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun texts(): List<String> = nodes(merged = false).flatMap { it.texts() }

    private fun awaitText(text: String) {
        await { texts().firstOrNull { it.contains(text) } }
    }

    private fun click(text: String) {
        val node = await { nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() } }
        node.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }
}

package com.dravirix.moa.walletui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import de.dravirix.app.DravirixApplication
import de.dravirix.app.StandInApp
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.components.bottomNavigation.TabInfo
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.StartupLoader
import de.dravirix.app.services.InAppNavigatorService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer

/**
 * The wallet's jobs from the app's "my tickets" tab (WalletNavFragment, as the bottom navigation's
 * FragmentStackManager creates it), after the app's start, against the backend stand-in
 * (stubs/server: test user test/test, customer C-1, events 1001 and 1002).
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class, qualifiers = "w411dp-h2400dp")
class WalletJobsTest {

    companion object {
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

    /** One walk a class: the wallet SDK syncs once in a process, so a later test's overview would stay empty. */
    @Test
    fun theLoggedOutTabSignsTheTestUserInShowsTheirEventsAndOpensAnEventsDetail() {
        openWalletTab()
        StandInApp.awaitTexts(root, "Log in")
        StandInApp.click(root, "Log in")
        var login: ShadowActivity.IntentForResult? = null
        StandInApp.await(root, { "the login page" }) { shadowOf(activity).nextStartedActivityForResult?.also { login = it } != null }
        // The stand-in's login page signs the test user in and redirects to the app with the code.
        shadowOf(activity).receiveResult(login!!.intent, Activity.RESULT_OK, Intent().setData(StandInBackend.signIn(login!!.intent.data.toString())))
        // The customer's name, and event 1001 of their passes with its venue from the event content,
        // under the upcoming tab's description.
        StandInApp.awaitTexts(root, "Test Kunde", "Final", "Stadion Nord", "Stadtfest", "Upcoming", "Your upcoming events with their tickets.")
        StandInApp.click(root, "Stadtfest")
        // The overview's tabs give way to the event's page; its ticket in row 2, seat 8 waits for the
        // holder's phone to be validated (a blocked pass), which its ticket page starts.
        StandInApp.await(root, { "the event page: ${StandInApp.texts(root)}" }) {
            StandInApp.texts(root).let { "Stadtfest" in it && "Upcoming" !in it && "8" in it }
        }
        // Below its tickets: its venue's address, and its artist with a track and a news item (event content).
        StandInApp.awaitTexts(root, "Marktplatz 1, 04109 Leipzig", "1 Marktplatzmarsch", "Stadtkapelle spielt zum Stadtfest")
        // Its tickets' group: the subtitle's text beside the title and below it, no text name.
        assertEquals(2, StandInApp.texts(root).count { it == "Tap a ticket to see its details and QR code." })
        StandInApp.click(root, "8")
        // The ticket's page: once the event's page has slid away (a screen navigates only when it is resumed).
        awaitGone("Hand back my ticket", "Start confirmation")
        StandInApp.click(root, "Start confirmation")
        // The validation page with the holder's phone number, once the ticket's page has slid away.
        awaitGone("Order number", "+49 151 00000007")
        StandInApp.click(root, "Start confirmation")
        // The stand-in texts the TAN to the phone: its job id's last four digits (job id: the hash of the pass ids).
        val tan = Math.abs("[\"P7\"]".hashCode().toLong()).toString().takeLast(4)
        StandInApp.await(root, { "the TAN field: ${StandInApp.texts(root)}" }) { setText(tan) }
        StandInApp.click(root, "Confirm now")
        StandInApp.awaitTexts(root, "Phone number confirmed.")
    }

    /** Waits until [shown] is on screen and [gone] (the previous screen's) is not. */
    private fun awaitGone(gone: String, shown: String) =
        StandInApp.await(root, { "$shown without $gone: ${StandInApp.texts(root)}" }) { StandInApp.texts(root).let { shown in it && gone !in it } }

    /** Types [text] into the screen's text field, if it shows one. */
    private fun setText(text: String): Boolean {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val field = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) == true
    }

    // ---- the app's start, the tab and the screen ----

    /**
     * The app's start as StartActivity runs it from its InitContext state on (its Play Integrity
     * state before that stays in force and does not pass here), then the bottom navigation opens
     * the tab, with nobody signed in.
     */
    private fun openWalletTab() {
        ShadowChoreographer.setPaused(true)
        // The app's Dagger graph (and with it the OAuth login) is built once per process.
        Injector.getApplicationComponent().appContext().getSharedPreferences("OAuthService", Context.MODE_PRIVATE).edit().clear().commit()
        StartupLoader().initAndLoadInitContext(null).subscribe()
        check(StandInBackend.await { Injector.getApplicationComponent().contextService().isInitDone })
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val tab = TabInfo(null, null, InAppNavigatorService.WALLET_BOTTOM_TAB_KEY, "Tickets", null, "tickets", false, false)
            .apply { itemId = 1 }
        FragmentStackManager(activity.supportFragmentManager, container.id, listOf(tab), null).selectTab(tab.itemId)
    }

    private val root get() = activity.window.decorView
}

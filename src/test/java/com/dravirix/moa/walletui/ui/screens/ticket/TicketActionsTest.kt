package com.dravirix.moa.walletui.ui.screens.ticket

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.wallet.WalletSDKFactory
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.navigation.rememberBottomSheetNavigator
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dravirix.moa.walletui.ui.navigation.AppDisplayInformation
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketTabScreenDestination
import de.dravirix.app.StandInApp
import de.dravirix.app.StandInApp.allWindows
import de.dravirix.app.StandInApp.await
import de.dravirix.app.StandInApp.awaitTexts
import de.dravirix.app.StandInApp.nodes
import de.dravirix.app.StandInApp.texts
import de.dravirix.app.core.oauth.OAuthHelper
import de.dravirix.app.dagger.Injector
import de.dravirix.app.activities.StandInBackend
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewScreenDestination
import de.dravirix.app.bus.ShowWebPageEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ticket screens from the app: a synced event's ticket opened in the wallet's detail graph, its actions run against the stand-in server. */
@RunWith(AppProcessRunner::class)
@Config(application = de.dravirix.app.DravirixApplication::class, qualifiers = "w360dp-h2400dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the fan sale runs before the resale test turns the resale experiment on
class TicketActionsTest {

    companion object {
        private val base get() = StandInBackend.base

        @JvmStatic
        @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = StandInBackend.stop()
    }

    private lateinit var navController: NavHostController
    private lateinit var activity: ComponentActivity

    @After
    fun stopKoinOfTheApplication() {
        stopKoin()
        // a new application builds its own Dagger graph: pages of earlier tests stay subscribed to the kept one's bus
        Injector.setApplicationComponent(null)
    }

    /** Logs the test user in as the app does (login page, redirect), syncs the wallet and opens the ticket's tab screen (without a ticket, the event's page). */
    private fun openTicket(tdlEventId: String, tdlTicketId: String?, resale: Boolean = false) {
        KoinJavaComponent.get<OAuthHelper>(OAuthHelper::class.java).savOAuthDiscoveryUrl("$base/auth/.well-known/openid-configuration")
        val oAuth = Injector.getApplicationComponent().oAuthService()
        val login = oAuth.createLoginIntent()!!.data.toString()
        check(oAuth.handleLoginRedirect(StandInBackend.signIn(login)))
        runBlocking {
            CoreSDK.userService().handleLogin()
            AddonSDK.translationService().fetchAndStoreTranslatorFiles("$base/text/index", "de", null)
            check(CoreSDKDataFactory.remoteConfigRepository().fetchAndStoreRemoteConfig().isSuccess)
            if (resale) Injector.getApplicationComponent().getDaggerKoinBridgeImpl().lazyAbTestingService.get().loadRemoteConfig()
            WalletSDKFactory.liveEventLoadService().loadAllLiveEventData()
        }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The wallet's detail pane as NavigationSetup builds it (sheets, detail graph); the list pane's overview
        // needs the app's WalletAppViewModel, which the app does not provide yet.
        // As Compose's test rule does: infinite animations (barcode, spinners) wait instead of asking for frames without end.
        val context = AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        val recomposer = Recomposer(context)
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        val view = ComposeView(activity).apply { setParentCompositionContext(recomposer) }
        activity.setContentView(view)
        view.setContent {
            DynamicWalletAppTheme {
                val sheets = rememberBottomSheetNavigator()
                navController = rememberNavController(sheets)
                CompositionLocalProvider(LocalAppDisplayInformation provides AppDisplayInformation(isSplitMode = false, isDetailGraphActive = true)) {
                    ModalBottomSheetLayout(bottomSheetNavigator = sheets) {
                        DestinationsNavHost(NavGraphs.detailPane, navController = navController,
                            start = tdlTicketId?.let { DetailPaneTicketTabScreenDestination(it, tdlEventId) } ?: DetailPaneEventDetailScreenDestination(tdlEventId))
                    }
                }
            }
        }
        if (tdlTicketId != null) awaitTabs()
    }

    private fun awaitTabs() {
        await(allWindows, { "the ticket's tabs: ${texts(allWindows)}" }) { texts(allWindows).any { it.startsWith("Ticket") } }
        repeat(3) { idle(300) }
    }

    /** Main looper and frames for [ms]; the windows' Compose roots measured and laid out as Compose's test rule does (nothing draws here). */
    private fun idle(ms: Long = 500) = repeat(5) { StandInApp.idle(allWindows, ms / 5) }

    /** Waits until [text] is on screen: the screens answer once the stand-in and the wallet SDK have. */
    private fun assertShown(text: String) = await(allWindows, { "$text on screen: ${texts(allWindows)}" }) { text in texts(allWindows) }

    /** Clicks the text on the topmost window that shows it and lets the screen and its background work settle. */
    private fun click(text: String) {
        awaitTexts(allWindows, text)
        StandInApp.click(allWindows, text)
        repeat(15) { Thread.sleep(100); idle(200) }
    }

    /** Whether the clickable that shows [text] takes clicks. */
    private fun enabled(text: String) = nodes(allWindows).last { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }.config.getOrNull(SemanticsProperties.Disabled) == null

    /** A pass as the stand-in server keeps it, read with the test user's token. */
    private fun serverPass(passId: String): String =
        (URL("$base/v1/passes/$passId").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer token-C-1")
            inputStream.bufferedReader().readText()
        }

    @Test
    fun aTicketOfAnEventShowsItsTabsAndTheTabsSwitchTickets() {
        openTicket("1001", "T2")
        click("Ticket 3")
        assertShown("13")

        click("Ticket 2")

        assertShown("12")
        assertFalse("13" in texts(allWindows))
    }

    @Test
    fun cancelTicketOpensTheCancellationFormForTheSelectedTicket() {
        val pages = mutableListOf<String>()
        openTicket("1003", "T4")
        Injector.getApplicationComponent().rxBus().subscribeFor(ShowWebPageEvent::class.java) { pages += it.url }

        click("Erstattung beantragen")
        click("Erstattung beantragen")

        assertTrue(pages.single().startsWith("$base/cancellation"))
        assertTrue(pages.single().contains("eventId=1003") && pages.single().contains("ticketIds=T4"))
    }

    /** The event page's refund button opens the cancellation with no ticket chosen, so there is nothing to send yet. */
    @Test
    fun cancelTicketsFromTheEventPageStartWithNoTicketChosen() {
        openTicket("1003", null)
        awaitTexts(allWindows, "Erstattung beantragen")
        nodes(allWindows).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Erstattung beantragen" } }
            .config[SemanticsActions.OnClick].action!!.invoke() // the event's button, above its tickets' own
        idle()

        assertShown("Diese Tickets können storniert werden. Wähle die Tickets zum Stornieren:")
        assertFalse(enabled("Erstattung beantragen"))
    }

    @Test
    fun cancelForwardRequestsANewClaimLink() {
        openTicket("1003", "T6")
        click("Ticket 3")

        click("Weitergabe abbrechen")
        click("Ja, Weitergabe abbrechen")

        val pass = serverPass("P6")
        assertTrue(pass.contains("\"claimLink\""))
        assertFalse(pass.contains("token=t6"))
    }

    @Test
    fun fanSaleOpensTheFanSalePlatformInTheWebView() {
        openTicket("1001", "T1")
        click("Ticket 2")

        click("Weiterverkaufen")

        assertEquals(DetailPaneWebViewScreenDestination.route, navController.currentDestination?.route)
        assertTrue(navController.currentBackStackEntry!!.arguments!!.getString("webUrl")!!.startsWith("$base/fansale/info"))
    }

    @Test
    fun forwardSharesTheClaimLinkTheServerIssued() {
        openTicket("1001", "T2")
        click("Ticket 3")

        click("Weitergeben")
        click("Weiter")

        val pass = serverPass("P2")
        assertTrue(pass.contains("\"state\":\"pending_claim\""))
        val link = Regex("\"claimLink\":\"([^\"]+)\"").find(pass)!!.groupValues[1]
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
    }

    @Test
    fun handBackReturnsThePassToItsPurchaser() {
        openTicket("1003", "T5")
        click("Ticket 2")

        click("Mein Ticket zurückgeben")
        click("Weiter")

        assertShown("Das Ticket wurde an den Käufer zurückgegeben.")
        assertTrue(serverPass("P5").contains("\"holderId\":\"C-9\""))
        click("Schließen")
        click("Ticket 4") // the handed-back ticket (seat 6) now follows the customer's own tickets
        assertShown("6")
        assertFalse("Mein Ticket zurückgeben" in texts(allWindows))
    }

    /** Runs after other tests' logins: each login empties the events and orders, which the next sync brings back. */
    @Test
    fun orderTicketsWithoutPassesShowTheirEventAndOpenTheChosenOne() {
        openTicket("1004", null)
        awaitTexts(allWindows, "Herbstkonzert", "22")
        click("22")
        awaitTabs()

        assertEquals("42", navController.currentBackStackEntry!!.arguments!!.getString("tdlTicketId"))
        awaitTexts(allWindows, "Herbstkonzert", "9003", "22")
    }

    @Test
    fun personaliseShowsTheFeeAndSendsTheNewHolderToThePassService() {
        openTicket("1003", "T4")
        click("Namen ändern")
        assertShown("Gebühr für die Namensänderung")

        val firstName = nodes(allWindows).last { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Erika" }
        firstName.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        idle()
        assertTrue(enabled("Weiter zur Kasse"))
        click("Weiter zur Kasse")
        assertShown("Bitte fülle dieses Feld aus")
        assertTrue(serverPass("P4").contains("\"firstName\":\"Erika\""))

        firstName.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Max"))
        idle()
        click("Weiter zur Kasse")

        assertShown("Die Angaben wurden aktualisiert.")
        assertTrue(serverPass("P4").contains("\"firstName\":\"Max\""))
    }

    /** Event 1004's tickets have no pass: the eligibility check refuses them (5001), and the event page's sheet says so. */
    @Test
    fun resale0TicketsTheCheckRefusesShowItsAnswerInASheet() {
        openTicket("1004", null, resale = true)
        click("Tickets verkaufen")

        assertShown("Ticketoptionen")
        assertShown("Diese Tickets können nicht verkauft werden.")
    }

    @Test
    fun resale1SelectsPricesSummarisesAndPublishesAnOffer() {
        openTicket("1001", "T1", resale = true)
        click("Ticket 2")
        click("Verkaufen")
        // The ticket selection shows the event's date and time (short date+time pattern).
        assertShown(" 01.06.2027, 20:00")
        click("Weiter")
        // The price the screen fills in (the event's "45,00") is accepted as it stands.
        assertTrue(enabled("Weiter"))
        // A price the server rejects shows its error; a valid one then goes on to the summary.
        val price = { nodes(allWindows).last { it.config.getOrNull(SemanticsActions.SetText) != null } }
        price().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1"))
        idle()
        click("Weiter")
        await(allWindows, { "the server's price error: ${texts(allWindows)}" }) { texts(allWindows).any { "5010" in it } }
        price().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("50"))
        idle()
        assertTrue(enabled("Weiter"))
        click("Weiter")
        assertShown("Angebot prüfen")

        val terms = nodes(allWindows).last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        terms.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click("Angebot veröffentlichen")
        assertShown("Dein Angebot ist online!")

        assertTrue(serverPass("P1").contains("\"state\":\"resale\""))
    }

    @Test
    fun resale2MyOffersEditsAndWithdrawsTheOffer() {
        openTicket("1001", "T1", resale = true)
        click("Ticket 2")
        click("Zu meinen Angeboten")
        assertShown("Aktiv")

        // Edit: the offer's own ticket (row 4, seat 12) comes into the summary.
        click("Angebot bearbeiten")
        assertTrue(enabled("Änderungen prüfen"))
        click("Änderungen prüfen")
        awaitTexts(allWindows, "4, 12")
        nodes(allWindows).last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click("Angebot aktualisieren")
        assertShown("Deine Änderungen wurden gespeichert!")
        click("Fertig")

        // Withdraw
        click("Angebot zurückziehen")
        click("Ja, zurückziehen")
        assertTrue(serverPass("P1").contains("\"state\":\"assigned\""))
        // The withdrawn offer (still within its end date) is listed under past offers with a dash for its time left.
        click("Vergangene")
        await(allWindows, { "a dash and no days left: ${texts(allWindows)}" }) { "–" in texts(allWindows) && texts(allWindows).none { "Tag(e)" in it } }
    }
}

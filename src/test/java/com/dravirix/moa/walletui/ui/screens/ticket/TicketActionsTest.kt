package com.dravirix.moa.walletui.ui.screens.ticket

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketTabScreenDestination
import de.dravirix.app.core.oauth.OAuthHelper
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ticket screens from the app: a synced event's ticket opened in the wallet's detail graph, its actions run against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = de.dravirix.app.DravirixApplication::class)
class TicketActionsTest {

    companion object {
        private lateinit var server: Process
        private lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/server/Server.java", "0")
                .redirectErrorStream(true).start()
            base = server.inputStream.bufferedReader().readLine().removePrefix("LISTENING ")
            System.setProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL, base)
            System.setProperty("firebase.remoteconfig.url", "$base/remote-config")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL)
            System.clearProperty("firebase.remoteconfig.url")
            server.destroy()
        }
    }

    private lateinit var navController: NavHostController
    private lateinit var root: View

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /** Logs the test user in as the app does (login page, redirect), syncs the wallet and opens the ticket's tab screen. */
    private fun openTicket(tdlEventId: String, tdlTicketId: String) {
        KoinJavaComponent.get<OAuthHelper>(OAuthHelper::class.java).savOAuthDiscoveryUrl("$base/auth/.well-known/openid-configuration")
        val oAuth = Injector.getApplicationComponent().oAuthService()
        val login = oAuth.createLoginIntent()!!.data.toString()
        val redirect = (URL(login).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        check(oAuth.handleLoginRedirect(Uri.parse(redirect)))
        runBlocking {
            CoreSDK.userService().handleLogin()
            AddonSDK.translationService().fetchAndStoreTranslatorFiles("$base/text/index", "de", null)
            check(CoreSDKDataFactory.remoteConfigRepository().fetchAndStoreRemoteConfig().isSuccess)
            println("LOAD " + WalletSDKFactory.liveEventLoadService().loadAllLiveEventData())
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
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
                        DestinationsNavHost(NavGraphs.detailPane, navController = navController, start = DetailPaneTicketTabScreenDestination(tdlTicketId, tdlEventId))
                    }
                }
            }
        }
        root = activity.window.decorView
        idle()
    }

    /** Main looper and frames for [ms]; the Compose roots are measured and laid out as Compose's test rule does (nothing draws here). */
    private fun idle(ms: Long = 500) = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 5))
        views(root).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(merged: Boolean = true): List<SemanticsNode> =
        views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun screenTexts() = nodes(merged = false).flatMap { texts(it) }

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        openTicket("1001", "T1")
        for (i in 0 until 10) { idle(300); Thread.sleep(200) }
        println("TEXTS " + screenTexts())
        nodes(merged = false).forEach { println("NODE ${it.id} ${it.boundsInRoot} placed=${it.layoutInfo.isPlaced} size=${it.size} pos=${it.positionInRoot} parent=${it.layoutInfo.parentInfo?.let { p -> "${p.isPlaced} ${p.width}x${p.height}" }}") }
        runBlocking {
            println("DBG tickets " + kotlinx.coroutines.withTimeoutOrNull(3000) { WalletSDKFactory.ticketService().watchTicketsForLiveEvent("1001").first().map { it.tdlTicketId } })
            println("DBG event " + kotlinx.coroutines.withTimeoutOrNull(3000) { WalletSDKFactory.liveEventService().watchLiveEvent("1001").first()?.name })
            println("DBG lifecycle " + kotlinx.coroutines.withTimeoutOrNull(3000) { WalletSDKFactory.liveEventService().watchLiveEventLifecycleState("1001").first() })
            println("DBG locale " + runCatching { kotlinx.coroutines.withTimeoutOrNull(3000) { KoinJavaComponent.get<com.dravirix.moa.android.core.connect.locale.LocaleProvider>(com.dravirix.moa.android.core.connect.locale.LocaleProvider::class.java).watchUiLocale().first() } })
            println("DBG login " + kotlinx.coroutines.withTimeoutOrNull(3000) { KoinJavaComponent.get<com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase>(com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase::class.java).call().first() })
        }
        println("DEST " + navController.currentDestination?.route)
    }
}

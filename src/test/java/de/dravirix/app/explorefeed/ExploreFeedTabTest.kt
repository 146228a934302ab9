package de.dravirix.app.explorefeed

import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.dagger.Injector
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translator
import de.dravirix.app.DravirixApplication
import de.dravirix.app.StandInApp
import de.dravirix.app.bus.RxBus
import de.dravirix.app.core.oauth.OAuthHelper
import de.dravirix.app.bus.ShowExploreFeedEvent
import de.dravirix.app.components.bottomNavigation.TabInfo
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The explore-feed tab of the app (ExploreFeedNavFragment, as the bottom navigation creates it for
 * a tab of type "explorefeedtab") against the backend stand-in's feed, lanes and user profile.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class ExploreFeedTabTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = StandInApp.startServer()
        @JvmStatic @AfterClass fun stopServer() = StandInApp.stopServer()

        /** The feed's first lane in [activity], opened on its listing page. */
        fun openListingPage(activity: Activity) {
            StandInApp.awaitTexts(activity.window.decorView, "Top-Events", "Stadion Nord")
            val seeAll = KoinPlatform.getKoin().get<Translator>().convert(TextRes.ExploreFeed.SEE_ALL_BUTTON, "Top-Events")
            StandInApp.click(activity.window.decorView, seeAll)
        }

        /**
         * Bookmarks the listing page's first item (es-1); the app asks for the sign-in, which the stand-in's page answers,
         * then stores the bookmark.
         */
        fun bookmarkSigningIn(activity: Activity) {
            val root = activity.window.decorView
            StandInApp.awaitTexts(root, "Final")
            StandInApp.clickToggle(root, 0)
            // The stand-in's sign-in page hands the code straight back to the app's redirect (the screen's other starts pass by).
            lateinit var login: Intent
            StandInApp.await(root, { "the sign-in page" }) {
                generateSequence { shadowOf(activity).nextStartedActivityForResult }
                    .firstOrNull { it.intent.data != null }?.also { login = it.intent } != null
            }
            shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent().setData(StandInBackend.signIn(login.dataString!!)))
            val likes = KoinPlatform.getKoin().get<ExploreFeedLikeService>()
            StandInApp.await(root, { "es-1 bookmarked after signing in as ${customer()}" }) {
                runBlocking { withTimeoutOrNull(100) { likes.watchLikedItemIds().first { "es-1" in it } } } != null
            }
        }

        fun customer() = runBlocking { CoreSDK.userService().watchCustomerInfo().first()?.customerId }
    }

    private lateinit var activity: FragmentActivity
    private val root: View get() = activity.window.decorView

    @After
    fun stopKoinOfTheApplication() {
        stopKoin()
        // a new application builds its own Dagger graph: pages of earlier tests stay subscribed to the kept one's bus
        Injector.setApplicationComponent(null)
    }

    private fun openTab() {
        StandInApp.loadRemoteConfig()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabInfo(null, null, FragmentStackManager.EXPLORE_FEED_TAB, "Entdecken", null, null, true, false)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ExploreFeedNavFragment.newInstance(tab)).commitNow()
    }

    private fun openListingPage() {
        openTab()
        openListingPage(activity)
    }

    @Test
    fun theTabShowsTheFeedOfTheServer() {
        openTab()
        StandInApp.awaitTexts(root, "Top-Events", "Stadion Nord", "Open Air Sommer")
    }

    @Test
    fun seeAllOpensTheListingPageOfTheLane() {
        openListingPage()
        StandInApp.awaitTexts(root, "Final", "Open Air Sommer")
    }

    @Test
    fun theListingPageBarSitsBelowTheStatusBarWhileOnline() {
        openListingPage()
        StandInApp.awaitTexts(root, "Final")
        val back = KoinPlatform.getKoin().get<Translator>().convert(TextRes.ExploreFeed.BACK_TO_HOME)
        val button = StandInApp.nodes(root).last { back in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Unscrolled and online: the bar's top inset is the status bar (25dp where the window reports none).
        assertTrue("${button.boundsInWindow}", button.boundsInWindow.top >= 25 * root.resources.displayMetrics.density)
    }

    @Test
    fun aShowExploreFeedEventOpensTheContextualFeed() {
        openTab()
        StandInApp.awaitTexts(root, "Top-Events")
        KoinPlatform.getKoin().get<RxBus>().post(ShowExploreFeedEvent.fromRoutingValues("city", null, null, "c1"))
        val back = KoinPlatform.getKoin().get<Translator>().convert(TextRes.ExploreFeed.BACK_TO_HOME)
        StandInApp.awaitTexts(root, back, "Top-Events", "Stadion Nord")
    }

    @Test
    fun bookmarkingOnTheListingPageSignsInAtTheServerAndStoresTheBookmark() {
        openListingPage()
        // What the app's start keeps from the server's init context (keycloakDiscoveryUrl, keycloakClientName).
        KoinPlatform.getKoin().get<OAuthHelper>().apply {
            savOAuthDiscoveryUrl("${StandInApp.base}/auth/.well-known/openid-configuration")
            saveOAuthClientName("app")
        }
        bookmarkSigningIn(activity)
        assertEquals("C-1", customer())
        // The SDKs' stores outlive the test's application.
        runBlocking { KoinPlatform.getKoin().get<ExploreFeedLikeService>().setLiked("es-1", ExploreFeedLikeType.PRODUCT_GROUP, liked = false) }
    }
}

package de.dravirix.app.explorefeed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translator
import de.dravirix.app.DravirixApplication
import de.dravirix.app.StandInApp
import de.dravirix.app.bus.RxBus
import de.dravirix.app.bus.ShowExploreFeedEvent
import de.dravirix.app.components.bottomNavigation.TabInfo
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The explore-feed tab of the app (ExploreFeedNavFragment, as the bottom navigation creates it for
 * a tab of type "explorefeedtab") against the backend stand-in's feed, lanes and user profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravirixApplication::class)
class ExploreFeedTabTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = StandInApp.startServer()
        @JvmStatic @AfterClass fun stopServer() = StandInApp.stopServer()
    }

    private lateinit var activity: FragmentActivity
    private val root: View get() = activity.window.decorView

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    private fun openTab() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabInfo(null, null, FragmentStackManager.EXPLORE_FEED_TAB, "Entdecken", null, null, true, false)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ExploreFeedNavFragment.newInstance(tab)).commitNow()
    }

    private fun openListingPage() {
        openTab()
        StandInApp.awaitTexts(root, "Top-Events", "Stadion Nord")
        StandInApp.click(root, "ux_axs_see_all_button")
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
    fun aShowExploreFeedEventOpensTheContextualFeed() {
        openTab()
        StandInApp.awaitTexts(root, "Top-Events")
        KoinPlatform.getKoin().get<RxBus>().post(ShowExploreFeedEvent.fromRoutingValues("city", null, null, "c1"))
        val back = KoinPlatform.getKoin().get<Translator>().convert(TextRes.ExploreFeed.BACK_TO_HOME)
        StandInApp.awaitTexts(root, back, "Top-Events", "Stadion Nord")
    }

    @Test
    fun bookmarkingOnTheListingPageSignsInAndStoresTheBookmarkAtTheServer() {
        openListingPage()
        StandInApp.awaitTexts(root, "Final")
        StandInApp.clickToggle(root, 0)
        // The stand-in's sign-in page hands the code straight back to the app's redirect.
        val login = shadowOf(activity).nextStartedActivityForResult
        val page = URL(login.intent.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Intent().setData(Uri.parse(page.getHeaderField("Location")))
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, redirect)
        val bookmarks = { StandInApp.get("/api/v1/bookmarks/P-C-1", "token-C-1") }
        StandInApp.await(root, { "es-1 in the bookmarks at the server (${bookmarks()})" }) { "es-1" in bookmarks() }
    }
}

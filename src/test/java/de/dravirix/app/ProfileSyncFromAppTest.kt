package de.dravirix.app

import de.dravirix.app.activities.StandInBackend
import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.explorefeed.ExploreFeedTabTest
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import robostart.AppProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robostart.StartRunner

/**
 * The user-profile sync after a resumed start of the app and the app's own login: the profile the
 * backend attaches to the device is the one the profile SDK sends the likes to, on each device the customer signs in on.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class ProfileSyncFromAppTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = StandInApp.startServer()
        @JvmStatic @AfterClass fun stopServer() = StandInApp.stopServer()
    }

    @After
    fun stopKoinOfTheApplication() {
        // The SDKs' stores outlive the test's application: the customer logs out and the device drops the profile.
        runBlocking {
            CoreSDK.userService().handleLogout()
            CoreSDKDataFactory.deviceDataRepository().storeUpsProfileId(null)
        }
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    private fun call(path: String, method: String = "GET"): String =
        (URL(StandInApp.base + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Authorization", "Bearer token-C-1")
            inputStream.bufferedReader().readText()
        }

    /** The app started as on a device an earlier start created: its home page (below the daily overlay). */
    private fun startHome(): HomeAppFrameActivity {
        val app = RuntimeEnvironment.getApplication()
        StartRunner.writeResumeState(app)
        return StartRunner.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 60_000)
            .filterIsInstance<HomeAppFrameActivity>().last()
    }

    /** The next section the signed-in customer loads asks the app to attach the customer's profile to the device. */
    private fun attachOnTheNextSection(root: View) {
        val component = Injector.getApplicationComponent()
        component.sectionLoader().loadSection(component.contextService().bottomHome, false).subscribe({}, {})
        // The login's customer and the attach's profile reach the SDK on separate paths, in either order.
        val device = CoreSDKDataFactory.deviceDataRepository()
        StandInApp.await(root, { "the customer and the attached profile stored" }) {
            runBlocking { device.getUpsProfileId() == "P-C-1" && device.getCustomerInfo().customerId == "C-1" }
        }
    }

    @Test
    fun aLikeAfterTheLoginReachesTheProfileTheBackendAttached() {
        val root = startHome().window.decorView
        val login = KoinPlatform.getKoin().get<LoginHelper>()
        val redirect = StandInBackend.signIn(runBlocking { login.provideLoginIntent() }!!.dataString!!)
        runBlocking { login.handleLoginResult(Intent().setData(redirect)) }
        attachOnTheNextSection(root)
        // A sync fetches the attached profile; a like set before that is kept under the anonymous profile until a sync moves it.
        ProfileSDK.triggerProfileSync()
        StandInApp.await(root, { "the attached profile fetched" }) {
            runBlocking { ProfileSDK.userProfileService().getProfile("C-1")?.id } == "P-C-1"
        }

        val likes = KoinPlatform.getKoin().get<ExploreFeedLikeService>()
        assertTrue(runBlocking { likes.setLiked("artist-9", ExploreFeedLikeType.ARTIST, liked = true) } is ServiceResult.Success)
        ProfileSDK.triggerProfileSync()
        StandInApp.await(root, { "the like at the server: " + call("/api/v1/likes/P-C-1") }) {
            call("/api/v1/likes/P-C-1").contains("artist-9")
        }
        runBlocking { likes.setLiked("artist-9", ExploreFeedLikeType.ARTIST, liked = false) }
    }

    @Test
    fun aBookmarkOfASecondDeviceReachesTheProfileTheFirstDeviceAttached() {
        // Another device of the customer signed in (its own token) and attached the profile first.
        call("/biz-war/ups/device-a/attach", "POST")
        val home = startHome()
        // The explore feed's tab ("Entdecken"), its listing page, a bookmark that asks for the sign-in.
        HomeFrameTest.views(home.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = 3
        ExploreFeedTabTest.openListingPage(home)
        ExploreFeedTabTest.bookmarkSigningIn(home)
        attachOnTheNextSection(home.window.decorView)
        ProfileSDK.triggerProfileSync()
        StandInApp.await(home.window.decorView, { "the bookmark at the server: " + call("/api/v1/bookmarks/P-C-1") }) {
            call("/api/v1/bookmarks/P-C-1").contains("es-1")
        }
        runBlocking { KoinPlatform.getKoin().get<ExploreFeedLikeService>().setLiked("es-1", ExploreFeedLikeType.PRODUCT_GROUP, liked = false) }
    }
}

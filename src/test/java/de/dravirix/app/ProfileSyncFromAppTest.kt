package de.dravirix.app

import de.dravirix.app.activities.StandInBackend
import android.content.Intent
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import de.dravirix.app.dagger.Injector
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
 * backend attaches to the device is the one the profile SDK sends the likes to.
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
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    private fun get(path: String): String =
        (URL(StandInApp.base + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer token-C-1")
            inputStream.bufferedReader().readText()
        }

    @Test
    fun aLikeAfterTheLoginReachesTheProfileTheBackendAttached() {
        val app = RuntimeEnvironment.getApplication()
        StartRunner.writeResumeState(app)
        val home = StartRunner.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 60_000).last()
        val login = KoinPlatform.getKoin().get<LoginHelper>()
        val redirect = StandInBackend.signIn(runBlocking { login.provideLoginIntent() }!!.dataString!!)
        runBlocking { login.handleLoginResult(Intent().setData(redirect)) }
        // The first section the customer loads asks the app to attach the customer's profile.
        val component = Injector.getApplicationComponent()
        component.sectionLoader().loadSection(component.contextService().bottomHome, false).subscribe({}, {})
        val root = home.window.decorView
        // The login's customer and the attach's profile reach the SDK on separate paths, in either order.
        val device = CoreSDKDataFactory.deviceDataRepository()
        StandInApp.await(root, { "the customer and the attached profile stored" }) {
            runBlocking { device.getUpsProfileId() == "P-C-1" && device.getCustomerInfo().customerId == "C-1" }
        }
        // A sync fetches the attached profile; a like set before that is kept under the anonymous profile until a sync moves it.
        ProfileSDK.triggerProfileSync()
        StandInApp.await(root, { "the attached profile fetched" }) {
            runBlocking { ProfileSDK.userProfileService().getProfile("C-1")?.id } == "P-C-1"
        }

        val likes = KoinPlatform.getKoin().get<ExploreFeedLikeService>()
        assertTrue(runBlocking { likes.setLiked("artist-9", ExploreFeedLikeType.ARTIST, liked = true) } is ServiceResult.Success)
        ProfileSDK.triggerProfileSync()
        StandInApp.await(root, { "the like at the server: " + get("/api/v1/likes/P-C-1") }) {
            get("/api/v1/likes/P-C-1").contains("artist-9")
        }
        // The SDKs' stores outlive the test's application: the customer logs out and the device drops the profile.
        runBlocking {
            likes.setLiked("artist-9", ExploreFeedLikeType.ARTIST, liked = false)
            CoreSDK.userService().handleLogout()
            CoreSDKDataFactory.deviceDataRepository().storeUpsProfileId(null)
        }
    }
}

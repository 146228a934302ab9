package de.dravirix.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dravirix.moa.android.features.onboarding.OnboardingActivity
import de.dravirix.app.StandInApp.awaitTexts
import de.dravirix.app.StandInApp.click
import de.dravirix.app.StandInApp.started
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.activities.StandInBackend
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.dagger.Injector
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import kotlinx.coroutines.runBlocking
import robostart.StartRunner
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
import org.robolectric.shadows.ShadowDialog

/** The onboarding as the app's start opens it, walked from the sign-in to the home against the backend stand-in. */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class OnboardingFromStartTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() = StandInBackend.start()

        @JvmStatic @AfterClass
        fun stopServer() = StandInBackend.stop()
    }

    @After
    fun stopTheApplication() {
        // Both are dropped so that the next test's application starts its own Koin and builds a
        // new Dagger graph instead of reusing this test's.
        stopKoin()
        Injector.setApplicationComponent(null)
    }

    @Test
    fun signInFavouriteArtistsPushAndCitiesLeadToTheHome() {
        // Paused before any activity exists, so every screen below draws its frames only as the
        // clock advances.
        ShadowChoreographer.setPaused(true)
        // A device an earlier start created, whose consent layer choice is stored.
        val app = RuntimeEnvironment.getApplication()
        val context = Injector.getApplicationComponent().appContext()
        // Written through the Dagger graph's context, the one the app's services read, so the
        // start runs past its device check.
        StartRunner.writeCreatedDevice(context, "device-1")
        // With a consent string stored, the start skips the consent layer and opens the onboarding
        // directly, which the assertion below checks.
        app.getSharedPreferences("cm_sdk_android_v3", Context.MODE_PRIVATE).edit().putString("consent_string", "c-all").commit()
        // Denied up front so that the push step asks for the permission; it is granted only at the
        // point where the test answers that request.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val onboardingIntent = started(start.get())
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
        // The start is paused and stopped as if the onboarding covered it; it is restarted at the
        // end to receive the onboarding's result.
        start.pause().stop()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        val root = onboarding.window.decorView

        // Sign-in: the browser would follow the stand-in's login page to the app's redirect with the code.
        awaitTexts(root, "Log in")
        click(root, "Log in")
        val login = started(onboarding)
        // No browser runs: StandInBackend.signIn takes the login URL and returns the app's
        // redirect with the code, delivered as ACTION_VIEW data with RESULT_OK.
        shadowOf(onboarding).receiveResult(login, Activity.RESULT_OK, Intent(Intent.ACTION_VIEW, StandInBackend.signIn(login.data.toString())))

        // The stand-in's recommended artists, then one found by the search.
        awaitTexts(root, "Die Band", "Solo")
        click(root, "Search artists")
        // The search opens a dialog, so its nodes live under the dialog window's decor view, not
        // under the onboarding's root.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The search field is the first node with a SetText action; invoking that action types
        // "fin" without a keyboard.
        StandInApp.nodes(sheet).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("fin"))
        awaitTexts(sheet, "Final")
        click(sheet, "Final")
        click(sheet, "Close")
        // After the sheet closes, the chosen artist must show on the onboarding page itself before
        // the step can go on.
        awaitTexts(root, "Final")
        click(root, "Continue")

        // Push: the system's permission dialog is answered with a grant.
        awaitTexts(root, "Turn on notifications")
        click(root, "Turn on notifications")
        // The request the onboarding made carries its request code and permissions; the grant is
        // applied to the shadow app and then passed to the callback, so later permission checks
        // agree with the result.
        val request = shadowOf(onboarding).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Cities: the stand-in's top cities, one chosen.
        awaitTexts(root, "Choose cities")
        click(root, "Choose cities")
        awaitTexts(root, "Berlin", "Hamburg")
        click(root, "Berlin")
        click(root, "Continue")

        assertTrue(StandInBackend.await { onboarding.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        // The signed-in user's profile holds the chosen artist and city.
        val profile = ProfileSDK.userProfileService()
        // The cast fails the test if the call returned anything other than Success; only entries
        // with LIKE status count, compared by their external ids.
        assertEquals(listOf("a-1"), (runBlocking { profile.getUserLikes() } as ServiceResult.Success).resultObject
            .filter { it.status == LikeStatus.LIKE }.map { it.externalObjectRef.id })
        assertEquals(listOf("c1"), (runBlocking { profile.getUserAreas() } as ServiceResult.Success).resultObject
            .filter { it.status == AreaStatus.ACTIVE }.map { it.externalObjectRef?.id })
        // Earlier recorded starts are cleared, so the assertion below reads what the restarted
        // start launches after the onboarding's result.
        shadowOf(start.get()).clearNextStartedActivities()
        shadowOf(start.get()).receiveResult(onboardingIntent, Activity.RESULT_OK, null)
        start.restart().resume()
        assertEquals(HomeAppFrameActivity::class.java.name, started(start.get()).component?.className)
    }
}

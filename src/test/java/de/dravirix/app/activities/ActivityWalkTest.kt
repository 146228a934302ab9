package de.dravirix.app.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.CookieSyncManager
import de.dravirix.app.DravirixApplication
import de.dravirix.app.activities.customtab.CustomTabActivity
import de.dravirix.app.activities.overlay.pojo.Overlay
import de.dravirix.app.activities.overlay.pojo.OverlayButton
import de.dravirix.app.activities.overlay.pojo.OverlayPage
import de.dravirix.app.dagger.Injector
import de.dravirix.app.features.timeslots.TimeslotsActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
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
import java.time.Duration

/** Every activity the manifest declares is created, resumed and shown with its layout and strings. */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class ActivityWalkTest {

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StandInBackend.start()
        @JvmStatic @AfterClass fun stopBackend() = StandInBackend.stop()
    }

    /** Frames run as the clock advances, so that endless animations (progress indicators) end with each idle. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun everyDeclaredActivityStarts() {
        val app = RuntimeEnvironment.getApplication()
        // On a device the first WebView allows CookieSyncManager.getInstance(); Robolectric's WebView does not.
        CookieSyncManager.createInstance(app)
        val page = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(app, StandInBackend.startApp())
        val overlay = Overlay().apply {
            pages = arrayOf(OverlayPage().apply { headline = "Hinweis"; text = "Neue Termine" })
            okButton = OverlayButton("OK", null)
        }
        // the extras each screen cannot start without, as the app's code starts it
        val extras = mapOf<Class<*>, (Intent) -> Unit>(
            de.dravirix.app.activities.overlay.OverlayActivity::class.java to { it.putExtra("overlay", overlay) },
            de.dravirix.app.activities.overlay.OverlayCampaignActivity::class.java to { it.putExtra("overlay", overlay) },
            TimeslotsActivity::class.java to { it.putExtra("param_event_series_id", "ts-zoo") },
            CustomTabActivity::class.java to { it.putExtra(CustomTabActivity.CUSTOM_TAB_WEB_URL, StandInBackend.base + "/consent") },
        )
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        val failures = declared.mapNotNull { info ->
            try {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<out Activity>
                // a section page gets the page IntentBuilder makes for a section
                val intent = if (ComponentContentActivity::class.java.isAssignableFrom(type)) Intent(page).setClass(app, type) else Intent(app, type)
                extras[type]?.invoke(intent)
                val screen = Robolectric.buildActivity(type, intent).setup()
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // closed again, so that no screen's animation keeps asking for frames after the walk
                screen.pause().stop().destroy()
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                null
            } catch (t: Throwable) {
                val root = generateSequence(t) { it.cause }.last()
                "${info.name}: $t\n  root: $root\n    at ${root.stackTrace.take(8).joinToString("\n    at ")}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}

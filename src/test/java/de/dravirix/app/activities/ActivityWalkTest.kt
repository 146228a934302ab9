package de.dravirix.app.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import de.dravirix.app.DravirixApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Every activity the manifest declares is created, resumed and shown with its layout and strings. */
@RunWith(RobolectricTestRunner::class)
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
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        val failures = declared.mapNotNull { info ->
            try {
                System.err.println("WALK " + info.name)
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<out Activity>
                Robolectric.buildActivity(type, Intent(app, type)).setup()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                null
            } catch (t: Throwable) {
                val root = generateSequence(t) { it.cause }.last()
                "${info.name}: $t\n  root: $root\n    at ${root.stackTrace.take(8).joinToString("\n    at ")}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}

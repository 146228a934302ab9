package de.dravirix.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.dravirix.app.activities.HomeAppFrameActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import de.dravirix.app.model.Section
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

@RunWith(RobolectricTestRunner::class)
@Config(application = DravirixApplication::class)
class HomeFrameTest {

    companion object {
        lateinit var process: Process
        lateinit var base: String

        @JvmStatic @BeforeClass
        fun startServer() {
            process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/server/Server.java", "0")
                .redirectErrorStream(true).start()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line = reader.readLine()
            while (line != null && !line.startsWith("LISTENING ")) line = reader.readLine()
            base = line!!.removePrefix("LISTENING ")
            Thread { reader.forEachLine { println("server: $it") } }.start()
            System.setProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL, base)
        }

        @JvmStatic @AfterClass
        fun stopServer() {
            System.clearProperty(AbstractLoader.PROPERTY_BACKEND_BASE_URL)
            process.destroy()
        }
    }

    @After fun stop() = stopKoin()

    private fun idleUntil(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    private fun texts(v: View): List<String> = when {
        v is TextView && v.isShown && v.text.isNotEmpty() -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeFrame() {
        val app = Injector.getApplicationComponent()
        val loader = de.dravirix.app.loader.StartupLoader()
        var home: Section? = null
        var err: Throwable? = null
        loader.initAndLoadInitContext(null).concatMap { loader.loadMacros() }.concatMap { loader.loadHomeSectionFromServer() }
            .subscribe({ home = it }, { err = it; it.printStackTrace() })
        idleUntil { home != null || err != null }
        println("HOME: ${home?.toStringShort()} err=$err")
        val intent = app.intentBuilder().buildActivityIntent(org.robolectric.RuntimeEnvironment.getApplication(), home!!, true)
        val activity = Robolectric.buildActivity(HomeAppFrameActivity::class.java, intent).setup().get()
        idleUntil { false }
        println("TEXTS: " + texts(activity.window.decorView))
    }
}

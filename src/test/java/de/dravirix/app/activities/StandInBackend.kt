package de.dravirix.app.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import de.dravirix.app.loader.StartupLoader
import de.dravirix.app.model.Section
import de.dravirix.app.operations.OperationRegistry
import de.dravirix.app.wallet.DravirixMobileSDKsConfiguration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import robostart.StartRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The backend stand-in (stubs/server/Server.java) in its own process, with the app's settings pointed at it. */
object StandInBackend {
    private var process: Process? = null
    lateinit var base: String
        private set
    /** The server's line per request: "METHOD URI -> code". */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    private val properties = listOf(AbstractLoader.PROPERTY_BACKEND_BASE_URL to "", "firebase.remoteconfig.url" to "/remote-config",
        "pelrivan.baseUrl" to "", "evsatec.collect.url" to "/collect", "mixpanel.baseUrl" to "")

    fun start(data: File? = null, port: Int = 0) {
        val server = ProcessBuilder(listOfNotNull(File(System.getProperty("java.home"), "bin/java").path, "stubs/server/Server.java", "$port", data?.path))
            .redirectErrorStream(true).start()
        val reader = server.inputStream.bufferedReader()
        base = generateSequence { reader.readLine() }.first { it.startsWith("LISTENING ") }.removePrefix("LISTENING ")
        Thread { reader.forEachLine { requests += it } }.apply { isDaemon = true }.start()
        process = server
        properties.forEach { (name, path) -> System.setProperty(name, base + path) }
        // The app's PelriVan SDK key setting (the stand-in serves every key the same flags).
        System.setProperty(DravirixMobileSDKsConfiguration.PROPERTY_PELRIVAN_SDK_KEY, "stand-in")
    }

    fun stop() {
        properties.forEach { System.clearProperty(it.first) }
        System.clearProperty(DravirixMobileSDKsConfiguration.PROPERTY_PELRIVAN_SDK_KEY)
        process?.destroy()
    }

    /** Ends the server and keeps the app's settings: a backend the app cannot reach, until [start] on its port. */
    fun unreachable() = process?.run { destroy(); waitFor() }

    /** Holds the server's process (SIGSTOP) for [millis], then lets it go on: a backend that answers late. */
    fun answerLate(millis: Long) {
        val pid = process!!.pid().toString()
        ProcessBuilder("kill", "-STOP", pid).start().waitFor()
        Thread { Thread.sleep(millis); ProcessBuilder("kill", "-CONT", pid).start().waitFor() }.apply { isDaemon = true }.start()
    }

    /** The stand-in's sign-in page at [loginUrl] signs the test user in; its redirect to the app, with the code. */
    fun signIn(loginUrl: String): Uri =
        (URL(loginUrl).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; Uri.parse(getHeaderField("Location")) }

    /** Idles the main looper until [done] holds, for at most [seconds] (the app's loads run on other threads). */
    fun await(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** The start's steps before the home page (as StartActivity runs them): operations, init context, macros, home section. */
    fun startApp(): Section {
        StartRunner.online()
        OperationRegistry(Injector.getApplicationComponent().defaultEnvironment()).init()
        val loader = StartupLoader()
        var home: Section? = null
        loader.initAndLoadInitContext(null).concatMap { loader.loadMacros() }.concatMap { loader.loadHomeSectionFromServer() }
            .subscribe({ home = it }, { throw AssertionError(it) })
        assertTrue("the home section did not load", await { home != null })
        return home!!
    }

    /**
     * The [type] screen [from] starts, created as the system would. The starts are taken in order: the
     * once-per-process daily overlay may start beside a page.
     */
    fun <T : Activity> next(from: Activity, type: Class<T>): T = nextController(from, type).get()

    /** As [next], with the screen's controller. */
    fun <T : Activity> nextController(from: Activity, type: Class<T>): ActivityController<T> {
        lateinit var intent: Intent
        val seen = ArrayList<String?>()
        assertTrue("no ${type.simpleName} started: $seen", await {
            generateSequence { shadowOf(from).nextStartedActivity }.onEach { seen += it.component?.className }
                .firstOrNull { it.component?.className == type.name }?.also { intent = it } != null
        })
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** A section of the stand-in, as the app's SectionLoader loads it. */
    fun section(path: String): Section {
        var section: Section? = null
        Injector.getApplicationComponent().sectionLoader().loadSection(path, false).subscribe({ section = it }, { throw AssertionError(it) })
        assertTrue("the section $path did not load", await { section != null })
        return section!!
    }
}

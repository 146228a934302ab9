package de.dravirix.app.activities

import android.os.Looper
import de.dravirix.app.loader.AbstractLoader
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The backend stand-in (stubs/server/Server.java) in its own process, with the app's settings pointed at it. */
object StandInBackend {
    private var process: Process? = null
    lateinit var base: String
        private set

    private val properties = listOf(AbstractLoader.PROPERTY_BACKEND_BASE_URL to "", "firebase.remoteconfig.url" to "/remote-config",
        "pelrivan.baseUrl" to "", "evsatec.collect.url" to "/collect")

    fun start() {
        val server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/server/Server.java", "0")
            .redirectErrorStream(true).start()
        val reader = server.inputStream.bufferedReader()
        base = reader.readLine().removePrefix("LISTENING ")
        Thread { reader.forEachLine { } }.apply { isDaemon = true }.start()
        process = server
        properties.forEach { (name, path) -> System.setProperty(name, base + path) }
    }

    fun stop() {
        properties.forEach { System.clearProperty(it.first) }
        process?.destroy()
    }

    /** Idles the main looper until [done] holds, for at most [seconds] (the app's loads run on other threads). */
    fun await(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }
}

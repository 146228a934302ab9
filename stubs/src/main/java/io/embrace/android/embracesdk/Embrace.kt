// Stand-in for the Embrace SDK (not served): keeps session properties, spans and log lines in memory and writes logs to logcat.
package io.embrace.android.embracesdk

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import io.embrace.android.embracesdk.spans.AutoTerminationMode
import io.embrace.android.embracesdk.spans.EmbraceSpan
import io.embrace.android.embracesdk.spans.ErrorCode
import io.embrace.android.embracesdk.spans.RecordedSpan
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unlike the Embrace SDK, which sends sessions, spans and logs to its backend, this stub only
 * holds them in memory, keeping the latest 500 completed spans, logs and breadcrumbs, and writes
 * log messages to logcat.
 */
object Embrace {
    private const val TAG = "Embrace"
    private const val MAX_KEPT = 500

    class LogEntry(val message: String, val severity: Severity, val properties: Map<String, Any>, val throwable: Throwable?)

    @Volatile
    private var started = false
    private val sessionProperties = ConcurrentHashMap<String, String>()
    private val permanentKeys = ConcurrentHashMap.newKeySet<String>()
    private val openSpans = CopyOnWriteArrayList<RecordedSpan>()
    private val completedSpans = CopyOnWriteArrayList<RecordedSpan>()
    private val logs = CopyOnWriteArrayList<LogEntry>()
    private val breadcrumbs = CopyOnWriteArrayList<String>()

    @Volatile
    var applicationInitEndMs: Long? = null
        private set

    /** Java callers reach the SDK through this accessor. */
    @JvmStatic
    fun getInstance(): Embrace = this

    /** Starts the SDK once; spans started before this do not record. */
    @Synchronized
    fun start(context: Context) {
        if (started) return
        started = true
        // Spans that end with the app's move to the background are stopped then.
        runCatching {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) = onBackground()
            })
        }.onFailure { Log.w(TAG, "no process lifecycle: background termination is off", it) }
        Log.i(TAG, "started for ${(context.applicationContext as? Application)?.packageName ?: context.packageName}")
    }

    val isStarted: Boolean
        get() = started

    fun addSessionProperty(key: String, value: String, permanent: Boolean): Boolean {
        if (!started || key.isBlank()) return false
        sessionProperties[key] = value
        if (permanent) permanentKeys += key else permanentKeys -= key
        return true
    }

    fun getSessionProperties(): Map<String, String> = HashMap(sessionProperties)

    fun startSpan(
        name: String,
        parent: EmbraceSpan? = null,
        startTimeMs: Long? = null,
        autoTerminationMode: AutoTerminationMode = AutoTerminationMode.NONE,
    ): EmbraceSpan {
        val recording = started && (parent == null || parent.isRecording())
        val span = RecordedSpan(name, parent, startTimeMs ?: System.currentTimeMillis(), autoTerminationMode, recording)
        if (recording) openSpans += span
        return span
    }

    /** Records a span that already happened; false when the SDK is not started or the times are reversed. */
    fun recordCompletedSpan(
        name: String,
        startTimeMs: Long,
        endTimeMs: Long,
        errorCode: ErrorCode? = null,
        parent: EmbraceSpan? = null,
        attributes: Map<String, String>? = null,
    ): Boolean {
        if (!started || endTimeMs < startTimeMs) return false
        val span = RecordedSpan(name, parent, startTimeMs, AutoTerminationMode.NONE, true)
        attributes?.forEach { (key, value) -> span.addAttribute(key, value) }
        span.stop(errorCode, endTimeMs)
        keep(completedSpans, span)
        return true
    }

    fun applicationInitEnd() {
        if (applicationInitEndMs == null) applicationInitEndMs = SystemClock.uptimeMillis()
    }

    fun logMessage(message: String, severity: Severity, properties: Map<String, Any>? = null) {
        record(LogEntry(message, severity, properties.orEmpty(), null))
    }

    fun logException(
        throwable: Throwable,
        severity: Severity = Severity.ERROR,
        properties: Map<String, Any>? = null,
        message: String? = null,
    ) {
        record(LogEntry(message ?: throwable.message ?: throwable.javaClass.name, severity, properties.orEmpty(), throwable))
    }

    fun addBreadcrumb(message: String) {
        if (started) keep(breadcrumbs, message)
    }

    fun getLogs(): List<LogEntry> = ArrayList(logs)

    private fun record(entry: LogEntry) {
        when (entry.severity) {
            Severity.INFO -> Log.i(TAG, entry.message + " " + entry.properties, entry.throwable)
            Severity.WARNING -> Log.w(TAG, entry.message + " " + entry.properties, entry.throwable)
            Severity.ERROR -> Log.e(TAG, entry.message + " " + entry.properties, entry.throwable)
        }
        if (started) keep(logs, entry)
    }

    private fun onBackground() {
        openSpans.filter { it.autoTerminationMode == AutoTerminationMode.ON_BACKGROUND }
            .forEach { it.stop(ErrorCode.USER_ABANDON, null) }
        openSpans.filter { !it.isRecording() }.forEach {
            openSpans.remove(it)
            keep(completedSpans, it)
        }
        // Session properties that are not permanent end with the session.
        sessionProperties.keys.retainAll(permanentKeys)
    }

    private fun <T> keep(list: MutableList<T>, item: T) {
        list += item
        while (list.size > MAX_KEPT) list.removeAt(0)
    }
}

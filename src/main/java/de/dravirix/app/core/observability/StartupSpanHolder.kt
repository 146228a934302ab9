/*
 * Keeps the single cold-startup root span and ends it either when endRootSpan is called or, on the
 * main looper, 60000 ms after setRootSpan with FAILURE.
 */
package de.dravirix.app.core.observability

import android.os.Handler
import android.os.Looper
import io.embrace.android.embracesdk.spans.EmbraceSpan

object StartupSpanHolder {
    @Volatile
    var rootSpan: EmbraceSpan? = null
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private const val STARTUP_TIMEOUT_MS = 60000L

    private val timeoutRunnable = Runnable {
        endRootSpan(io.embrace.android.embracesdk.spans.ErrorCode.FAILURE)
    }

    fun setRootSpan(span: EmbraceSpan) {
        rootSpan = span
        mainHandler.postDelayed(timeoutRunnable, STARTUP_TIMEOUT_MS)
    }

    fun endRootSpan(errorCode: io.embrace.android.embracesdk.spans.ErrorCode? = null) {
        // Clearing rootSpan and removing the timeout first means a second call, or a later
        // timeout, finds null and returns.
        val span = rootSpan ?: return
        rootSpan = null
        mainHandler.removeCallbacks(timeoutRunnable)
        if (span.isRecording()) {
            span.stop(errorCode = errorCode)
        }
    }
}

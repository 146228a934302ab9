/*
 * Implements GrafanaTracerDelegate by starting and recording spans on the Embrace SDK. A parent is
 * passed to Embrace only when it is an EmbraceTracerSpan; any other TracerSpan is dropped, and the
 * span starts without a parent. Errors thrown by Embrace are logged and turned into null or false,
 * so callers never see an exception.
 */
package de.dravirix.app.core.observability

import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.observability.SpanAutoTermination
import com.dravirix.moa.core.api.observability.SpanErrorCode
import com.dravirix.moa.core.api.observability.TracerSpan
import de.dravirix.app.utils.Log
import io.embrace.android.embracesdk.Embrace

class EmbraceTracerDelegate : GrafanaTracerDelegate {
    override fun startSpan(
        name: String,
        parent: TracerSpan?,
        autoTermination: SpanAutoTermination,
    ): TracerSpan? = runCatching {
        val embraceSpan = Embrace.startSpan(
            name = name,
            parent = (parent as? EmbraceTracerSpan)?.nativeSpan,
            autoTerminationMode = autoTermination.toEmbrace(),
        )

        // A span that Embrace does not record is returned as null rather than wrapped, so callers
        // can tell that no span exists.
        if (embraceSpan.isRecording()) {
            EmbraceTracerSpan(embraceSpan)
        } else {
            null
        }
    }.onFailure { throwable ->
        Log.e(TAG, "Failed to start span '$name'", throwable)
    }.getOrNull()

    override fun recordCompletedSpan(
        name: String,
        startTimeMs: Long,
        endTimeMs: Long,
        errorCode: SpanErrorCode?,
        parent: TracerSpan?,
        attributes: Map<String, String>,
    ): Boolean = runCatching {
        // Returns Embrace's own result, or false when the call throws; a null errorCode is passed
        // on as null.
        Embrace.recordCompletedSpan(
            name = name,
            startTimeMs = startTimeMs,
            endTimeMs = endTimeMs,
            errorCode = errorCode?.toEmbrace(),
            parent = (parent as? EmbraceTracerSpan)?.nativeSpan,
            attributes = attributes,
        )
    }.onFailure { throwable ->
        Log.e(TAG, "Failed to record completed span '$name'", throwable)
    }.getOrDefault(false)

    private companion object {
        const val TAG = "EmbraceTracerDelegate"
    }
}

/*
 * Wraps an Embrace span behind the shared TracerSpan interface, passing every property and call
 * straight to the native span. The native span is internal, so EmbraceTracerDelegate can unwrap it
 * when it is given as a parent. Unlike the delegate, no call here catches exceptions thrown by
 * Embrace.
 */
package de.dravirix.app.core.observability

import com.dravirix.moa.core.api.observability.SpanErrorCode
import com.dravirix.moa.core.api.observability.TracerSpan
import io.embrace.android.embracesdk.spans.EmbraceSpan

class EmbraceTracerSpan(
    internal val nativeSpan: EmbraceSpan,
) : TracerSpan {
    override val spanId: String
        get() = nativeSpan.spanId

    override val traceId: String
        get() = nativeSpan.traceId

    override val isRecording: Boolean
        get() = nativeSpan.isRecording()

    /**
     * A null error code stays null; any other value is mapped with SpanErrorCode.toEmbrace.
     */
    override fun stop(errorCode: SpanErrorCode?): Boolean = nativeSpan.stop(
        errorCode = errorCode?.toEmbrace(),
    )

    override fun addAttribute(key: String, value: String): Boolean = nativeSpan.addAttribute(key, value)

    override fun addEvent(name: String, timestampMs: Long?, attributes: Map<String, String>): Boolean = nativeSpan.addEvent(
        name = name,
        timestampMs = timestampMs,
        attributes = attributes,
    )

    override fun recordException(throwable: Throwable, attributes: Map<String, String>): Boolean = nativeSpan.recordException(
        throwable,
        attributes,
    )
}

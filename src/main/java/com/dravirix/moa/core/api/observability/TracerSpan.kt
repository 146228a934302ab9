/*
 * Handle to one span: callers attach events, attributes and exceptions, then end it with stop,
 * optionally giving an error code; each call reports its outcome as a Boolean.
 */
package com.dravirix.moa.core.api.observability

public interface TracerSpan {

    public val spanId: String
    public val traceId: String?
    public val isRecording: Boolean

    public fun addEvent(
        name: String,
        timestampMs: Long? = null,
        attributes: Map<String, String> = emptyMap(),
    ): Boolean

    public fun addAttribute(key: String, value: String): Boolean

    public fun recordException(
        throwable: Throwable,
        attributes: Map<String, String> = emptyMap(),
    ): Boolean

    public fun stop(errorCode: SpanErrorCode? = null): Boolean
}

/*
 * Tracing contract: startSpan opens a live span, optionally under a parent, with a nullable
 * result, while recordCompletedSpan records a span whose start and end times are already known.
 */
package com.dravirix.moa.core.api.observability

public interface GrafanaTracerDelegate {

    public fun startSpan(
        name: String,
        parent: TracerSpan? = null,
        autoTermination: SpanAutoTermination = SpanAutoTermination.NONE,
    ): TracerSpan?

    public fun recordCompletedSpan(
        name: String,
        startTimeMs: Long,
        endTimeMs: Long,
        errorCode: SpanErrorCode? = null,
        parent: TracerSpan? = null,
        attributes: Map<String, String> = emptyMap(),
    ): Boolean
}

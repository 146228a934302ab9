/*
 * Tracing contract for starting spans, recording finished spans from given timestamps, and
 * wrapping a block in a span.
 */
package com.dravirix.moa.core.api.observability

/**
 * Abstraction over span-based tracing.
 */
interface GrafanaTracer {

    /**
     * The result is nullable, so callers must handle the case where no span is returned.
     */
    fun startSpan(name: String, parent: TracerSpan? = null, autoTermination: SpanAutoTermination = SpanAutoTermination.NONE): TracerSpan?

    fun recordCompletedSpan(
        name: String,
        startTimeMs: Long,
        endTimeMs: Long,
        errorCode: SpanErrorCode? = null,
        parent: TracerSpan? = null,
        attributes: Map<String, String> = emptyMap(),
    ): Boolean

    /**
     * The block receives the span, and its nullable result is passed back.
     */
    fun <T> recordSpan(name: String, parent: TracerSpan? = null, autoTermination: SpanAutoTermination = SpanAutoTermination.NONE, block: (TracerSpan) -> T?): T?
}

package io.opentelemetry.kotlin.tracing.model

import io.opentelemetry.kotlin.tracing.data.SpanData

/**
 * Representation of a span that can be read and has information that can be transformed into a [SpanData] object.
 */
interface ReadableSpan : SpanData {

    /**
     * Returns a [SpanData] object.
     */
    fun toSpanData(): SpanData
}

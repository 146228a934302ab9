// Stand-in for opentelemetry-kotlin (not served): a read-only view of a span.
package io.opentelemetry.kotlin.tracing.data

import io.opentelemetry.kotlin.tracing.SpanContext
import io.opentelemetry.kotlin.tracing.StatusData

interface SpanData {
    val name: String
    val status: StatusData
    val spanContext: SpanContext
    val parent: SpanContext
    val startTimestamp: Long
    val endTimestamp: Long?
    val attributes: Map<String, Any>
}

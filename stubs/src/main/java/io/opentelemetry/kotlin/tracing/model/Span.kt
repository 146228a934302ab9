// Stand-in for opentelemetry-kotlin (not served): a span as the instrumenting code writes it.
package io.opentelemetry.kotlin.tracing.model

import io.opentelemetry.kotlin.attributes.AttributesMutator
import io.opentelemetry.kotlin.tracing.StatusData

interface Span : AttributesMutator {
    var name: String
    var status: StatusData

    fun isRecording(): Boolean

    /** Ends the span at [timestamp] (nanoseconds since the epoch), or now. */
    fun end(timestamp: Long? = null)
}

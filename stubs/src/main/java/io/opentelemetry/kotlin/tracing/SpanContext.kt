// Stand-in for opentelemetry-kotlin (not served): the trace and span ids that identify a span.
package io.opentelemetry.kotlin.tracing

data class SpanContext(
    val traceId: String,
    val spanId: String,
) {
    /** Ids of all zeros mark "no span", as OpenTelemetry defines them. */
    val isValid: Boolean
        get() = traceId.any { it != '0' } && spanId.any { it != '0' }

    companion object {
        val INVALID = SpanContext("0".repeat(32), "0".repeat(16))
    }
}

// Stand-in for opentelemetry-kotlin (not served): the status of a span.
package io.opentelemetry.kotlin.tracing

sealed class StatusData {
    data object Unset : StatusData()
    data object Ok : StatusData()
    data class Error(val description: String?) : StatusData()
}

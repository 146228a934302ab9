// Stand-in for opentelemetry-kotlin (not served): the instrumentation scope that produced a span or log record.
package io.opentelemetry.kotlin

data class InstrumentationScopeInfo(
    val name: String,
    val version: String? = null,
    val schemaUrl: String? = null,
    val attributes: Map<String, Any> = emptyMap(),
)

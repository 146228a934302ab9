// Stand-in for opentelemetry-kotlin (not served): a read-only view of a log record.
package io.opentelemetry.kotlin.logging.model

import io.opentelemetry.kotlin.InstrumentationScopeInfo
import io.opentelemetry.kotlin.logging.SeverityNumber
import io.opentelemetry.kotlin.resource.Resource
import io.opentelemetry.kotlin.tracing.SpanContext

interface ReadableLogRecord {
    val timestamp: Long?
    val observedTimestamp: Long?
    val severityNumber: SeverityNumber?
    val severityText: String?
    val body: Any?
    val eventName: String?
    val attributes: Map<String, Any>
    val spanContext: SpanContext
    val resource: Resource
    val instrumentationScopeInfo: InstrumentationScopeInfo
}

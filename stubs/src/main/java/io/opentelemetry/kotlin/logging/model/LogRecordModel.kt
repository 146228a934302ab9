// Stand-in for opentelemetry-kotlin (not served): the state of one log record, shared by its views.
package io.opentelemetry.kotlin.logging.model

import io.opentelemetry.kotlin.InstrumentationScopeInfo
import io.opentelemetry.kotlin.attributes.AttributesMutator
import io.opentelemetry.kotlin.attributes.MutableAttributes
import io.opentelemetry.kotlin.logging.SeverityNumber
import io.opentelemetry.kotlin.resource.Resource
import io.opentelemetry.kotlin.tracing.SpanContext

class LogRecordModel(
    val resource: Resource,
    val instrumentationScopeInfo: InstrumentationScopeInfo,
    val spanContext: SpanContext = SpanContext.INVALID,
    private val attributeStore: MutableAttributes = MutableAttributes(),
) : AttributesMutator by attributeStore {
    @Volatile var timestamp: Long? = null
    @Volatile var observedTimestamp: Long? = null
    @Volatile var severityNumber: SeverityNumber? = null
    @Volatile var severityText: String? = null
    @Volatile var body: Any? = null
    @Volatile var eventName: String? = null

    val attributes: Map<String, Any>
        get() = attributeStore.attributes
}

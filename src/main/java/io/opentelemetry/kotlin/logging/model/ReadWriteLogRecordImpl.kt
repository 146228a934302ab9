/*
 * Wraps a LogRecordModel so callers can use it through the ReadWriteLogRecord interface, holding
 * no state of its own. Mutable fields are delegated to the model's properties, read-only ones are
 * read from it on each access, and the attribute setters forward to it, so every change lands in
 * the shared model.
 */
package io.opentelemetry.kotlin.logging.model

import io.opentelemetry.kotlin.InstrumentationScopeInfo
import io.opentelemetry.kotlin.logging.SeverityNumber
import io.opentelemetry.kotlin.resource.Resource
import io.opentelemetry.kotlin.tracing.SpanContext

class ReadWriteLogRecordImpl(private val impl: LogRecordModel) : ReadWriteLogRecord {
    override val attributes: Map<String, Any> get() = impl.attributes
    /**
     * Delegating to the property reference makes each get and set go straight to the model, so
     * writes here are seen by anyone else holding the same model.
     */
    override var body: Any? by impl::body
    override var eventName: String? by impl::eventName
    override val instrumentationScopeInfo: InstrumentationScopeInfo by impl::instrumentationScopeInfo
    override var observedTimestamp: Long? by impl::observedTimestamp
    override val resource: Resource get() = impl.resource
    override var severityNumber: SeverityNumber? by impl::severityNumber
    override var severityText: String? by impl::severityText
    override val spanContext: SpanContext get() = impl.spanContext
    override var timestamp: Long? by impl::timestamp
    /**
     * Each typed setter passes its key and value on unchanged, leaving any checks on keys, values
     * or limits to the model.
     */
    override fun setBooleanAttribute(key: String, value: Boolean) {
        impl.setBooleanAttribute(key, value)
    }

    override fun setBooleanListAttribute(key: String, value: List<Boolean>) {
        impl.setBooleanListAttribute(key, value)
    }

    override fun setDoubleAttribute(key: String, value: Double) {
        impl.setDoubleAttribute(key, value)
    }

    override fun setDoubleListAttribute(key: String, value: List<Double>) {
        impl.setDoubleListAttribute(key, value)
    }

    override fun setLongAttribute(key: String, value: Long) {
        impl.setLongAttribute(key, value)
    }

    override fun setLongListAttribute(key: String, value: List<Long>) {
        impl.setLongListAttribute(key, value)
    }

    override fun setStringAttribute(key: String, value: String) {
        impl.setStringAttribute(key, value)
    }

    override fun setStringListAttribute(key: String, value: List<String>) {
        impl.setStringListAttribute(key, value)
    }
}

/*
 * Exposes a SpanModel through the ReadWriteSpan interface without keeping state of its own. Kotlin
 * class delegation hands the ReadableSpan and Span members to the model. The name and status
 * properties, toSpanData and the eight typed attribute setters are written out and forward to the
 * same model. Because nothing is cached, reads reflect the model at the moment of the call, and
 * writes are visible to anything sharing that model.
 */
package io.opentelemetry.kotlin.tracing.model

import io.opentelemetry.kotlin.tracing.StatusData
import io.opentelemetry.kotlin.tracing.data.SpanData

/**
 * Span implementation that forwards all reads and writes to the underlying [SpanModel].
 */
internal class ReadableSpanImpl(private val model: SpanModel) : ReadWriteSpan,
    ReadableSpan by model,
    Span by model {

    override var name: String
        get() = model.name
        set(name) {
            model.name = name
        }

    override var status: StatusData
        get() = model.status
        set(status) {
            model.status = status
        }

    /**
     * The result is whatever the model produces, and no conversion happens here.
     */
    override fun toSpanData(): SpanData {
        return model.toSpanData()
    }

    override fun setStringAttribute(key: String, value: String) {
        model.setStringAttribute(key, value)
    }

    override fun setBooleanAttribute(key: String, value: Boolean) {
        model.setBooleanAttribute(key, value)
    }

    override fun setDoubleAttribute(key: String, value: Double) {
        model.setDoubleAttribute(key, value)
    }

    override fun setLongAttribute(key: String, value: Long) {
        model.setLongAttribute(key, value)
    }

    override fun setStringListAttribute(key: String, value: List<String>) {
        model.setStringListAttribute(key, value)
    }

    override fun setBooleanListAttribute(key: String, value: List<Boolean>) {
        model.setBooleanListAttribute(key, value)
    }

    override fun setDoubleListAttribute(key: String, value: List<Double>) {
        model.setDoubleListAttribute(key, value)
    }

    override fun setLongListAttribute(key: String, value: List<Long>) {
        model.setLongListAttribute(key, value)
    }
}
